/*
 * Abstract thread base whose subclasses must supply their own run() body.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public abstract class SimulatorUser extends Thread
{
    @Override
    public abstract void run();
}
