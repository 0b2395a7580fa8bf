package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe base dos escalonadores automáticos: executam uma instrução a cada
 * quantum, em sua própria thread, enquanto a GUI chama os métodos de controle.
 * As filas só são alteradas com o mutex em posse.
 */
public abstract class AutomaticScheduler extends ShortTermScheduler implements ControlInterface
{
    /**
     * Quantidade de milissegundos de cada burst de processamento.
     */
    protected int quantum;

    /**
     * Interface de notificação entre o simulador e a GUI.
     */
    protected NotificationInterface ref = null;

    /**
     * Flag de operação. Quando true a simulação começa.
     */
    protected boolean comecar;
    /**
     * Flag de operação. Quando true encerra o simulador.
     */
    protected boolean stop;
    /**
     * Flag de operação. Enquanto true nenhuma instrução é executada.
     */
    protected boolean pause;

    /**
     * Semáforo de uma permissão que protege as filas entre a thread do
     * escalonador e a GUI.
     */
    protected Semaphore mutex;

    /**
     * Construtor.
     *
     * @param milissegundos Inteiro representando quantos milissegundos dura cada
     *        burst de processamento.
     */
    public AutomaticScheduler(int milissegundos)
    {
        super();
        quantum = milissegundos;
        comecar = false;
        stop = false;
        pause = false;
        mutex = new Semaphore(1);
    }

    @Override
    public abstract void run();

    /**
     * Insere o processo na fila de prontos, segundo a regra de addProcess dessa
     * fila, e exibe a fila de prontos.
     */
    public boolean submitJob(String processName, short processSize, short processPriority)
    {
        boolean ret = false;
        try {
            mutex.acquire();
            ret = prontos.addProcess(new Process(processName, processSize, processPriority));
            ref.displayReadyQueue(prontos.getProcessList());
        } catch (InterruptedException ex) {
            Logger.getLogger(AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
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
     * Pausa a simulação: nenhuma instrução é executada até resumeSimulation.
     */
    public void pauseSimulation()
    {
        setPause(true);
    }

    /**
     * Retoma a simulação pausada.
     */
    public void resumeSimulation()
    {
        setPause(false);
    }

    private void setPause(boolean pause)
    {
        try {
            mutex.acquire();
            this.pause = pause;
        } catch (InterruptedException ex) {
            Logger.getLogger(AutomaticScheduler.class.getName()).log(Level.SEVERE, null, ex);
        }
        mutex.release();
    }

    public void setNotificationInterface(NotificationInterface ref)
    {
        this.ref = ref;
    }
}
