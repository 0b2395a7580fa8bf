package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs on its own thread while the GUI calls the control methods; those methods change the queues
 * only while holding the single-permit mutex.
 */
public abstract class StepByStepScheduler extends ShortTermScheduler implements StepByStepControlInterface
{
    /**
     * Fila de processos bloqueados.
     */
    protected ProcessQueue bloqueado;

    /**
     * Interface de notificação entre o simulador e a GUI.
     */
    protected StepByStepNotificationInterface sbsni = null;

    /**
     * Flag de operação. Quando true encerra o simulador.
     */
    protected boolean stop;
    /**
     * Semaforo usado para permitir que o usuario execute o proximo passo pela
     * interface de notificacao.
     */
    protected Semaphore mutex;
    /**
     * Contador usado para indicar quantas vezes o usuario requisitou o proximo
     * passo da simulacao.
     */
    protected int executeNext;

    protected boolean comecar = false;

    public StepByStepScheduler()
    {
        super();
        stop = false;
        // One permit, so the control methods exclude each other when changing the queues and the
        // step counter.
        mutex = new Semaphore(1);
        executeNext = 0;
    }
    
    @Override
    public abstract void run();

    /**
     * Placement in the ready queue follows that queue's addProcess rule, and its result is
     * returned as is. The ready queue is changed while holding the mutex and shown at once.
     */
    public boolean submitJob(String processName, short processSize, short processPriority)
    {
        boolean ret = false;
        try {
            mutex.acquire();
            ret = prontos.addProcess(new Process(processName,
                                                 processSize,
                                                 processPriority));
            sbsni.displayReadyQueue(prontos.getProcessList());
        } catch (InterruptedException ex) {
            Logger.getLogger(StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
        }
        mutex.release();
        return ret;
    }

    /**
     * Inicia a execução do simulador.
     */
    public void startSimulation()
    {
        comecar = true;
    }

    /**
     * Para a execução do simulador.
     */
    public void stopSimulation()
    {
        stop = true;
    }

    /**
     * Prossegue para o próximo passo de simulação.
     */
    public void  executeNext()
    {
        try {
            mutex.acquire();
            // Counts requests rather than setting one flag, so each repeated click adds one more
            // step.
            executeNext++;
        } catch (InterruptedException ex) {
            Logger.getLogger(StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
        }
        mutex.release();
    }

    /**
     * Bloqueia o processo em execução.
     */
    public void blockProcess()
    {
        try {
            mutex.acquire();
            if (processoExec != null) {
                // The running process goes to the blocked queue and the next ready one is
                // dispatched; with none ready, nothing is left running.
                bloqueado.addProcess(processoExec);
                sbsni.displayBlockedQueue(bloqueado.getProcessList());

                if (prontos.getQueueLength() > 0) {
                    processoExec = prontos.removeProcess();
                    sbsni.displayExecutionOutcome("Processo '" + processoExec.getName() +
                                                  "' escalonado");
                } else {
                    processoExec = null;
                }
            } else {
                sbsni.displayExecutionOutcome("Não há processo para bloquear");
            }
        } catch (InterruptedException ex) {
            Logger.getLogger(StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Shown on every path, since a dispatch may have removed the head of the ready queue.
        sbsni.displayReadyQueue(prontos.getProcessList());
        mutex.release();
    }

    /**
     * Desbloqueia um processo bloqueado, movendo-o da lista de processos bloqueados
     * para a lista de processos prontos.
     */
    public void unblockProcess()
    {
        try {
            mutex.acquire();

            if(bloqueado.getQueueLength() !=0 ) {

                // Takes the process removeProcess yields first and re-queues it under the ready
                // queue's ordering; it is not dispatched even when nothing is running.
                Process aux = bloqueado.removeProcess();
                prontos.addProcess(aux);
                sbsni.displayReadyQueue(prontos.getProcessList());
                sbsni.displayBlockedQueue(bloqueado.getProcessList());
            }
            else
                sbsni.displayExecutionOutcome("Não há processo para desbloquear");
        } catch (InterruptedException ex) {
            Logger.getLogger(StepByStepScheduler.class.getName()).log(Level.SEVERE, null, ex);
        }

        mutex.release();
    }

    public void setNotificationInterface(StepByStepNotificationInterface sbsni)
    {
        this.sbsni = sbsni;
    }
}
