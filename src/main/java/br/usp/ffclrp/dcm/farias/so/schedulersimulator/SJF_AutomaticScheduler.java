/*
 * Runs a non-preemptive scheduler on its own thread, with a SizeBased_Queue as its ready queue.
 * Once comecar turns true, it wakes every quantum milliseconds and, unless paused, executes one
 * instruction of processoExec. The running process keeps the CPU until its size reaches 0. It then
 * goes to terminados, and whatever prontos yields from removeProcess is dispatched. Each tick
 * holds mutex while touching the queues and processoExec, and it reports through ref.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SJF_AutomaticScheduler extends AutomaticScheduler {
    /**
     * Queues start empty and all flags false, so run waits for comecar.
     */
    public SJF_AutomaticScheduler(int milissegundos) {
        super(milissegundos);

        prontos = new SizeBased_Queue();
        terminados = new FIFO_Queue();
        processoExec = null;
        
        comecar = false;
        stop = false;
        pause = false;
    }

    @Override
    public void run() {
        // Polls every quantum ms until another thread sets comecar.
        while (comecar == false) {
            try {
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(SJF_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        ref.displayReadyQueue(prontos.getProcessList());
        while (stop == false) {
            try {
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                mutex.acquire();
                // When paused, the tick does nothing; the quantum sleep still paces the loop.
                if (pause == false) {
                    if (processoExec != null) {
                        ref.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                        short size = processoExec.getSize();
                        size--;
                        processoExec.setSize(size);
                        // Only exactly 0 ends a process, so sizes should start positive. The
                        // successor is dispatched now and executes on the next tick.
                        if (processoExec.getSize() == 0) {
                            terminados.addProcess(processoExec);
                            ref.displayTerminatedQueue(terminados.getProcessList());
                            if (prontos.getQueueLength() > 0) {
                                processoExec = prontos.removeProcess();
                                ref.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                ref.displayReadyQueue(prontos.getProcessList());
                            } else {
                                processoExec = null;
                            }
                        }
                    } else {
                        // Idle CPU: dispatch and execute happen in the same tick. Example: B of
                        // size 1 is dispatched, drops to 0, and goes straight to terminados within
                        // this tick. If nothing is ready, the tick passes with no work.
                        if (prontos.getQueueLength() != 0) {
                            processoExec = prontos.removeProcess();
                            ref.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                            ref.displayReadyQueue(prontos.getProcessList());
                            ref.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                            short size = processoExec.getSize();
                            size--;
                            processoExec.setSize(size);
                            if (processoExec.getSize() == 0) {
                                terminados.addProcess(processoExec);
                                ref.displayTerminatedQueue(terminados.getProcessList());
                                if (prontos.getQueueLength() > 0) {
                                    processoExec = prontos.removeProcess();
                                    ref.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                    ref.displayReadyQueue(prontos.getProcessList());
                                } else {
                                    processoExec = null;
                                }
                            }
                        }
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Released each iteration so other users of mutex get a turn between ticks.
            mutex.release();
        }
    }
}
