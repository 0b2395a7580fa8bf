package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

/**
 * Base of the schedulers, each running on its own thread; subclasses define run() over these three
 * fields.
 */
public abstract class ShortTermScheduler extends Thread
{
    /**
     * Fila de processos prontos para executar.
     */
    protected ProcessQueue prontos;
    /**
     * Fila de processos terminados.
     */
    protected ProcessQueue terminados;
    /**
     * Processo em execução.
     */
    protected Process processoExec; 

    @Override
    public abstract void run();
}
