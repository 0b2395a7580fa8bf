package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Janela da simulação automática: entrada de processos, controle da simulação,
 * filas de prontos e de terminados e mensagens de execução.
 */
public class AutomaticGUI extends JFrame implements NotificationInterface {

    /**
     * Escalonador controlado por esta janela.
     */
    private AutomaticScheduler scheduler;

    /**
     * Construtor. Inicializa os componentes.
     *
     * @param scheduler Escalonador automático a ser controlado.
     */
    public AutomaticGUI(AutomaticScheduler scheduler) {
        super();
        this.scheduler = scheduler;
        this.setTitle("Simulador de Escalonamento: Simulação Automática");
        initComponents();
    }

    /**
     * Inicializa os componentes.
     */
    private void initComponents() {
        txtNome = new JTextField(8);
        txtTamanho = new JTextField(4);
        txtPrioridade = new JTextField(4);
        btnAdicionar = new JButton("Adicionar");
        jPanel1 = new JPanel(new GridLayout(0, 1));
        jPanel2 = new JPanel();
        jPanel3 = new JPanel(new GridLayout(1, 0));
        btnIniciar = new JButton("Iniciar");
        btnPausar = new JButton("Pausar");
        btnParar = new JButton("Parar");
        lstProntos = new JList<String>();
        lstTerminados = new JList<String>();
        txtMensagens = new JTextArea(10, 40);

        // Closing this window disposes it alone and stops its simulation; the menu stays open.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        btnIniciar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIniciarActionPerformed(evt);
            }
        });
        btnPausar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPausarActionPerformed(evt);
            }
        });
        btnParar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPararActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("Simulação"));
        jPanel2.add(btnIniciar);
        jPanel2.add(btnPausar);
        jPanel2.add(btnParar);

        jPanel1.add(painelProcesso(txtNome, txtTamanho, txtPrioridade, btnAdicionar));
        jPanel1.add(jPanel2);
        jPanel3.add(painelFila("Fila de Prontos", lstProntos));
        jPanel3.add(painelFila("Fila de Terminados", lstTerminados));

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jPanel3, BorderLayout.CENTER);
        getContentPane().add(painelMensagens(txtMensagens), BorderLayout.SOUTH);

        pack();
    }

    /**
     * Painel de entrada de um processo: nome, tamanho, prioridade e o botão
     * Adicionar.
     */
    static JPanel painelProcesso(JTextField txtNome, JTextField txtTamanho,
            JTextField txtPrioridade, JButton btnAdicionar) {
        JPanel painel = new JPanel();
        painel.setBorder(BorderFactory.createTitledBorder("Processo"));
        painel.add(new JLabel("Nome:"));
        painel.add(txtNome);
        painel.add(new JLabel("Tamanho (instruções):"));
        painel.add(txtTamanho);
        painel.add(new JLabel("Prioridade:"));
        painel.add(txtPrioridade);
        painel.add(btnAdicionar);
        return painel;
    }

    /**
     * Painel com título que exibe uma fila de processos.
     */
    static JScrollPane painelFila(String titulo, JList<String> lista) {
        lista.setVisibleRowCount(8);
        lista.setPrototypeCellValue("Processo:0000:00");
        JScrollPane painel = new JScrollPane(lista);
        painel.setBorder(BorderFactory.createTitledBorder(titulo));
        return painel;
    }

    /**
     * Painel com título que exibe as mensagens de execução, a mais nova por
     * último.
     */
    static JScrollPane painelMensagens(JTextArea txtMensagens) {
        txtMensagens.setEditable(false);
        JScrollPane painel = new JScrollPane(txtMensagens);
        painel.setBorder(BorderFactory.createTitledBorder("Mensagens"));
        return painel;
    }

    /**
     * Lê os campos de um processo e o submete ao escalonador. Recusa, com uma
     * mensagem, um nome vazio ou um tamanho ou prioridade que não seja um número
     * inteiro (tamanho no mínimo 1).
     */
    static void adicionarProcesso(Component janela, ControlInterface escalonador,
            JTextField txtNome, JTextField txtTamanho, JTextField txtPrioridade) {
        String nome = txtNome.getText().trim();
        short tamanho;
        short prioridade;
        try {
            tamanho = Short.parseShort(txtTamanho.getText().trim());
            prioridade = Short.parseShort(txtPrioridade.getText().trim());
        } catch (NumberFormatException ex) {
            // A size of 0 is refused below, like any text that is not a whole number.
            tamanho = 0;
            prioridade = 0;
        }
        if (nome.isEmpty() || tamanho < 1) {
            JOptionPane.showMessageDialog(janela, "Informe o nome, o tamanho (inteiro, no "
                    + "mínimo 1) e a prioridade (inteiro) do processo.", "Atenção",
                    JOptionPane.WARNING_MESSAGE);
        } else if (!escalonador.submitJob(nome, tamanho, prioridade)) {
            JOptionPane.showMessageDialog(janela, "O processo não foi adicionado.", "Atenção",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Exibe os itens na lista. O escalonador chama as exibições da sua própria
     * thread, com o mutex em posse, por isso a lista só é alterada depois, na
     * thread de eventos, sem esperar por ela.
     */
    static void exibirLista(final JList<String> lista, final String[] itens) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                lista.setListData(itens);
            }
        });
    }

    /**
     * Acrescenta a mensagem ao final das mensagens, na thread de eventos.
     */
    static void exibirMensagem(final JTextArea txtMensagens, final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtMensagens.append(s + "\n");
            }
        });
    }

    public void displayExecutionOutcome(String s) {
        exibirMensagem(txtMensagens, s);
    }

    public void displayReadyQueue(String[] arrayReady) {
        exibirLista(lstProntos, arrayReady);
    }

    public void displayTerminatedQueue(String[] arrayTerm) {
        exibirLista(lstTerminados, arrayTerm);
    }

    /**
     * Evento do botão que adiciona um processo.
     *
     * @param evt Objeto do evento.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionarProcesso(this, scheduler, txtNome, txtTamanho, txtPrioridade);
    }

    /**
     * Evento do botão que inicia a simulação.
     *
     * @param evt Objeto do evento.
     */
    private void btnIniciarActionPerformed(ActionEvent evt) {
        scheduler.startSimulation();
    }

    /**
     * Evento do botão que pausa a simulação, ou a continua quando pausada.
     *
     * @param evt Objeto do evento.
     */
    private void btnPausarActionPerformed(ActionEvent evt) {
        if (btnPausar.getText().equals("Pausar")) {
            scheduler.pauseSimulation();
            btnPausar.setText("Continuar");
        } else {
            scheduler.resumeSimulation();
            btnPausar.setText("Pausar");
        }
    }

    /**
     * Evento do botão que encerra a simulação.
     *
     * @param evt Objeto do evento.
     */
    private void btnPararActionPerformed(ActionEvent evt) {
        scheduler.stopSimulation();
    }

    /**
     * Evento de fechamento da janela, que encerra a simulação.
     *
     * @param evt Objeto do evento.
     */
    private void formWindowClosed(WindowEvent evt) {
        scheduler.stopSimulation();
    }

    /**
     * Objetos gráficos.
     */
    private JButton btnAdicionar;
    private JButton btnIniciar;
    private JButton btnParar;
    private JButton btnPausar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JList<String> lstProntos;
    private JList<String> lstTerminados;
    private JTextArea txtMensagens;
    private JTextField txtNome;
    private JTextField txtPrioridade;
    private JTextField txtTamanho;
}
