/*
 * Helpers that operate the windows under test through their private fields, found by reflection.
 * Every Swing read and write runs on the event thread via naThreadDeEventos. Clicks and text
 * changes are complete when a helper returns. List and message updates that the scheduler thread
 * queues with invokeLater show up later, so tests poll with esperar and its wrappers until a
 * condition holds or 10 s pass.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

/**
 * Apoio aos testes: opera as janelas pelos seus próprios componentes, na thread de eventos.
 */
final class GuiTeste {

    private GuiTeste() {
    }

    /**
     * Runs acao on the event thread and blocks until it finishes, returning its result through an
     * AtomicReference. A checked exception is wrapped so it can leave run(), and invokeAndWait
     * then reports it to the caller as an InvocationTargetException. It must not be called from
     * the event thread itself, and a modal dialog opened by acao keeps it from returning.
     */
    static <T> T naThreadDeEventos(final Callable<T> acao) throws Exception {
        final AtomicReference<T> resultado = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    resultado.set(acao.call());
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        return resultado.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object janela, String nome) throws Exception {
        // getDeclaredField looks only at the window's own class, not its superclasses. Because of
        // the unchecked cast, a wrong type fails where the caller assigns the result.
        Field f = janela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(janela);
    }

    static void clicar(Object janela, String botao) throws Exception {
        final AbstractButton b = campo(janela, botao);
        naThreadDeEventos(new Callable<Void>() {
            public Void call() {
                // doClick fires the button's listeners synchronously, so they have run when clicar
                // returns.
                b.doClick();
                return null;
            }
        });
    }

    static void adicionar(Object janela, final String nome, final String tamanho,
            final String prioridade) throws Exception {
        final JTextField txtNome = campo(janela, "txtNome");
        final JTextField txtTamanho = campo(janela, "txtTamanho");
        final JTextField txtPrioridade = campo(janela, "txtPrioridade");
        // All three fields are set in one event-thread task before the click, so the handler reads
        // the new values.
        naThreadDeEventos(new Callable<Void>() {
            public Void call() {
                txtNome.setText(nome);
                txtTamanho.setText(tamanho);
                txtPrioridade.setText(prioridade);
                return null;
            }
        });
        clicar(janela, "btnAdicionar");
    }

    static String[] itens(Object janela, String lista) throws Exception {
        final JList<String> l = campo(janela, lista);
        // Copies the model's contents into a fresh array on the event thread, giving a snapshot
        // that later updates do not change.
        return naThreadDeEventos(new Callable<String[]>() {
            public String[] call() {
                ListModel<String> m = l.getModel();
                String[] r = new String[m.getSize()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = m.getElementAt(i);
                }
                return r;
            }
        });
    }

    static String mensagens(Object janela) throws Exception {
        final JTextArea txt = campo(janela, "txtMensagens");
        return naThreadDeEventos(new Callable<String>() {
            public String call() {
                return txt.getText();
            }
        });
    }

    /** Nomes dos processos na ordem das instruções executadas, por exemplo "ABCACA". */
    static String instrucoes(Object janela) throws Exception {
        StringBuilder r = new StringBuilder();
        for (String linha : mensagens(janela).split("\n")) {
            // The first quote closes the prefix and the last quote ends the name, so a matching
            // line with A between them appends A.
            if (linha.startsWith("Instrução executada - Processo '")) {
                r.append(linha, linha.indexOf('\'') + 1, linha.lastIndexOf('\''));
            }
        }
        return r.toString();
    }

    static void esperar(Callable<Boolean> condicao) throws Exception {
        // The condition is checked before each 10 ms sleep. The test fails only when the condition
        // is still false after the 10 s deadline.
        long fim = System.currentTimeMillis() + 10000;
        while (!condicao.call()) {
            if (System.currentTimeMillis() > fim) {
                fail("condição não alcançada em 10 s");
            }
            Thread.sleep(10);
        }
    }

    static void esperarTerminados(final Object janela, final int n) throws Exception {
        esperar(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return itens(janela, "lstTerminados").length == n;
            }
        });
    }

    /** A única janela do tipo que está visível. */
    static <T extends Window> T janelaAberta(final Class<T> tipo) throws Exception {
        final List<T> abertas = new ArrayList<T>();
        esperar(new Callable<Boolean>() {
            public Boolean call() {
                abertas.clear();
                for (Window w : Window.getWindows()) {
                    // isShowing skips hidden and disposed windows that getWindows still returns.
                    if (tipo.isInstance(w) && w.isShowing()) {
                        abertas.add(tipo.cast(w));
                    }
                }
                // Exactly one window is required. With none or several showing it keeps polling,
                // so a window of the same type left open by an earlier step makes this time out.
                return abertas.size() == 1;
            }
        });
        return abertas.get(0);
    }

    /** Fecha a janela como o usuário, pelo botão de fechar. */
    static void fechar(final Window janela) throws Exception {
        naThreadDeEventos(new Callable<Void>() {
            public Void call() {
                // WINDOW_CLOSING goes through the same path as the title-bar button, so the
                // window's default close operation and its window listeners run.
                janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING));
                return null;
            }
        });
    }
}
