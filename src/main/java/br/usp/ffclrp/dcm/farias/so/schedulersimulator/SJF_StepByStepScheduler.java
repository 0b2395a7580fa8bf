/*
 * Runs a non-preemptive scheduler, with a SizeBased_Queue as its ready queue, one instruction per
 * requested step. After comecar turns true, each pass takes mutex and, while executeNext is above
 * 0, performs one step and decrements executeNext. A step executes one instruction of
 * processoExec, first dispatching from prontos if the CPU is idle. The running process keeps the
 * CPU until its size reaches 0. Progress is reported through sbsni.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SJF_StepByStepScheduler extends StepByStepScheduler {
    /**
     * Flags start false, so run idles until comecar is set.
     */
    public SJF_StepByStepScheduler() {
        prontos = new SizeBased_Queue();
        terminados = new FIFO_Queue();
        bloqueado = new FIFO_Queue();
        processoExec = null;

        comecar = false;
        stop = false;
    }

    @Override
    public void run() {
        // Polls every 50 ms until another thread sets comecar.
        while (comecar == false) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Logger.getLogger(SJF_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        sbsni.displayReadyQueue(prontos.getProcessList());
        while (stop == false) {
            try {
                mutex.acquire();
                // With executeNext at 0, a pass does no work and the loop retakes mutex without
                // sleeping.
                if (executeNext > 0) {
                    if (processoExec != null) {
                        short size = processoExec.getSize();
                        size--;
                        processoExec.setSize(size);
                        sbsni.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                        // Only exactly 0 counts as finished, so sizes should start positive; the
                        // successor runs on the next step.
                        if (processoExec.getSize() == 0) {
                            terminados.addProcess(processoExec);
                            sbsni.displayTerminatedQueue(terminados.getProcessList());
                            if (prontos.getQueueLength() > 0) {
                                processoExec = prontos.removeProcess();
                                sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                sbsni.displayReadyQueue(prontos.getProcessList());
                            } else {
                                processoExec = null;
                            }
                        }
                    } else {
                        // Idle CPU: dispatch and execute happen within one step. Example: with
                        // executeNext 1 and only A of size 1 ready, A runs to 0 and goes to
                        // terminados, executeNext hits 0, and the no-process message follows.
                        if (prontos.getQueueLength() != 0) {
                            processoExec = prontos.removeProcess();
                            sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                            sbsni.displayReadyQueue(prontos.getProcessList());
                            short size = processoExec.getSize();
                            size--;
                            processoExec.setSize(size);
                            sbsni.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                            if (processoExec.getSize() == 0) {
                                terminados.addProcess(processoExec);
                                sbsni.displayTerminatedQueue(terminados.getProcessList());
                                if (prontos.getQueueLength() > 0) {
                                    processoExec = prontos.removeProcess();
                                    sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                    sbsni.displayReadyQueue(prontos.getProcessList());
                                } else {
                                    processoExec = null;
                                }
                            }
                        }
                    }
                    // A step is consumed even when nothing ran.
                    executeNext--;
                    // Shown once, when the requested steps run out with the CPU idle.
                    if ((executeNext == 0) && (processoExec == null)) {
                        sbsni.displayExecutionOutcome("Não há processo para executar");
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(SJF_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            mutex.release();
        }
    }
}
