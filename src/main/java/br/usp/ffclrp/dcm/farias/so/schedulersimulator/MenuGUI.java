/*
 * Builds the start menu of the scheduler simulator as a Swing frame: the user picks a simulation
 * mode in one radio group, a scheduling policy in another, and, for the automatic mode, a quantum
 * in milliseconds. initComponents creates and lays out the widgets and wires listeners to private
 * handlers; the mode handlers only enable or disable the quantum field. Pressing Simular reads the
 * selections, parses the quantum when the automatic mode is chosen, and calls one create method of
 * a new SchedulerSimulator, showing any exception in a dialog. The About menu item opens a
 * separate frame.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Classe que representa o Menu Inicial do simulador de escalonamento.
 */
public class MenuGUI extends JFrame {

    /**
     * Quantidade de milissegundos da execução automática.
     */
    private int quantum;

    /**
     * Construtor padrão. Inicializa os componentes.
     */
    public MenuGUI() {
        super();
        this.setTitle("Simulador de Escalonamento: Menu Inicial");
        // The frame is built but not shown here; whoever creates MenuGUI must call setVisible for
        // it to appear.
        initComponents();
    }

    /**
     * Inicializa os componentes.
     */
    private void initComponents() {
        // Each component field is assigned here before the listeners and layout groups below use
        // it.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPopupMenu1 = new JPopupMenu();
        jPopupMenu2 = new JPopupMenu();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        rdbAutomatico = new JRadioButton();
        rdbPasso = new JRadioButton();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        txtQuantum = new JTextField();
        jPanel4 = new JPanel();
        rdbFifo = new JRadioButton();
        rdbSjf = new JRadioButton();
        rdbPrioridade = new JRadioButton();
        rdbRr = new JRadioButton();
        btnSimular = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu2 = new JMenu();
        jMenuItem2 = new JMenuItem();

        // Closing this menu ends the whole JVM, so any simulation windows opened from it close
        // with it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Menu"));

        jPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Simulação"));

        // buttonGroup1 makes the two mode buttons mutually exclusive, and selecting rdbAutomatico
        // gives the group a default, so exactly one mode is selected when Simular is pressed.
        buttonGroup1.add(rdbAutomatico);
        rdbAutomatico.setSelected(true);
        rdbAutomatico.setText("Automática");
        rdbAutomatico.setToolTipText("Executa sozinho após escolher processos.");
        // Each anonymous listener only forwards the event to a private handler, so the behaviour
        // lives in the named methods below.
        rdbAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAutomaticoActionPerformed(evt);
            }
        });

        buttonGroup1.add(rdbPasso);
        rdbPasso.setText("Passo-a-passo");
        rdbPasso.setToolTipText("Simulação com controle passo-a-passo.");
        rdbPasso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPassoActionPerformed(evt);
            }
        });

        // GroupLayout needs a horizontal and a vertical group, and each component must appear in
        // both, or the layout fails when the frame is laid out.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally the two mode buttons share one left-aligned column after a fixed 34-pixel
        // gap; the trailing gap prefers 40 pixels but may grow up to Short.MAX_VALUE when the
        // panel widens.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rdbAutomatico)
                    .addComponent(rdbPasso))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        // Vertically the buttons are stacked with fixed 18-pixel gaps, and only the bottom gap can
        // stretch.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(rdbAutomatico)
                .addGap(18, 18, 18)
                .addComponent(rdbPasso)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder("Simulador Automático"));

        jLabel1.setText("Tamanho do Quantum (em ms):");

        // This default is what Simular parses if the user leaves the field alone, giving a 100 ms
        // quantum.
        txtQuantum.setText("100");
        txtQuantum.setToolTipText("Inteiro representando quantos milissegundos dura cada burst de processamento.");
        // A JTextField fires its action only on Enter, and the handler is empty, so the typed
        // value takes effect only when Simular is pressed.
        txtQuantum.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtQuantumActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The text field is held at a 74-pixel preferred width so it does not stretch with the
        // panel.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtQuantum, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(txtQuantum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(25, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Política de Escalonamento "));

        // buttonGroup2 holds the four policy buttons, and FIFO is the default, so exactly one
        // policy is selected whenever Simular is pressed.
        buttonGroup2.add(rdbFifo);
        rdbFifo.setSelected(true);
        rdbFifo.setText("First-In First-Out");
        rdbFifo.setToolTipText("Executa os processos na ordem que entram na fila de prontos.");
        rdbFifo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbFifoActionPerformed(evt);
            }
        });

        buttonGroup2.add(rdbSjf);
        rdbSjf.setText("Shortest Job First");
        rdbSjf.setToolTipText("O processo mais curto é executado primeiro.");
        rdbSjf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSjfActionPerformed(evt);
            }
        });

        // rdbPrioridade has no listener; its state is read only in btnSimularActionPerformed.
        buttonGroup2.add(rdbPrioridade);
        rdbPrioridade.setText("Prioridade");
        rdbPrioridade.setToolTipText("Executa os processos na ordem de suas prioridades.");

        buttonGroup2.add(rdbRr);
        rdbRr.setText("Round-Robin");
        rdbRr.setToolTipText("Os processos na fila de prontos se revezam no acesso do processador.");
        rdbRr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbRrActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The policies form two columns, FIFO above SJF and Prioridade above Round-Robin,
        // separated by a fixed 111-pixel gap.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rdbFifo)
                    .addComponent(rdbSjf))
                .addGap(111, 111, 111)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rdbPrioridade)
                    .addComponent(rdbRr))
                .addGap(79, 79, 79))
        );
        // BASELINE alignment lines up the text of the two buttons on each row.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rdbFifo)
                    .addComponent(rdbPrioridade))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rdbSjf)
                    .addComponent(rdbRr))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        btnSimular.setText("Simular");
        btnSimular.setToolTipText("Ir para a simulação.");
        btnSimular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSimularActionPerformed(evt);
            }
        });

        // The mode and quantum panels sit side by side above the policy panel, whose preferred
        // width is 458 pixels and which may grow; the 138-pixel Simular button is right-aligned
        // with a 166-pixel gap after it.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(btnSimular, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                        .addGap(166, 166, 166))))
        );
        // Vertically the mode and quantum panels share the top row, followed by a fixed 18-pixel
        // gap, the policy panel, an unrelated-component gap and the button.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSimular)
                .addGap(18, 18, 18))
        );

        jMenu2.setText("Sobre");

        jMenuItem2.setText("Equipe de desenvolvimento");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuBar1.add(jMenu2);

        // The menu bar is installed before pack so the packed frame height includes it.
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame from the preferred sizes of the layouts above, so it has to run
        // after all of them are installed.
        pack();
    }

    /**
     * Evento do objeto que indica simulação automática.
     * 
     * @param evt Objeto do evento.
     */
    private void rdbAutomaticoActionPerformed(ActionEvent evt) {
        // Re-enabling the field lets the user edit the quantum again after switching back from
        // step-by-step mode.
        txtQuantum.setEnabled(true);
    }

    /**
     * Evento do objeto que indica simulação passo-a-passo.
     *
     * @param evt Objeto do evento.
     */
    private void rdbPassoActionPerformed(ActionEvent evt) {
        // The field's text is not read on Simular in this mode.
        txtQuantum.setEnabled(false);
    }

    /**
     * Evento do objeto que indica digitação do tamanho do quantum.
     *
     * @param evt Objeto do evento.
     */
    private void txtQuantumActionPerformed(ActionEvent evt) {
    }

    /**
     * Evento do objeto que indica o FIFO, pelo clique do usuário.
     *
     * @param evt Objeto do evento.
     */
    private void rdbFifoActionPerformed(ActionEvent evt) {
    }

    /**
     * Evento do objeto que indica o RR, pelo clique do usuário.
     *
     * @param evt Objeto do evento.
     */
    private void rdbRrActionPerformed(ActionEvent evt) {
    }

    /**
     * Evento do botão indicando o início da simulação.
     *
     * @param evt Objeto do evento.
     */
    private void btnSimularActionPerformed(ActionEvent evt) {
        // A new SchedulerSimulator is created on every click, so each press of Simular works on a
        // separate object while this menu stays open.
        SchedulerSimulator schedsim = new SchedulerSimulator();
        try {
            if (rdbAutomatico.isSelected()) {
                // The text must be a decimal int. Math.abs turns "-50" into 50, so Thread.sleep
                // gets a positive interval. Only the automatic mode reads it, and a parse failure
                // is shown in the dialog below.
                quantum = Math.abs(Integer.parseInt(txtQuantum.getText()));
                // The policy checks are separate ifs rather than else-ifs; since buttonGroup2
                // allows one selection, only one create method runs. Example: Automática,
                // Round-Robin and the text "250" lead to createAutomaticSimulation_RR(250).
                if (rdbFifo.isSelected()) {
                    schedsim.createAutomaticSimulation_FIFO(quantum);
                }
                if (rdbSjf.isSelected()) {
                    schedsim.createAutomaticSimulation_SJF(quantum);
                }
                if (rdbPrioridade.isSelected()) {
                    schedsim.createAutomaticSimulation_Priority(quantum);
                }
                if (rdbRr.isSelected()) {
                    schedsim.createAutomaticSimulation_RR(quantum);
                }
            }
            // This is checked independently of rdbAutomatico, and the mode group ensures only one
            // of the two blocks runs; the step-by-step create methods take no quantum, so whatever
            // text is in the field cannot raise an error here.
            if (rdbPasso.isSelected()) {
                if (rdbFifo.isSelected()) {
                    schedsim.createStepByStepSimulation_FIFO();
                }
                if (rdbSjf.isSelected()) {
                    schedsim.createStepByStepSimulation_SJF();
                }
                if (rdbPrioridade.isSelected()) {
                    schedsim.createStepByStepSimulation_Priority();
                }
                if (rdbRr.isSelected()) {
                    schedsim.createStepByStepSimulation_RR();
                }
            }
        } catch (Exception ex) {
            // Any exception from the quantum or a create method is shown here. The null parent
            // centres the dialog on the screen, and the menu stays open.
            JOptionPane.showMessageDialog(null, "Erro ao salvar os dados:" +
                    ex, "Atencao", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Evento do objeto que indica o SJF, pelo clique do usuário.
     *
     * @param evt Objeto do evento.
     */
    private void rdbSjfActionPerformed(ActionEvent evt) {
        //nada a executar
    }

    /**
     * Evento de menu que inicia a exibição da Equipe de Desenvolvimento.
     *
     * @param evt Objeto do evento.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        // Each click opens a new About frame, even if one is already open.
        SobreJFrame sobre = new SobreJFrame();
        sobre.setTitle("Sobre");
        // DISPOSE_ON_CLOSE releases only this window, so closing it does not end the application
        // the way closing the menu does.
        sobre.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        sobre.setVisible(true);
    }

    /**
     * Objetos gráficos.
     */
    private ButtonGroup buttonGroup1;
    /**
     * buttonGroup2 keeps the policy buttons exclusive, as buttonGroup1 does for the mode buttons.
     */
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private JButton btnSimular;
    private JLabel jLabel1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPopupMenu jPopupMenu1;
    private JPopupMenu jPopupMenu2;
    /**
     * rdbAutomatico and rdbPasso decide which family of create methods btnSimularActionPerformed
     * calls.
     */
    private JRadioButton rdbAutomatico;
    private JRadioButton rdbFifo;
    private JRadioButton rdbPasso;
    private JRadioButton rdbPrioridade;
    private JRadioButton rdbRr;
    private JRadioButton rdbSjf;
    /**
     * txtQuantum is read only by btnSimularActionPerformed, and only when the automatic mode is
     * selected.
     */
    private JTextField txtQuantum;
}
