package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Janela da simulação passo-a-passo: entrada de processos, controle dos passos,
 * filas de prontos, de bloqueados e de terminados e mensagens de execução.
 */
public class PassoaPassoGUI extends JFrame implements StepByStepNotificationInterface {

    /**
     * Escalonador controlado por esta janela.
     */
    private StepByStepScheduler scheduler;

    /**
     * Construtor. Inicializa os componentes.
     *
     * @param scheduler Escalonador passo-a-passo a ser controlado.
     */
    public PassoaPassoGUI(StepByStepScheduler scheduler) {
        super();
        this.scheduler = scheduler;
        this.setTitle("Simulador de Escalonamento: Simulação Passo-a-passo");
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
        btnProximo = new JButton("Próximo passo");
        btnBloquear = new JButton("Bloquear");
        btnDesbloquear = new JButton("Desbloquear");
        btnParar = new JButton("Parar");
        lstProntos = new JList<String>();
        lstBloqueados = new JList<String>();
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
        btnProximo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProximoActionPerformed(evt);
            }
        });
        btnBloquear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBloquearActionPerformed(evt);
            }
        });
        btnDesbloquear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDesbloquearActionPerformed(evt);
            }
        });
        btnParar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPararActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("Simulação"));
        jPanel2.add(btnIniciar);
        jPanel2.add(btnProximo);
        jPanel2.add(btnBloquear);
        jPanel2.add(btnDesbloquear);
        jPanel2.add(btnParar);

        jPanel1.add(AutomaticGUI.painelProcesso(txtNome, txtTamanho, txtPrioridade, btnAdicionar));
        jPanel1.add(jPanel2);
        jPanel3.add(AutomaticGUI.painelFila("Fila de Prontos", lstProntos));
        jPanel3.add(AutomaticGUI.painelFila("Fila de Bloqueados", lstBloqueados));
        jPanel3.add(AutomaticGUI.painelFila("Fila de Terminados", lstTerminados));

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jPanel3, BorderLayout.CENTER);
        getContentPane().add(AutomaticGUI.painelMensagens(txtMensagens), BorderLayout.SOUTH);

        pack();
    }

    public void displayExecutionOutcome(String s) {
        AutomaticGUI.exibirMensagem(txtMensagens, s);
    }

    public void displayReadyQueue(String[] arrayReady) {
        AutomaticGUI.exibirLista(lstProntos, arrayReady);
    }

    public void displayBlockedQueue(String[] blockedNames) {
        AutomaticGUI.exibirLista(lstBloqueados, blockedNames);
    }

    public void displayTerminatedQueue(String[] arrayTerm) {
        AutomaticGUI.exibirLista(lstTerminados, arrayTerm);
    }

    /**
     * Evento do botão que adiciona um processo.
     *
     * @param evt Objeto do evento.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        AutomaticGUI.adicionarProcesso(this, scheduler, txtNome, txtTamanho, txtPrioridade);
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
     * Evento do botão que executa o próximo passo.
     *
     * @param evt Objeto do evento.
     */
    private void btnProximoActionPerformed(ActionEvent evt) {
        scheduler.executeNext();
    }

    /**
     * Evento do botão que bloqueia o processo em execução.
     *
     * @param evt Objeto do evento.
     */
    private void btnBloquearActionPerformed(ActionEvent evt) {
        scheduler.blockProcess();
    }

    /**
     * Evento do botão que desbloqueia o primeiro processo bloqueado.
     *
     * @param evt Objeto do evento.
     */
    private void btnDesbloquearActionPerformed(ActionEvent evt) {
        scheduler.unblockProcess();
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
    private JButton btnBloquear;
    private JButton btnDesbloquear;
    private JButton btnIniciar;
    private JButton btnParar;
    private JButton btnProximo;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JList<String> lstBloqueados;
    private JList<String> lstProntos;
    private JList<String> lstTerminados;
    private JTextArea txtMensagens;
    private JTextField txtNome;
    private JTextField txtPrioridade;
    private JTextField txtTamanho;
}
