/*
 * Drives the automatic simulation window end to end through its own components. Each test opens a
 * window for one policy, fills in processes, presses the buttons and reads back the lists and the
 * message area. Every click and read goes through GuiTeste on the event thread. The window is
 * closed after each test, so the next test finds a single visible window.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import static br.usp.ffclrp.dcm.farias.so.schedulersimulator.GuiTeste.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.Callable;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

public class AutomaticGUITest {

    private AutomaticGUI janela;

    /** Abre a simulação automática da política, como o Simular do menu. */
    private void abrir(final String politica, final int quantum) throws Exception {
        // The factory method is looked up by reflection from the policy name, so "RR" gives
        // createAutomaticSimulation_RR. It runs on the event thread, where the window it opens is
        // then awaited.
        naThreadDeEventos(new Callable<Void>() {
            public Void call() throws Exception {
                SchedulerSimulator.class.getMethod("createAutomaticSimulation_" + politica, int.class)
                        .invoke(new SchedulerSimulator(), quantum);
                return null;
            }
        });
        janela = janelaAberta(AutomaticGUI.class);
    }

    /** Adiciona A 3 2, B 1 1 e C 2 0, inicia e espera os três terminarem. */
    private String[] simular(String politica) throws Exception {
        // A quantum of 5 ms keeps the six instructions short. The expected terminated strings pair
        // each name with 0 and the priority it was added with.
        abrir(politica, 5);
        adicionar(janela, "A", "3", "2");
        adicionar(janela, "B", "1", "1");
        adicionar(janela, "C", "2", "0");
        assertEquals(3, itens(janela, "lstProntos").length);
        clicar(janela, "btnIniciar");
        esperarTerminados(janela, 3);
        return itens(janela, "lstTerminados");
    }

    @After
    public void fecharJanela() throws Exception {
        // janela stays null if abrir failed before a window was found, so there is nothing to
        // close.
        if (janela != null) {
            fechar(janela);
        }
    }

    @Test
    public void fifoTerminaNaOrdemDeChegada() throws Exception {
        assertArrayEquals(new String[] {"A:0:2", "B:0:1", "C:0:0"}, simular("FIFO"));
        assertEquals("AAABCC", instrucoes(janela));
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
        // Round robin, one instruction per turn: A, B (its only instruction, so B ends first), C,
        // A, C (ends), A (ends). That gives ABCACA and the terminated order B, C, A.
        assertEquals("ABCACA", instrucoes(janela));
        assertEquals("Processo 'A' escalonado", mensagens(janela).split("\n")[0]);
    }

    @Test
    public void pausarSeguraTudoAteContinuar() throws Exception {
        // At 100 ms per instruction, several instructions would run during the 500 ms wait below
        // if the pause did not hold.
        abrir("FIFO", 100);
        adicionar(janela, "A", "5", "0");
        adicionar(janela, "B", "2", "0");
        clicar(janela, "btnIniciar");
        esperar(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return instrucoes(janela).length() > 0;
            }
        });
        clicar(janela, "btnPausar");
        String pausado = mensagens(janela);
        Thread.sleep(500);
        assertEquals(pausado, mensagens(janela));
        assertEquals(0, itens(janela, "lstTerminados").length);

        clicar(janela, "btnPausar");
        esperarTerminados(janela, 2);
        // After continuing, all seven instructions appear once each in FIFO order, so pausing lost
        // or repeated none.
        assertEquals("AAAAABB", instrucoes(janela));

        // The scheduler field is read as a Thread, and closing the window must end it within two
        // seconds.
        Thread escalonador = campo(janela, "scheduler");
        fechar(janela);
        escalonador.join(2000);
        assertFalse(escalonador.isAlive());
    }

    @Test
    public void entradaInvalidaERecusada() throws Exception {
        abrir("FIFO", 5);
        // The refused cases are a blank name (trimmed to empty), a size of 0, and a priority that
        // does not parse as a short, which zeroes the size too.
        String[][] entradas = {{" ", "2", "1"}, {"A", "0", "1"}, {"A", "2", "1.5"}};
        for (String[] e : entradas) {
            final Object j = janela;
            final String[] entrada = e;
            // Each click opens a modal warning, which would keep invokeAndWait from returning. So
            // the click runs on its own thread while this thread finds and closes the dialog.
            new Thread() {
                public void run() {
                    try {
                        adicionar(j, entrada[0], entrada[1], entrada[2]);
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
            }.start();
            JDialog aviso = janelaAberta(JDialog.class);
            assertEquals("Atenção", aviso.getTitle());
            fechar(aviso);
        }
        // None of the three entries reached the ready queue.
        assertEquals(0, itens(janela, "lstProntos").length);
    }
}
