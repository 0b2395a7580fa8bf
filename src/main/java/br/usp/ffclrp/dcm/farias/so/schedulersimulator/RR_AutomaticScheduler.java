/*
 * Runs a round-robin scheduler on its own thread. Once comecar turns true, it wakes every quantum
 * milliseconds and, unless paused, executes one instruction of processoExec. A process that still
 * has instructions left is put back into prontos, a FIFO_Queue, and the head of prontos is
 * dispatched, so the CPU changes hands after every instruction. Finished processes move to
 * terminados. Each tick holds mutex while touching prontos, terminados and processoExec, and it
 * reports through ref.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RR_AutomaticScheduler extends AutomaticScheduler {

    /**
     * Queues start empty and all flags false, so run waits for comecar.
     */
    public RR_AutomaticScheduler(int milissegundos) {
        super(milissegundos);

        prontos = new FIFO_Queue();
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
                Logger.getLogger(RR_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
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
                // When paused, the tick does nothing; the quantum sleep above still paces the
                // loop.
                if (pause == false) {
                    if (processoExec != null) {
                        ref.displayExecutionOutcome("Instrução executada - Processo '" + processoExec.getName() + "'");
                        short size = processoExec.getSize();
                        size--;
                        processoExec.setSize(size);
                        // Only a size of exactly 0 ends a process, so sizes are expected to start
                        // positive.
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
                        } else {
                            // Re-inserting before removing means prontos is never empty here, so
                            // removeProcess cannot return null. With one ready process, it is
                            // simply dispatched again, and the 'escalonado' message repeats every
                            // tick.
                            prontos.addProcess(processoExec);
                            processoExec = prontos.removeProcess();
                            ref.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                            ref.displayReadyQueue(prontos.getProcessList());
                        }
                    } else {
                        // Idle CPU: the head is dispatched and executes its first instruction in
                        // the same tick, then rotates as above.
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
                            } else {
                                // Example: prontos holds only A with size 2. This tick, A drops to
                                // 1, is re-inserted and taken straight back. Next tick, A reaches
                                // 0 and goes to terminados, leaving processoExec null.
                                prontos.addProcess(processoExec);
                                processoExec = prontos.removeProcess();
                                ref.displayExecutionOutcome("Processo '" + processoExec.getName() + "' escalonado");
                                ref.displayReadyQueue(prontos.getProcessList());
                            }
                        } else {
                            // Nothing is ready, so the tick waits an extra 50 ms while holding
                            // mutex.
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(RR_AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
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
