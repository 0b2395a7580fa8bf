/*
 * Checks the menu window through its own controls: which simulation window Simular opens for each
 * mode, how the quantum field follows the mode, the warning for an unreadable quantum, and the
 * about window. A fresh menu is built on the event thread before each test and disposed after it.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import static br.usp.ffclrp.dcm.farias.so.schedulersimulator.GuiTeste.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuGUITest {

    private MenuGUI menu;

    @Before
    public void abrirMenu() throws Exception {
        menu = naThreadDeEventos(new Callable<MenuGUI>() {
            public MenuGUI call() {
                return new MenuGUI();
            }
        });
    }

    @After
    public void descartarMenu() throws Exception {
        menu.dispose();
    }

    @Test
    public void simularAbreAJanelaDoModoEscolhido() throws Exception {
        JTextField txtQuantum = campo(menu, "txtQuantum");
        // Choosing the step mode is expected to disable the quantum field, and choosing the
        // automatic mode to enable it again.
        clicar(menu, "rdbPasso");
        assertFalse(txtQuantum.isEnabled());
        clicar(menu, "rdbRr");
        clicar(menu, "btnSimular");
        fechar(janelaAberta(PassoaPassoGUI.class));

        clicar(menu, "rdbAutomatico");
        assertTrue(txtQuantum.isEnabled());
        clicar(menu, "btnSimular");
        fechar(janelaAberta(AutomaticGUI.class));
    }

    @Test
    public void quantumInvalidoEAvisadoSoNoModoAutomatico() throws Exception {
        final JTextField txtQuantum = campo(menu, "txtQuantum");
        final AbstractButton btnSimular = campo(menu, "btnSimular");
        // The click may open a modal warning, which would block invokeAndWait. So it is queued
        // with invokeLater while the test thread waits for the dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtQuantum.setText("abc");
                btnSimular.doClick();
            }
        });
        JDialog aviso = janelaAberta(JDialog.class);
        assertEquals("Atencao", aviso.getTitle());
        fechar(aviso);

        // In step mode the same unreadable quantum is expected to open the step window with no
        // warning.
        clicar(menu, "rdbPasso");
        clicar(menu, "btnSimular");
        fechar(janelaAberta(PassoaPassoGUI.class));
    }

    @Test
    public void sobreAbreAJanelaSobre() throws Exception {
        clicar(menu, "jMenuItem2");
        SobreJFrame sobre = janelaAberta(SobreJFrame.class);
        assertEquals("Sobre", sobre.getTitle());
        // Closing the about window must dispose only that window and leave the menu displayable.
        fechar(sobre);
        assertFalse(sobre.isDisplayable());
        assertTrue(menu.isDisplayable());
    }
}
