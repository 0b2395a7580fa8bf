/*
 * Runs a priority scheduler on its own thread. Once comecar turns true, it wakes every quantum
 * milliseconds and, unless paused, executes one instruction of the running process by decrementing
 * its size. The running process keeps the CPU until its size reaches 0. It then goes to
 * terminados, and the head of prontos, a PriorityBased_Queue holding the lowest priority number,
 * is dispatched. Each tick holds mutex while it reads and changes prontos, terminados and
 * processoExec, and it reports every change through ref.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Priority_AutomaticScheduler extends AutomaticScheduler {
    /**
     * Starts with empty queues, no running process and all three flags false, so run waits until
     * comecar is set.
     */
    public Priority_AutomaticScheduler(int milissegundos) {
        super(milissegundos);

        prontos = new PriorityBased_Queue();
        terminados = new FIFO_Queue();
        processoExec = null;

        comecar = false;
        stop = false;
        pause = false;
    }

    @Override
    public void run() {
        // Polls every quantum ms; run never sets comecar itself, so another thread must set it
        // before any process is scheduled.
        while (comecar == false) {
            try {
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(Priority_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Shows the ready queue once, as it stands at start.
        ref.displayReadyQueue(prontos.getProcessList());
        while (stop == false) {
            try {
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                mutex.acquire();
                // While paused, the tick does nothing but sleep 50 ms, still holding mutex.
                if (pause == false) {
                    if (processoExec != null) {
                        ref.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                        short size = processoExec.getSize();
                        size--;
                        processoExec.setSize(size);
                        // The finish check tests for exactly 0, so sizes are expected to start
                        // positive. The next process is dispatched here but executes its first
                        // instruction only on the next tick.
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
                        // Idle CPU: the head is dispatched and runs its first instruction in this
                        // same tick. Example: A with size 2 is dispatched and drops to 1 now,
                        // reaches 0 next tick, and a third tick runs whichever process was
                        // dispatched after it.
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
                        } else {
                            // Nothing is ready, so the tick sleeps 50 ms before releasing mutex,
                            // on top of the quantum sleep at the top of the loop.
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(Priority_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                } else {
                     try {
                         Thread.sleep(50);
                     } catch (InterruptedException ex) {
                         Logger.getLogger(Priority_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
                     }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Released at the end of every iteration so other users of mutex can act between
            // ticks.
            mutex.release();
        }
    }
}
