/*
 * Builds one scheduler simulation per call, pairing a scheduling policy with its window: the four
 * automatic variants take a quantum, and the four step-by-step variants take none. Each method
 * creates the scheduler and passes it to the GUI constructor. It then registers that GUI as the
 * scheduler's notification target, starts the scheduler thread and finally shows the window.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public class SchedulerSimulator
{
    public void createAutomaticSimulation_FIFO(int quantum)
    {
        AutomaticScheduler sts = new FIFO_AutomaticScheduler(quantum);
        AutomaticGUI guser = new AutomaticGUI(sts);

        // The GUI gets the scheduler through its constructor, but the scheduler only learns of the
        // GUI here. StepByStepScheduler starts with a null notification interface and calls it
        // directly in submitJob, blockProcess and unblockProcess, so it must be set before the
        // thread starts.
        sts.setNotificationInterface(guser);
        sts.start();
        guser.setVisible(true);
    }

    public void createAutomaticSimulation_SJF(int quantum)
    {
        AutomaticScheduler sts = new SJF_AutomaticScheduler(quantum);
        AutomaticGUI guser = new AutomaticGUI(sts);

        sts.setNotificationInterface(guser);
        sts.start();
        guser.setVisible(true);
    }

    public void createAutomaticSimulation_Priority(int quantum)
    {
        AutomaticScheduler sts = new Priority_AutomaticScheduler(quantum);
        AutomaticGUI guser = new AutomaticGUI(sts);

        sts.setNotificationInterface(guser);
        sts.start();
        guser.setVisible(true);
    }

    public void createAutomaticSimulation_RR(int quantum)
    {
        AutomaticScheduler sts = new RR_AutomaticScheduler(quantum);
        AutomaticGUI guser = new AutomaticGUI(sts);

        sts.setNotificationInterface(guser);
        sts.start();
        guser.setVisible(true);
    }

    public void createStepByStepSimulation_FIFO()
    {
        StepByStepScheduler sbs = new FIFO_StepByStepScheduler();
        PassoaPassoGUI gpuser = new PassoaPassoGUI(sbs);

        sbs.setNotificationInterface(gpuser);
        // start() runs run() on a new thread, since StepByStepScheduler extends Thread through
        // ShortTermScheduler, so the window is shown while the scheduler is already running.
        sbs.start();
        gpuser.setVisible(true);
    }

    public void createStepByStepSimulation_SJF()
    {
        StepByStepScheduler sbs = new SJF_StepByStepScheduler();
        PassoaPassoGUI gpuser = new PassoaPassoGUI(sbs);

        sbs.setNotificationInterface(gpuser);
        sbs.start();
        gpuser.setVisible(true);
    }

    public void createStepByStepSimulation_Priority()
    {
        StepByStepScheduler sbs = new Priority_StepByStepScheduler();
        PassoaPassoGUI gpuser = new PassoaPassoGUI(sbs);

        sbs.setNotificationInterface(gpuser);
        sbs.start();
        gpuser.setVisible(true);
    }

    public void createStepByStepSimulation_RR()
    {
        StepByStepScheduler sbs = new RR_StepByStepScheduler();
        PassoaPassoGUI gpuser = new PassoaPassoGUI(sbs);

        sbs.setNotificationInterface(gpuser);
        sbs.start();
        gpuser.setVisible(true);
    }
}
