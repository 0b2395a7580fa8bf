package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe para o escalonador automático com política FIFO (First In First Out),
 * ou seja, os processos são executados seguindo a ordem que entram na fila de
 * prontos.
 */
public class FIFO_AutomaticScheduler extends AutomaticScheduler {
    /**
     * Construtor.
     *
     * @param milissegundos Inteiro representando quantos milissegundos dura cada
     *        burst de processamento.
     */
    public FIFO_AutomaticScheduler(int milissegundos) {
        super(milissegundos);//chama o construtor de AS
        prontos = new FIFO_Queue();
        terminados = new FIFO_Queue();
        processoExec = null;
        comecar = false;
        stop = false;
        pause = false;
    }

    /**
     * A execução do escalonador. Aguarda até o objeto que controla a simulação
     * chamar o método para começar a simulação (<code>startSimulation</code>).
     */
    @Override
    public void run() {
        while (!comecar) {//aguarda chamar metodo startSimulation
            try {
                // Polls for startSimulation every quantum milliseconds. Thread.sleep rejects a
                // negative value with IllegalArgumentException, so the quantum must be zero or
                // more.
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }

        // Shows the ready queue once, as it stands when the simulation starts, before the first
        // tick.
        ref.displayReadyQueue(prontos.getProcessList());

        while (!stop) {//executa até ser parado
            try {
                // One tick per quantum. With a quantum of 100 ms, a process of size 5 that starts
                // from idle needs five ticks, about 500 ms.
                Thread.sleep(quantum);
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
            try {
                // The whole tick runs under the mutex, so other holders of the mutex never see a
                // half-done dispatch or decrement.
                mutex.acquire();
                if (!pause) {//simulacao não está pausada
                    // A running process executes one instruction per tick. When it ends, its
                    // successor is only dispatched here, and its first instruction runs on the
                    // following tick.
                    if (processoExec != null) {//há um processo em execução
                        ref.displayExecutionOutcome("Instrução" +
                                " executada - Processo '" +
                                processoExec.getName() + "'");
                        short s = processoExec.getSize();
                        s--;
                        processoExec.setSize(s);
                        if (processoExec.getSize() == 0) {//fim da execução desse processo
                            terminados.addProcess(processoExec);
                            ref.displayTerminatedQueue(terminados.getProcessList());
                            if (prontos.getQueueLength() > 0) {//há processos a escalonar
                                processoExec = prontos.removeProcess();
                                ref.displayExecutionOutcome("Processo '" +
                                        processoExec.getName() + "' escalonado");
                                ref.displayReadyQueue(prontos.getProcessList());
                            } else {
                                processoExec = null;
                            }
                        }
                    } else {//não há processo em execução
                        // From idle, dispatch and the first instruction happen in the same tick,
                        // so a process of size 1 enters and leaves in one tick.
                        if (prontos.getQueueLength() != 0) {//há processos a executar
                            processoExec = prontos.removeProcess();
                            ref.displayExecutionOutcome("Processo '" +
                                    processoExec.getName() + "' escalonado");
                            ref.displayReadyQueue(prontos.getProcessList());
                            ref.displayExecutionOutcome("Instrução" +
                                    " executada - Processo '" +
                                    processoExec.getName() + "'");
                            short s = processoExec.getSize();
                            s--;
                            processoExec.setSize(s);
                            if (processoExec.getSize() == 0) {//fim da execução desse processo
                                terminados.addProcess(processoExec);
                                ref.displayTerminatedQueue(terminados.getProcessList());
                                if (prontos.getQueueLength() > 0) {//há processos a escalonar
                                    processoExec = prontos.removeProcess();
                                    ref.displayExecutionOutcome("Processo '" +
                                            processoExec.getName() + "' escalonado");
                                    ref.displayReadyQueue(prontos.getProcessList());
                                } else {
                                    processoExec = null;
                                }
                            }
                        }
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_AutomaticScheduler.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
            mutex.release();
        }//while(!stop)
    }
}
