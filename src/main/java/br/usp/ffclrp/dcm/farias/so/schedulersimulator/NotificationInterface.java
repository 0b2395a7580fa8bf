package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

/**
 * Interface para exibição de informações relativas à simulação do escalonador.
 */
public interface NotificationInterface {
    /**
     * Exibe mensagem sobre o atual resultado da execução do escalonador.
     * @param s Mensagem a ser exibida.
     */
    public void displayExecutionOutcome(String s);
    /**
     * Atualiza a fila de processos prontos.
     * @param arrayReady Array de Strings contendo os nomes dos processos
     * prontos.
     */
    public void displayReadyQueue(String[] arrayReady);
    /**
     * Atualiza a fila de processos terminados.
     * @param arrayTerm Array de Strings contendo os nomes dos processos finalizados.
     */
    public void displayTerminatedQueue(String[] arrayTerm);
}
