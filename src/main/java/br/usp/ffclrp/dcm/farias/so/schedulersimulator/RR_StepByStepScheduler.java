/*
 * Runs a round-robin scheduler one instruction per requested step. After comecar turns true, each
 * pass takes mutex and, while executeNext is above 0, performs one step and decrements
 * executeNext. A step executes one instruction of processoExec, first dispatching the head of
 * prontos if the CPU is idle. An unfinished process is then put back into prontos and the head
 * dispatched, while a finished one goes to terminados. Progress is reported through sbsni.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RR_StepByStepScheduler extends StepByStepScheduler {
    /**
     * Flags start false, so run idles until comecar is set.
     */
    public RR_StepByStepScheduler() {
        prontos = new FIFO_Queue();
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
                Logger.getLogger(RR_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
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
                        // Only exactly 0 counts as finished, so sizes should start positive.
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
                        } else {
                            // prontos holds at least the re-inserted process, so the removal
                            // cannot yield null; a lone process is re-dispatched to itself.
                            prontos.addProcess(processoExec);
                            processoExec = prontos.removeProcess();
                            sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                            sbsni.displayReadyQueue(prontos.getProcessList());
                        }
                    } else {
                        // Idle CPU: dispatch and execute happen within one step. Example: with
                        // executeNext 2 and only A of size 1 ready, step one runs A to 0 and sends
                        // it to terminados. Step two finds nothing and, with executeNext now 0,
                        // prints the no-process message.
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
                            } else {
                                prontos.addProcess(processoExec);
                                processoExec = prontos.removeProcess();
                                sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                sbsni.displayReadyQueue(prontos.getProcessList());
                            }
                        }
                    }
                    // Each step is consumed even if nothing ran.
                    executeNext--;
                    // Reported once, when the requested steps run out with the CPU idle.
                    if ((executeNext == 0) && (processoExec == null)) {
                        sbsni.displayExecutionOutcome("Não há processo para executar");
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(RR_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            mutex.release();
        }
    }
}
