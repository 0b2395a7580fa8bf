/*
 * Tests the step-by-step scheduler window by driving its buttons and checking the process lists
 * and the message log. Each test opens the window through abrir, adds processes, clicks buttons
 * through the GuiTeste helpers and then waits for a log message or a count of finished processes
 * before reading the lists that depend on it. The janela field is shared by the helpers and by the
 * @After method that closes the window.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import static br.usp.ffclrp.dcm.farias.so.schedulersimulator.GuiTeste.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

public class PassoaPassoGUITest {

    /**
     * Stays null if abrir fails before the window is found, so fecharJanela skips closing.
     */
    private PassoaPassoGUI janela;

    /** Abre a simulação passo-a-passo da política, como o Simular do menu. */
    private void abrir(final String politica) throws Exception {
        naThreadDeEventos(new Callable<Void>() {
            public Void call() throws Exception {
                // The method name is built from the policy, so "RR" calls
                // createStepByStepSimulation_RR; an unknown policy makes getMethod throw and fails
                // the test.
                SchedulerSimulator.class.getMethod("createStepByStepSimulation_" + politica)
                        .invoke(new SchedulerSimulator());
                return null;
            }
        });
        janela = janelaAberta(PassoaPassoGUI.class);
    }

    /** Espera a última mensagem ser a dada. */
    private void esperarMensagem(final String ultima) throws Exception {
        esperar(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Matching the trailing newline checks only the last logged line.
                return mensagens(janela).endsWith(ultima + "\n");
            }
        });
    }

    /** Adiciona A 3 2, B 1 1 e C 2 0, inicia e dá os seis passos das seis instruções. */
    private String[] simular(String politica) throws Exception {
        abrir(politica);
        adicionar(janela, "A", "3", "2");
        adicionar(janela, "B", "1", "1");
        adicionar(janela, "C", "2", "0");
        assertEquals(3, itens(janela, "lstProntos").length);
        clicar(janela, "btnIniciar");
        // Six steps match the instructions added: 3 for A, 1 for B and 2 for C.
        for (int i = 0; i < 6; i++) {
            clicar(janela, "btnProximo");
        }
        // Waiting for this message makes sure every step was handled before the finished list is
        // read.
        esperarMensagem("Não há processo para executar");
        return itens(janela, "lstTerminados");
    }

    @After
    public void fecharJanela() throws Exception {
        if (janela != null) {
            fechar(janela);
        }
    }

    @Test
    public void fifoTerminaNaOrdemDeChegada() throws Exception {
        assertArrayEquals(new String[] {"A:0:2", "B:0:1", "C:0:0"}, simular("FIFO"));
    }

    @Test
    public void sjfTerminaDoMenorParaOMaior() throws Exception {
        assertArrayEquals(new String[] {"B:0:1", "C:0:0", "A:0:2"}, simular("SJF"));
    }

    @Test
    public void prioridadeTerminaDoMenorValorParaOMaior() throws Exception {
        assertArrayEquals(new String[] {"C:0:0", "B:0:1", "A:0:2"}, simular("Priority"));
    }

    @Test
    public void roundRobinReveza() throws Exception {
        assertArrayEquals(new String[] {"B:0:1", "C:0:0", "A:0:2"}, simular("RR"));
        // The trace A, B, C, A, C, A runs one instruction per turn: B finishes at step 2, C at
        // step 5 and A at step 6, giving the order B, C, A.
        assertEquals("ABCACA", instrucoes(janela));
    }

    @Test
    public void bloquearEDesbloquearTiramEDevolvemOProcesso() throws Exception {
        abrir("FIFO");
        adicionar(janela, "A", "2", "1");
        adicionar(janela, "B", "1", "0");
        clicar(janela, "btnIniciar");
        clicar(janela, "btnProximo");
        esperarMensagem("Instrução executada - Processo 'A'");

        // A has run one of its two instructions, so it shows as A:1:1 in the blocked list, and the
        // ready list is empty because B was scheduled.
        clicar(janela, "btnBloquear");
        assertArrayEquals(new String[] {"A:1:1"}, itens(janela, "lstBloqueados"));
        assertEquals(0, itens(janela, "lstProntos").length);
        esperarMensagem("Processo 'B' escalonado");

        clicar(janela, "btnProximo");
        // B's only instruction has run and A is still blocked, so nothing can run.
        esperarMensagem("Não há processo para executar");
        clicar(janela, "btnDesbloquear");
        assertArrayEquals(new String[] {"A:1:1"}, itens(janela, "lstProntos"));
        assertEquals(0, itens(janela, "lstBloqueados").length);

        clicar(janela, "btnProximo");
        esperarTerminados(janela, 2);
        assertArrayEquals(new String[] {"B:0:0", "A:0:1"}, itens(janela, "lstTerminados"));
    }

    @Test
    public void semProcessoOsComandosAvisamEPararEncerra() throws Exception {
        abrir("FIFO");
        clicar(janela, "btnIniciar");
        clicar(janela, "btnDesbloquear");
        esperarMensagem("Não há processo para desbloquear");
        clicar(janela, "btnBloquear");
        esperarMensagem("Não há processo para bloquear");
        clicar(janela, "btnProximo");
        esperarMensagem("Não há processo para executar");

        // Parar must end the scheduler thread within two seconds.
        Thread escalonador = campo(janela, "scheduler");
        clicar(janela, "btnParar");
        escalonador.join(2000);
        assertFalse(escalonador.isAlive());
    }
}
