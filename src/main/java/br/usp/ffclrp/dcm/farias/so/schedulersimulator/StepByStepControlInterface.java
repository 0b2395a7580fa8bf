/*
 * Step-by-step commands that a GUI sends to the scheduler, added to those of ControlInterface.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public interface StepByStepControlInterface extends ControlInterface
{
    void executeNext();
    void blockProcess();
    void unblockProcess();
}
