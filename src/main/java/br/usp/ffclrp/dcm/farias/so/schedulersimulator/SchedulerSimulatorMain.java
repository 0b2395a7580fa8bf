/*
 * Entry point that only creates the menu window and makes it visible.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public class SchedulerSimulatorMain
{
    public static void main(String[] args)
    {
        new MenuGUI().setVisible(true);
    }
}
