package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Janela "Sobre" do simulador de escalonamento. O título e a operação de
 * fechamento são definidos por quem a cria.
 */
public class SobreJFrame extends JFrame {

    /**
     * Construtor padrão. Inicializa os componentes.
     */
    public SobreJFrame() {
        super();
        initComponents();
    }

    /**
     * Inicializa os componentes.
     */
    private void initComponents() {
        jPanel1 = new JPanel(new GridLayout(0, 1, 0, 8));
        jLabel1 = new JLabel("Simulador de Escalonamento", JLabel.CENTER);
        jLabel2 = new JLabel("Departamento de Computação e Matemática", JLabel.CENTER);
        jLabel3 = new JLabel("FFCLRP - USP", JLabel.CENTER);

        jPanel1.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        jPanel1.add(jLabel1);
        jPanel1.add(jLabel2);
        jPanel1.add(jLabel3);
        getContentPane().add(jPanel1);

        pack();
    }

    /**
     * Objetos gráficos.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
}
