/*
 * Builds the main frame: a tabbed area beside an info panel, a menu bar whose items reach private
 * handlers through static hooks, and dialogs that are mostly created on first use. The constructor
 * loads icons and builds the layout, then hands the shared Editor session to every panel, loads
 * stored settings and, unless those settings record completion, loops on a license agreement.
 * Closing the window saves settings and exits. Printing and the clipboard go through JNLP services
 * when Tejina.embedded is set and through AWT otherwise.
 */
package com.incors.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.jnlp.ClipboardService;
import javax.jnlp.PrintService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import com.incors.app.AgreementDialog;
import com.incors.app.HelpBrowser;
import com.incors.d.KeyEntryDialog;

import unnamed.Tejina;

/**
 * Main application window with its tabs and menus,
 * including printing, exporting and clipboard support.
 */

public class MainWindow extends JFrame {


    // ======================================================================
    // LAYOUT SETTINGS
    // ======================================================================

    // default size of the window
    private static final int MIN_WIDTH = 566;
    /**
     * Both minimums serve as the starting size set in buildLayout and as the floor that doLayout
     * enforces when the frame is shrunk.
     */
    private static final int MIN_HEIGHT = 400;

    // title of the window
    private static final String TITLE  =
                  decodeString("").concat(
                  ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"") + "");


    // ======================================================================
    // STATIC FIELDS
    // ======================================================================

    // unused text constants
    private static final String DEFAULT_TEXT = "" ;
    /**
     * Only loadSettings sets this flag and only checkLicense reads it; being static, it is shared
     * by every MainWindow instance.
     */
    private static boolean registrationDone = false;
    private static final String BLANK_TEXT = "";

    // clipboard handler class
    private static ClipboardOwner CLIPBOARD_OWNER = new ClipboardLostOwnershipHandler();


    // ======================================================================
    // INSTANCE VARIABLES
    // ======================================================================

    private StateStore settings = new StateStore();

    // service objects
    private Editor session;                 // model layer
    /**
     * Modal settings dialog that collects each panel's settings tab. It is created by the field
     * initializers, so it exists before the constructor body calls buildLayout.
     */
    private SettingsDialog optionsDialog = new SettingsDialog(this,
                ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""),true);
    private FontPanel fontPanel = new FontPanel();
    private HelpBrowser helpWindow;
    private AboutDialog aboutDialog;
    private com.incors.app.AboutDialog systemInfoDialog;
    private com.incors.app.ConsoleDialog supportDialog;
    private KeyEntryDialog registrationDialog;

    /**
     * The print dialog, exporter and handwriting window stay null until their menu handler first
     * runs.
     */
    private PrintDialog printDialog;
    private TextExporter exporter;

    private HandwritingWindow handwritingWindow;



    // icons
    private ImageIcon iconHome;
    private ImageIcon iconHelp;
    private ImageIcon iconInfo;
    private ImageIcon iconZoom;
    private ImageIcon iconPaste;
    private ImageIcon iconPages;
    private ImageIcon iconSettings;
    private ImageIcon iconSave;
    private ImageIcon iconCopy;
    private ImageIcon iconPrint;
    private ImageIcon iconExport;
    private ImageIcon iconFolder;
    private ImageIcon iconRegister;
    private ImageIcon iconView;
    private ImageIcon iconLicense;
    private ImageIcon iconSupport;
    private ImageIcon iconReport;
    private ImageIcon iconWarning;
    private ImageIcon iconExit;
    private ImageIcon iconFlag;


    // ======================================================================
    // CONTROLS
    // ======================================================================

    // top-level controls
    private ImagePanel mainPanel = new ImagePanel();
    private JTabbedPane tabs = new JTabbedPane();

    // tab panels
    private SelectionPanel handwritingPanel = new SelectionPanel();
    /**
     * The search panel gets this frame when it is built, but its searcher is set only later, in
     * checkLicense.
     */
    private CharSearchPanel searchPanel = new CharSearchPanel(this);
    private TextEditorPanel editorPanel = new TextEditorPanel();
    private NumberConversionPanel conversionPanel = new NumberConversionPanel();
    private InfoPanel infoPanel = new InfoPanel();

    // menu bar and items
    private JMenuBar menuBar   = new JMenuBar();
    private JMenu fileMenu = new JMenu();
    private JMenuItem printItem = new JMenuItem();
    private JMenuItem exportItem = new JMenuItem();
    private JMenuItem clipboardItem = new JMenuItem();
    private JMenu optionsMenu = new JMenu();
    private JMenuItem infoOptionsItem   = new JMenuItem();
    private JMenuItem handwritingOptionsItem  = new JMenuItem();
    private JMenuItem editorOptionsItem  = new JMenuItem();
    private JMenuItem fontOptionsItem     = new JMenuItem();
    /**
     * The recent-characters menu loads and saves its entries through the same Properties object as
     * the settings dialog.
     */
    private RecentCharMenu recentMenu = new RecentCharMenu();
    private JMenu viewMenu = new JMenu();
    private JMenuItem handwritingItem = new JMenuItem();
    private JMenu helpMenu = new JMenu();
    private JMenuItem helpItem = new JMenuItem();
    private JMenuItem aboutItem = new JMenuItem();
    private JMenuItem systemInfoItem = new JMenuItem();
    private JMenuItem supportItem = new JMenuItem();
    private JMenuItem exitItem = new JMenuItem();

    // registration reminder label
    private JLabel statusLabel = new JLabel();


    // ======================================================================
    // SETUP
    // ======================================================================

    /**
     * Creates the main window.
     */

    public MainWindow() {
        
        // loads the menu and tab icons
        ClassLoader loader = getClass().getClassLoader();

        // An exception on any line skips the remaining assignments in this block and leaves those
        // icons null. The trace is printed and construction continues.
        try {
            iconHome     = new ImageIcon(loader.getResource(decodeString("")));
            iconHelp     = new ImageIcon(loader.getResource(decodeString("")));
            iconInfo     = new ImageIcon(loader.getResource(decodeString("")));
            iconPages    = new ImageIcon(loader.getResource(decodeString("")));
            iconSettings = new ImageIcon(loader.getResource(decodeString("")));
            iconSave     = new ImageIcon(loader.getResource(decodeString("")));
            iconCopy     = new ImageIcon(loader.getResource(decodeString("")));
            iconPrint    = new ImageIcon(loader.getResource(decodeString("")));
            iconExport   = new ImageIcon(loader.getResource(decodeString("")));
            iconFolder   = new ImageIcon(loader.getResource(decodeString("")));
            iconRegister = new ImageIcon(loader.getResource(decodeString("")));
            iconView     = new ImageIcon(loader.getResource(decodeString("")));
            iconLicense  = new ImageIcon(loader.getResource(decodeString("")));
            iconSupport  = new ImageIcon(loader.getResource(decodeString("")));
            iconReport   = new ImageIcon(loader.getResource(decodeString("")));
            iconExit     = new ImageIcon(loader.getResource(decodeString("")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // request event notification
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // captures what the program prints, for the support console
        supportDialog = new com.incors.app.ConsoleDialog(this, "", false);

        // builds the window layout
        try {
            // buildLayout has to run first because it creates the session that checkLicense hands
            // to the panels. If it throws, checkLicense is skipped and the frame is still
            // returned.
            buildLayout();
            checkLicense();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    // ======================================================================
    // WINDOW AND TOOLBAR METHODS
    // ======================================================================

    private void buildLayout() throws Exception {
        // not resizable unless the system property matches
        String property = System.getProperties().getProperty(decodeString(""));
        // Resizing stays enabled only when the property is present and starts with the expected
        // prefix. In every other case the frame is fixed, and doLayout still enforces the minimum
        // size.
        if (property == null || !property.startsWith(decodeString("")))
            setResizable(false);

        // initialize model object
        boolean apiAvailable = Tejina.getServices() != null;
        // Whether Tejina reports services decides both the session's mode and, just below, the
        // window title.
        session = new Editor(apiAvailable);

        // default size and title
        setSize(new Dimension(MIN_WIDTH,MIN_HEIGHT));
        if (apiAvailable)
            setTitle(decodeString(""));
        else
            setTitle(TITLE);

        // assign main icon to the window
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        setIconImage(toolkit.getImage(getClass().getClassLoader().getResource(decodeString(""))));


        // main panel with the info panel
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.add(infoPanel, BorderLayout.WEST);
        infoPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        infoPanel.setOpaque(false);

        // tabs
        mainPanel.add(tabs, BorderLayout.CENTER);
        tabs.setTabPlacement(SwingConstants.BOTTOM);
        // i holds the index of the next tab because the editor tab is optional. With
        // Tejina.enabled false the conversion tab lands at index 2 instead of 3, which also shifts
        // the values seen by getSelectedTabIndex and setSelectedTab.
        int i = 0;
        searchPanel.setOpaque(false);
        tabs.add(searchPanel);
        tabs.setToolTipTextAt(i, ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        tabs.setIconAt(i, iconPages); i++;
        handwritingPanel.setOpaque(false);
        tabs.add(handwritingPanel);
        tabs.setToolTipTextAt(i, ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        tabs.setIconAt(i, iconSettings); i++;
        if (Tejina.enabled) {
            editorPanel.setOpaque(false);
            tabs.add(editorPanel);
            tabs.setToolTipTextAt(i, ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
            tabs.setIconAt(i, iconSave); i++;
        }
        conversionPanel.setOpaque(false);
        tabs.add(conversionPanel);
        tabs.setToolTipTextAt(i, ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        tabs.setIconAt(i, iconCopy);
        tabs.setOpaque(false);


        // tab configuration on settings dialog
        optionsDialog.addTab(infoPanel.getSettingsPanel(), ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.addTab(handwritingPanel.getSettingsPanel(), ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.addTab(session.getOptionsPanel(), ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.addTab(fontPanel, ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));

        // recent characters menu
        recentMenu.setIcon(iconExit);
        // The recent-characters menu is added first, so it is the leftmost entry on the menu bar.
        menuBar.add(recentMenu);

        // File menu
        fileMenu.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        fileMenu.setIcon(iconPrint);
        menuBar.add(fileMenu);

        printItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        printItem.setIcon(iconExport);
        printItem.addActionListener(new PrintMenuListener(this));
        fileMenu.add(printItem);
        exportItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        exportItem.setIcon(iconFolder);
        exportItem.addActionListener(new ExportCharAction(this));
        fileMenu.add(exportItem);
        if (Tejina.enabled) {
            clipboardItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
            clipboardItem.setIcon(iconRegister);
            clipboardItem.addActionListener(new CopyCharAction(this));
            fileMenu.add(clipboardItem);
        }

        // View menu
        viewMenu.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        viewMenu.setIcon(iconView);
        menuBar.add(viewMenu);
        handwritingItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        handwritingItem.setIcon(iconLicense);
        handwritingItem.addActionListener(new ShowHandwritingAction(this));
        viewMenu.add(handwritingItem);

        // options menu
        optionsMenu.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsMenu.setIcon(iconHome);
        menuBar.add(optionsMenu);

        infoOptionsItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        infoOptionsItem.setIcon(infoPanel.getSettingsPanel().getIcon());
        infoOptionsItem.addActionListener(new ShowInfoOptionsAction(this));
        optionsMenu.add(infoOptionsItem);
        handwritingOptionsItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        handwritingOptionsItem.setIcon(handwritingPanel.getSettingsPanel().getIcon());
        handwritingOptionsItem.addActionListener(new ShowHandwritingOptionsAction(this));
        optionsMenu.add(handwritingOptionsItem);
        editorOptionsItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        editorOptionsItem.setIcon(session.getOptionsPanel().getIcon());
        editorOptionsItem.addActionListener(new ShowEditorOptionsAction(this));
        optionsMenu.add(editorOptionsItem);
        fontOptionsItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        fontOptionsItem.setIcon(fontPanel.getIcon());
        fontOptionsItem.addActionListener(new ShowFontOptionsAction(this));
        optionsMenu.add(fontOptionsItem);

        // Help menu
        helpMenu.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        helpMenu.setIcon(iconHelp);
        menuBar.add(helpMenu);

        helpItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        helpItem.setIcon(iconInfo);
        helpItem.addActionListener(new ShowHelpAction(this));
        helpMenu.add(helpItem);
        aboutItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        aboutItem.setIcon(iconSupport);
        aboutItem.addActionListener(new AboutMenuListener(this));
        helpMenu.add(aboutItem);
        systemInfoItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        systemInfoItem.setIcon(iconReport);
        systemInfoItem.addActionListener(new SystemInfoMenuListener(this));
        helpMenu.add(systemInfoItem);
        // supportDialog is assigned in the constructor before buildLayout runs, so its value is
        // already set when this check runs.
        if (supportDialog != null) {
            supportItem.setText(decodeString(""));
            supportItem.addActionListener(new SupportMenuListener(this));
            helpMenu.add(supportItem);
        }


        // show the registration item and reminder when no services are available
        if (!apiAvailable) {
            // The registration item and the reminder label exist only when there are no services.
            // onRegister removes the item and hides the label once a key has been applied.
            exitItem.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
            // A failed icon lookup is swallowed and the item simply gets a null icon; the same
            // holds for the reminder icon below.
            try {
                iconWarning = new ImageIcon(getClass().getClassLoader().getResource(decodeString("")));
            } catch (Exception e) {}
            exitItem.setIcon(iconWarning);
            exitItem.addActionListener(new RegisterMenuListener(this));
            helpMenu.add(exitItem);

            // reminder label
            try {
                iconFlag = new ImageIcon(getClass().getClassLoader().getResource(decodeString("")));
            } catch (Exception e) {}
            statusLabel.setIcon(iconFlag);
            statusLabel.setText(" ");
            statusLabel.setToolTipText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
            // The glue pushes the reminder label to the right end of the menu bar.
            menuBar.add(Box.createHorizontalGlue());
            menuBar.add(statusLabel);
        }

        // show the controls
        getContentPane().setLayout(new BorderLayout());
        // The menu bar is laid out as an ordinary NORTH component rather than installed with
        // setJMenuBar.
        getContentPane().add(menuBar, BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }


    /**
     * Gives the single session to every panel and to the recent menu, then loads settings. The
     * settings must load before the agreement loop, because loadSettings sets registrationDone.
     */
    private void checkLicense() {
        // assign the model to the panels
        infoPanel.setModel(session);
        conversionPanel.setModel(session);
        searchPanel.setSearcher(session);
        editorPanel.setController(session);
        handwritingPanel.setModel(session);
        recentMenu.setCharProvider(session);

        // load properties before activating the window
        loadSettings();

        // shows the license agreement until it is accepted or the application exits
        if (!registrationDone) {
            // The agreement is shown modally and shown again after each refusal. Answering yes to
            // the warning exits the program and answering no reopens the agreement. An IOException
            // while loading the agreement ends the check without acceptance.
            URL url = getClass().getClassLoader().getResource(decodeString(""));
            try {
                AgreementDialog dialog = new AgreementDialog(url, this, true);
                do {
                    dialog.setLocationRelativeTo(this);
                    dialog.setVisible(true);
                    if (!dialog.isAccepted()) {
                        String s  = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                        String s1 = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                        int answer = JOptionPane.showConfirmDialog(this, s,s1,
                                         JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if (answer == JOptionPane.YES_OPTION)
                            System.exit(0);
                    }
                } while (!dialog.isAccepted());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tejina supplies the Properties object, which the settings dialog, the recent menu and the
     * registration flag all read.
     */
    protected void loadSettings() {
        Properties properties = Tejina.getProperties();
        optionsDialog.loadProperties(properties);
        recentMenu.loadRecent(properties);
        // the agreement counts as done unless the stored value matches; missing value means not done
        try {
            // The match ignores case, so a stored value that differs only in letter case still
            // counts as the matching value.
            String status = properties.getProperty(decodeString(""));
            registrationDone = !status.equalsIgnoreCase(decodeString(""));
        } catch (Exception e) {
            registrationDone = false;
        }
    }


    protected void processWindowEvent(WindowEvent event) {
        // super runs first, so registered window listeners see the closing event before settings
        // are saved and the program exits.
        super.processWindowEvent(event);
        // check for the window closing
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            // saves user's properties
            Properties properties = new Properties();
            // A new Properties object is filled on each close, so only the settings, recent
            // entries, font and marker written here are stored. Keys read at start-up that are not
            // rewritten here are not carried over.
            optionsDialog.saveProperties(properties);
            recentMenu.saveRecent(properties);
            FontManager.storeFont(properties);
            properties.setProperty(decodeString(""), decodeString(""));
            // Embedded runs store the properties through PersistentSettings and other runs write
            // them to a file. A failure in either case is printed and does not stop the exit.
            if (Tejina.embedded)
                PersistentSettings.save(properties);
            else
                // saves file settings if not JWS
                try {
                    FileOutputStream out = new FileOutputStream(decodeString(""));
                    properties.store(out, decodeString(""));
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // exits the application
            System.exit(0);
        }
    }


    // ======================================================================
    // MENU EVENT HANDLERS
    // ======================================================================

    private void onPrint(ActionEvent event) {
        // creates the print dialog on first use
        if (printDialog == null) {
            // The dialog is built, sized and centered once and then reused, so later calls keep
            // its size and position.
            String title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
            printDialog = new PrintDialog(this,title,true);
            printDialog.setSize(new Dimension(300,250));
            printDialog.validate();
            printDialog.centerOnScreen();
        }
        // prints through standard print service if embedded
        if (Tejina.embedded) {
            PrintService service;
            try {
                // An unavailable service is treated like a null lookup result, and in that case
                // nothing is shown and no message appears.
                service = (PrintService)ServiceManager.lookup(decodeString(""));
            } catch (UnavailableServiceException e) {
                service = null;
            }
            if (service != null) {
                try {
                    printDialog.setPrintService(service);
                    // The session code is cast to char, so only its low 16 bits reach the dialog;
                    // for example 0x1F600 becomes 0xF600.
                    printDialog.setGlyph((char)session.getCode());
                    printDialog.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            PrinterJob job = PrinterJob.getPrinterJob();
            // The native print dialog runs first. Cancelling it leaves the glyph dialog hidden and
            // the job unused.
            if (job.printDialog()) {
                printDialog.setPrinterJob(job);
                printDialog.setGlyph((char)session.getCode());
                printDialog.setVisible(true);
            }
        }
    }


    private void onExport(ActionEvent event) {
        // The exporter is created on the first export and then reused.
        if (exporter == null)
            exporter = new TextExporter();
        // Exports the current code as a char, with the font that FontManager resolves at this
        // moment and with this frame passed along.
        exporter.saveGlyph((char)session.getCode(),FontManager.resolveFont(),this);
    }


    private void onCopy(ActionEvent event) {
        // Concatenating with an empty string turns the char, truncated to 16 bits like the print
        // code, into a one-character String.
        String glyph = "" + ((char)session.getCode());
        StringSelection selection = new StringSelection(glyph);
        if (Tejina.embedded) {
            ClipboardService service;
            try {
                service = (ClipboardService)ServiceManager.lookup(decodeString(""));
            } catch (UnavailableServiceException e) {
                service = null;
            }
            // Without a clipboard service an error message is shown and nothing is copied.
            if (service != null)
                service.setContents(selection);
            else {
                String body  = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                String title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                JOptionPane.showMessageDialog(this,body,title,JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            // On the AWT path the shared CLIPBOARD_OWNER is notified when another owner takes the
            // system clipboard.
            getToolkit().getSystemClipboard().setContents(selection,CLIPBOARD_OWNER);
        }
    }


    // more menu processing methods

    private void onShowInfoOptions(ActionEvent event) {
        // Each options handler selects its tab by localized title, centers the dialog on this
        // frame, shows it and repaints after setVisible returns, so that changed settings are
        // redrawn.
        optionsDialog.selectTab(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.setLocationRelativeTo(this);
        optionsDialog.setVisible(true);
        repaint();
    }
    private void onShowHandwritingOptions(ActionEvent event) {
        optionsDialog.selectTab(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.setLocationRelativeTo(this);
        optionsDialog.setVisible(true);
        repaint();
    }
    private void onShowEditorOptions(ActionEvent event) {
        optionsDialog.selectTab(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.setLocationRelativeTo(this);
        optionsDialog.setVisible(true);
        repaint();
    }
    private void onShowFontOptions(ActionEvent event) {
        optionsDialog.selectTab(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        optionsDialog.setLocationRelativeTo(this);
        optionsDialog.setVisible(true);
        repaint();
    }

    private void onShowHelp(ActionEvent event) {
        // The help window is built once. Its start pages depend on whether services existed when
        // help was first opened, and a later registration moves it with openTopic instead.
        if (helpWindow == null) {
            // creates the help window with the matching start pages
            if (Tejina.getServices() == null)
                helpWindow = new HelpBrowser(getIconImage(),decodeString(""),decodeString(""));
            else
                helpWindow = new HelpBrowser(getIconImage(),decodeString(""),decodeString(""));
            helpWindow.setTitle(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+""));
        }
        // brings an open help window to the front
        if (helpWindow.isVisible()) {
            helpWindow.toFront();
            return;
        }
        helpWindow.centerOnScreen();
        helpWindow.setVisible(true);
        repaint();
    }

    private void onShowAbout(ActionEvent event) {
        // The about dialog is created once with its localized title and recentered on each open.
        if (aboutDialog == null) {
            String title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
            aboutDialog  = new AboutDialog(this,title,true);
        }
        aboutDialog.setLocationRelativeTo(this);
        aboutDialog.setVisible(true);
        repaint();
    }

    private void onRegister(ActionEvent event) {
        // asks the user to confirm the registration
        String body  = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
        String title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
        // Key entry starts only after the user confirms the warning. Any other answer ends the
        // method without a change.
        if (JOptionPane.showConfirmDialog(this,body,title,
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            // display the dialog
            if (registrationDialog == null)
                registrationDialog = new KeyEntryDialog(this,"",true);
            // The validator is set on every open, and clearFields drops the input of any earlier
            // attempt before the dialog appears.
            registrationDialog.setValidator(settings);
            registrationDialog.setLocationRelativeTo(this);
            registrationDialog.clearFields();
            registrationDialog.setVisible(true);

            // if no key was entered, just return
            if (registrationDialog.getKey() == null)
                return;

            // show the license agreement
            URL url = getClass().getClassLoader().getResource(decodeString(""));
            // accepted stays false if the agreement cannot be loaded, so an IOException is handled
            // like a refusal.
            boolean accepted = false;
            try {
                AgreementDialog dialog = new AgreementDialog(url, this, true);
                dialog.setLocationRelativeTo(this);
                dialog.setVisible(true);
                accepted = dialog.isAccepted();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // if the license was refused, just return
            if (!accepted) {
                String s = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                String t = "";
                JOptionPane.showMessageDialog(this,s,t,JOptionPane.ERROR_MESSAGE);
                return;
            }

            // applies the key
            Tejina.setServices(registrationDialog.getKey());
            try {
                session.reset(true);

                // stores the registration
                boolean succeeded = StateStore.save(Tejina.getServices());

                // shows a message based on the attempt
                if (!succeeded) {
                    body  = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                    title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                    JOptionPane.showMessageDialog(this,body,title,JOptionPane.ERROR_MESSAGE);
                }
                else {
                    body = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                    title = "";
                    JOptionPane.showMessageDialog(this,body,title,JOptionPane.INFORMATION_MESSAGE);
                }
                // The title, the menu item and the reminder change even when saving failed,
                // because the two branches above differ only in their message.
                setTitle(decodeString(""));
                helpMenu.remove(exitItem);
                statusLabel.setVisible(false);

                // takes user to registration and distribution information
                if (helpWindow == null)
                    return;
                // Reached only when help was opened earlier in this run. Otherwise the method
                // returned just before this line and no topic is shown.
                helpWindow.openTopic(decodeString(""),decodeString(""));
            } catch (Exception e) {
                // Any exception from the reset, the save or the interface updates shows a generic
                // error. Steps that already ran, such as setting the services, are not undone.
                String s = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
                String t = "";
                JOptionPane.showMessageDialog(this,s,t,JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    private void onShowSystemInfo(ActionEvent event) {
        if (systemInfoDialog == null) {
            // The system-info dialog is created once, with the locale taken from
            // Tejina.localeConfig when help is first requested.
            systemInfoDialog = new com.incors.app.AboutDialog(this,false,Tejina.localeConfig.getLocale());
        }
        systemInfoDialog.setLocationRelativeTo(this);
        systemInfoDialog.setVisible(true);
        repaint();
    }


    private void onShowSupport(ActionEvent event) {
        // The support dialog was created in the constructor, so it is only recentered and shown
        // here.
        supportDialog.setLocationRelativeTo(this);
        supportDialog.setVisible(true);
        repaint();
    }


    /**
     * On first use this copies the pen panel's current settings and subscribes the window to later
     * changes, keeping both in step. Later calls only show the window, which resets its panel.
     */
    private void onShowHandwriting(ActionEvent event) {

        // instantiates the dialog if necessary
        if (handwritingWindow == null) {
            handwritingWindow = new HandwritingWindow();
            handwritingWindow.setDisplayFlag(Tejina.embedded);

            // passes the session's kana table
            handwritingWindow.setModel(session.getKanaTable());

            // copies the handwriting panel's pen settings
            PenSettingsPanel penSettings = (PenSettingsPanel)handwritingPanel.getSettingsPanel();
            // Once the window is registered, later pen changes arrive through its handle method.
            // The four setters below cover the values present before any notification.
            penSettings.addListener(handwritingWindow);
            handwritingWindow.setTool(penSettings.getTool());
            handwritingWindow.setColor(penSettings.getColor());
            handwritingWindow.setPenSize(penSettings.getPenSize());
            handwritingWindow.setInteractive(penSettings.isInteractive());

            // other window settings
            String title = ResourceBundle.getBundle(decodeString("")).getString(decodeString("")+"");
            handwritingWindow.setTitle(title);
            handwritingWindow.setIconImage(iconLicense.getImage());
            // pack has to come before centerOn, because centering uses the packed size.
            handwritingWindow.pack();
            handwritingWindow.centerOn(this);
        }
        handwritingWindow.setVisible(true);
    }

    // ======================================================================
    // INPUT AND OUTPUT METHODS
    // ======================================================================

    public void doLayout() {
        // force minimum window layout size
        Dimension os = getSize();
        // The size is cloned so that os keeps the old value. For example, 500x450 becomes 566x450
        // and only the width changes.
        Dimension cs = (Dimension)os.clone();
        boolean needChange = false;
        if (os.width < MIN_WIDTH) {
            cs.width = MIN_WIDTH;
            needChange = true;
        }
        if (os.height < MIN_HEIGHT) {
            cs.height = MIN_HEIGHT;
            needChange = true;
        }
        if (needChange) {
            // setSize is called only when a dimension is below its minimum, which avoids a resize
            // on every layout pass.
            setSize(cs);
        }
        super.doLayout();
    }


    public Editor getSession() {
        // Returns the session created in buildLayout. It is null if buildLayout failed before
        // creating it.
        return session;
    }


    // ======================================================================
    // PROPERTY ACCESSOR METHODS
    // ======================================================================

    public int getSelectedTabIndex() {
        // The indices shift with Tejina.enabled, because the editor tab may be absent.
        return tabs.getSelectedIndex();
    }

    public void setSelectedTab(int tab) {
        tabs.setSelectedIndex(tab);
    }

    public int getInfoPanelLevel() {
        return infoPanel.getLevel();
	}

	public void setInfoPanelLevel(int size) {
	    infoPanel.setLevel(size);
	}


    // ======================================================================
    // ACCESSORS FOR THE MENU LISTENERS
    // ======================================================================

    static void handleHandwriting(MainWindow frame, ActionEvent event) {
        // These static hooks let the listener classes in this package reach the private handlers.
        // Each one forwards the event to the frame it is given.
        frame.onShowHandwriting(event);
    }

    static void handleSupport(MainWindow frame, ActionEvent event) {
        frame.onShowSupport(event);
    }

    static void handleSystemInfo(MainWindow frame, ActionEvent event) {
        frame.onShowSystemInfo(event);
    }

    static void handleRegister(MainWindow frame, ActionEvent event) {
        frame.onRegister(event);
    }

    static void handleAbout(MainWindow frame, ActionEvent event) {
        frame.onShowAbout(event);
    }

    static void handleHelp(MainWindow frame, ActionEvent event) {
        frame.onShowHelp(event);
    }

    static void handleFontOptions(MainWindow frame, ActionEvent event) {
        frame.onShowFontOptions(event);
    }

    static void handleEditorOptions(MainWindow frame, ActionEvent event) {
        frame.onShowEditorOptions(event);
    }

    static void handleHandwritingOptions(MainWindow frame, ActionEvent event) {
        frame.onShowHandwritingOptions(event);
    }

    static void handleInfoOptions(MainWindow frame, ActionEvent event) {
        frame.onShowInfoOptions(event);
    }

    static void handleCopy(MainWindow frame, ActionEvent event) {
        frame.onCopy(event);
    }

    static void handleExport(MainWindow frame, ActionEvent event) {
        frame.onExport(event);
    }

    static void handlePrint(MainWindow frame, ActionEvent event) {
        frame.onPrint(event);
    }


    private static String decodeString(String from) {
        // XORs each character with a five-character key repeated along the string, so applying the
        // method twice returns the input.
        char[] work = from.toCharArray();
        int len = work.length;
        for (int i=0; i < len; i++)
        {
            work[i] ^= ("YQ]\nz"
                        .charAt(i%5));
        }
        return new String(work);
    }

}
