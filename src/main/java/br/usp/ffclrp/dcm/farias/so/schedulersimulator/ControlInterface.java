package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

/**
 * Interface para controle da simulação do escalonador (início e fim).
 */
public interface ControlInterface {
    /**
     * Submete ao escalonador um processo com o nome, tamanho e prioridade
     * especificados.
     *
     * @param nome Nome do processo.
     * @param tamanho Tamanho do processo em número de instruções.
     * @param prioridade Prioridade do processo.
     * @return true se a escolha do processo é válida e false em caso contrário.
     */
    public boolean submitJob(String nome, short tamanho, short prioridade);

    /**
     * Inicia a simulação.
     */
    public void startSimulation();

    /**
     * Encerra (pára) a simulação.
     */
    public void stopSimulation();
}
