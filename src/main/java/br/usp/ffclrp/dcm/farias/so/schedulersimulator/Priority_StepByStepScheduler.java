/*
 * Runs a priority scheduler one instruction per requested step. After comecar turns true, each
 * pass takes mutex and, while executeNext is above 0, performs one step and decrements
 * executeNext. A step executes one instruction of processoExec, first dispatching the head of
 * prontos if the CPU is idle. The running process keeps the CPU until its size reaches 0. Progress
 * is reported through sbsni.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Priority_StepByStepScheduler extends StepByStepScheduler {
    /**
     * Flags start false, so run waits for comecar before showing anything.
     */
    public Priority_StepByStepScheduler() {
        prontos = new PriorityBased_Queue();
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
                Logger.getLogger(Priority_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        sbsni.displayReadyQueue(prontos.getProcessList());
        // Passes with executeNext at 0 do no work; the loop just takes and releases mutex again,
        // without sleeping.
        while (stop == false) {
            try {
                mutex.acquire();
                if (executeNext > 0) {
                    if (processoExec != null) {
                        short size = processoExec.getSize();
                        size--;
                        processoExec.setSize(size);
                        sbsni.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                        // Size must start positive, since only exactly 0 counts as finished. The
                        // successor is dispatched now and runs on the next step.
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
                        // Idle CPU: dispatch and execute happen in one step. Example: with
                        // executeNext 3 and one ready process of size 2, the first two steps run
                        // it to 0 and finish it, and the third step finds nothing, ending with the
                        // message below.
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
                    // A step is consumed even when nothing was ready to run.
                    executeNext--;
                    // The message appears only when a requested batch of steps ends with the CPU
                    // idle.
                    if ((executeNext == 0) && (processoExec == null)) {
                        sbsni.displayExecutionOutcome("Não há processo para executar");
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(Priority_StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            mutex.release();
        }
    }
}
