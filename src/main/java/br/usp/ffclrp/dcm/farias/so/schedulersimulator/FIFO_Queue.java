package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

/**
 * Classe para fila FIFO (First In First Out).
 */
public class FIFO_Queue extends ProcessQueue {
    /**
     * Insere o processo no final da fila.
     *
     * @param p Processo a ser inserido.
     * @return true se o processo foi inserido com sucesso.
     */
    public boolean addProcess(Process p) {
        // Appends at the tail and returns the list's add result unchanged.
        return procList.add(p);
    }
}
