package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe para o escalonador passo-a-passo com a política FIFO (First In First
 * Out), ou seja, os processos são executados seguindo a ordem que entram na
 * fila de prontos.
 */
public class FIFO_StepByStepScheduler extends StepByStepScheduler {
    /**
     * Construtor.
     */
    public FIFO_StepByStepScheduler() {
        prontos = new FIFO_Queue();
        terminados = new FIFO_Queue();
        bloqueado = new FIFO_Queue();
        processoExec = null;
        comecar = false;
        stop = false;
    }
    
    /**
     * A execução do escalonador. Aguarda até o objeto que controla a simulação
     * chamar o método para começar a simulação (<code>startSimulation</code>).
     */
    public void run() {
        while (!comecar) {
            try {
                // Polls every 50 ms for startSimulation, since this mode has no quantum.
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_StepByStepScheduler.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        // Shows the ready queue once at start, before any step is taken.
        sbsni.displayReadyQueue(prontos.getProcessList());
        while (!stop) {//executa até ser parado
            try {
                // Each pass holds the mutex while it checks and consumes a step, so a change to
                // executeNext is never seen halfway through a step.
                mutex.acquire();
                // executeNext counts the requested steps. Each pass with a positive count consumes
                // exactly one.
                if (executeNext > 0) {//usuário escolheu executar um passo-a-passo
                    if (processoExec != null) {//há um processo em execução
                        short s = processoExec.getSize();
                        s--;
                        processoExec.setSize(s);
                        sbsni.displayExecutionOutcome("Instrução executada"
                                + " - Processo '" + processoExec.getName() + "'");
                        // When a process ends, its successor is dispatched in the same step but
                        // executes nothing until the next step.
                        if (processoExec.getSize() == 0) {//fim da execução desse processo
                            terminados.addProcess(processoExec);
                            sbsni.displayTerminatedQueue(terminados.getProcessList());
                            if (prontos.getQueueLength() > 0) {//há processos a escalonar
                                processoExec = prontos.removeProcess();
                                sbsni.displayExecutionOutcome("Processo '" +
                                        processoExec.getName() + "' escalonado");
                                sbsni.displayReadyQueue(prontos.getProcessList());
                            } else {
                                processoExec = null;
                            }
                        }
                    } else {//não há processo em execução
                        // From idle, dispatch and the first instruction share one step, so a
                        // process of size 1 finishes in a single step.
                        if (prontos.getQueueLength() != 0) {//há processos a executar
                            processoExec = prontos.removeProcess();
                            sbsni.displayExecutionOutcome("Processo '" +
                                    processoExec.getName() + "' escalonado");
                            sbsni.displayReadyQueue(prontos.getProcessList());
                            //executa processo
                            short s = processoExec.getSize();
                            s--;
                            processoExec.setSize(s);
                            sbsni.displayExecutionOutcome("Instrução executada" +
                                    " - Processo '" + processoExec.getName() + "'");
                            if (processoExec.getSize() == 0) {//fim da execução desse processo
                                terminados.addProcess(processoExec);
                                sbsni.displayTerminatedQueue(terminados.getProcessList());
                                if (prontos.getQueueLength() > 0) {//há processos a escalonar
                                    processoExec = prontos.removeProcess();
                                    sbsni.displayExecutionOutcome("Processo '" +
                                            processoExec.getName() + "' escalonado");
                                    sbsni.displayReadyQueue(prontos.getProcessList());
                                } else {
                                    processoExec = null;
                                }
                            }
                        }
                    }
                    // A step is consumed even when nothing was ready to run.
                    executeNext--;
                    // The idle message appears only after the last pending step, so a batch of
                    // empty steps reports it once.
                    if (executeNext == 0 && processoExec == null) {
                        sbsni.displayExecutionOutcome("Não há processo para executar");
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(FIFO_StepByStepScheduler.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
            mutex.release();
        }//while(!stop)
    }
}
