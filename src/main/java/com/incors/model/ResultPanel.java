/*
 * Builds a handwriting panel: a drawing canvas with undo and reset buttons under it, a candidate
 * grid with a strip of example cells below it, and a read-only notes pane with clear, copy and
 * backspace buttons. All of it sits on layer 0 of a layered pane, while a label on layer 1 floats
 * over the canvas as a tool preview that follows the mouse when the active flag is on. Canvas and
 * table events arrive through listener objects built with this panel; HoverListener, for one,
 * forwards enter and exit to onHoverEnter and onHoverExit. Static accessors near the end hand
 * private fields to other classes of the package. Undo, reset and refresh each end by scrolling
 * both tables back to the start and starting a new TableLoader.
 */
package com.incors.model;

import com.incors.app.DiagonalListTableModel;
import com.incors.font.AntialiasedTextPane;
import com.incors.font.FontAwareStyleContext;
import com.incors.font.VectorFont;
import com.incors.ui.ClipboardLostOwnershipHandler;
import com.incors.ui.FontManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.text.DefaultStyledDocument;

public class ResultPanel extends JPanel implements Refreshable {
    public static final boolean DEBUG = false;
    /**
     * Public and static, so it is shared by every panel; jbInit, hidePreview and setFont each copy
     * it once on entry and branch on whether it is zero.
     */
    public static int flowState;
    /**
     * One light grey for both tables, their viewports and the notes pane, so they share a
     * background.
     */
    private static Color msBkColor = new Color(240, 240, 240);
    /**
     * A single owner instance registered on every system clipboard copy made by any panel.
     */
    private static ClipboardOwner msClipboardOwner = new ClipboardLostOwnershipHandler();
    private KanaTable kanaTable;
    /**
     * True from showPreview until hidePreview clears it; while it is true, onHoverExit leaves the
     * lens showing.
     */
    private boolean mbMouseOver;
    /**
     * The active flag behind setActive and isActive; while it is false, no preview method shows or
     * moves the lens, though hidePreview still clears mbMouseOver.
     */
    private boolean mbMouseOpen;
    private ImageIcon miCursor;
    private ImageIcon miClear;
    private ImageIcon miLeft;
    private ImageIcon miRight;
    private Point mTmpPoint;
    private Cursor moMyCursor;
    private int miFactor;
    /**
     * Floating preview label on layer 1 of lpAll; it stays hidden until a preview method shows it.
     */
    private JLabel lbLens;
    private JLayeredPane lpAll;
    /**
     * Never attached to either table in this class; other classes reach it only through
     * getCandidateModel.
     */
    private DiagonalListTableModel ltmrCandidates;
    /**
     * Model of the example strip, created with the font FontManager resolves; setFont later passes
     * it each new font.
     */
    private FontListPanel fpExamples;
    /**
     * Three tables of 50 rows each, whose inner arrays start null; this class never fills them and
     * only hands them out through the static accessors.
     */
    private int[][] strokeDirections;
    private int[][] strokeClasses;
    private int[][] strokeCodes;

    private JPanel pnFrame;
    private GridBagLayout loFrame;
    private PaintCanvas pcCanvas;
    private JPanel pnTables;
    private JScrollPane spGrid;
    private JScrollPane spExamples;
    private JTable tbGrid;
    private JTable tbExamples;
    private KanaCellRenderer krCells;
    private JButton btLeft;
    private JButton btRight;
    private JPanel pnRight;
    private JScrollPane spNotes;
    private AntialiasedTextPane apNotes;
    private JButton btClear;
    private JButton btCopy;
    private JButton btDel;
    /**
     * Renderer key cached across panels; on first use it is set to Object.class, so krCells
     * becomes the default renderer for every column class.
     */
    static Class moClass;

    public ResultPanel() {
        this.mbMouseOver = false;
        this.mbMouseOpen = false;
        this.miCursor = null;
        this.miClear = null;
        this.miLeft = null;
        this.miRight = null;
        this.mTmpPoint = null;
        this.moMyCursor = null;
        this.lbLens = new JLabel();
        this.lpAll = new JLayeredPane();
        this.ltmrCandidates = new DiagonalListTableModel(5);
        this.fpExamples = new FontListPanel(FontManager.resolveFont());
        this.strokeDirections = new int[50][];
        this.strokeClasses = new int[50][];
        this.strokeCodes = new int[50][];
        this.pnFrame = new JPanel();
        this.loFrame = new GridBagLayout();
        this.pcCanvas = new PaintCanvas(this);
        this.pnTables = new JPanel();
        this.spGrid = new JScrollPane();
        this.spExamples = new JScrollPane();
        this.tbGrid = new JTable();
        this.tbExamples = new JTable();
        this.krCells = new KanaCellRenderer(this);
        this.btLeft = new JButton();
        this.btRight = new JButton();
        this.pnRight = new JPanel();
        this.spNotes = new JScrollPane();
        this.apNotes = new AntialiasedTextPane();
        this.btClear = new JButton();
        this.btCopy = new JButton();
        this.btDel = new JButton();
        // Icons and the cursor are loaded in order; the first exception is printed and skips the
        // rest of the block, so that icon, every later icon and the cursor stay null.
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            this.miRight = new ImageIcon(classLoader.getResource(decode("")));
            this.miLeft = new ImageIcon(classLoader.getResource(decode("")));
            this.miClear = new ImageIcon(classLoader.getResource(decode("")));
            this.miCursor = new ImageIcon(classLoader.getResource(decode("")));
            // A hotspot of (0,0) makes the image's top-left pixel the pointer position.
            this.moMyCursor = getToolkit().createCustomCursor(this.miCursor.getImage(), new Point(0, 0), decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The note buttons start disabled, the same state onClear leaves; a failure while building
        // is printed, not thrown, so the panel can end up partly built.
        try {
            this.jbInit();
            this.setButtonsEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the component tree and wires every listener; it runs once from the constructor and
     * must come after the field initializers, because it adds the children created there.
     */
    private void jbInit() throws Exception {
        int flow = flowState;
        this.setLayout(new BorderLayout());
        this.pnFrame.setLayout(this.loFrame);
        this.pnFrame.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JTable gridTable = this.tbGrid;
        Class gridRendererClass = moClass;
        // With flow at zero, moClass is set to Object.class on first use, so krCells draws every
        // grid cell whatever its column class.
        if (flow == 0) {
            if (gridRendererClass == null) {
                gridRendererClass = Object.class;
                moClass = gridRendererClass;
            } else {
                gridRendererClass = moClass;
            }
        }

        gridTable.setDefaultRenderer(gridRendererClass, this.krCells);
        this.tbGrid.getTableHeader().setVisible(false);
        this.tbGrid.setRowHeight(28);
        this.tbGrid.getSelectionModel().addListSelectionListener(new CandidateSelectionListener(this));
        this.tbGrid.setShowGrid(false);
        this.tbGrid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.tbGrid.setBackground(msBkColor);
        this.pcCanvas.setAlignmentY(Component.TOP_ALIGNMENT);
        this.pcCanvas.setBorder(BorderFactory.createEtchedBorder());
        // 170 by 170 pixels; the GridBagConstraints.NONE fill used below keeps the canvas at this
        // size instead of stretching it.
        this.pcCanvas.setPreferredSize(new Dimension(170, 170));
        this.pcCanvas.setOpaque(false);
        // Move, enter and exit, release, drag and press each reach this panel through their own
        // listener object.
        this.pcCanvas.addMouseMotionListener(new OwnerMouseMoveAdapter(this));
        this.pcCanvas.addMouseListener(new HoverListener(this));
        this.pcCanvas.addMouseListener(new OwnerMouseReleaseAdapter(this));
        this.pcCanvas.addMouseMotionListener(new OwnerMouseDragAdapter(this));
        this.pcCanvas.addMouseListener(new OwnerMousePressAdapter(this));
        this.tbExamples.setModel(this.fpExamples);
        this.tbExamples.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Columns are capped at 28 pixels, no wider than the 28-pixel rows; with auto-resize off,
        // the strip scrolls sideways instead of squeezing its columns.
        int column = this.tbExamples.getColumnCount() - 1;
        while (column >= 0) {
            this.tbExamples.getColumnModel().getColumn(column).setMaxWidth(28);
            --column;
            if (flow != 0) {
                return;
            }

            if (flow != 0) {
                break;
            }
        }

        // Same lookup as for the grid; by now moClass is already cached, so the same Object.class
        // key is reused.
        JTable examplesTable = this.tbExamples;
        Class examplesRendererClass = moClass;
        if (flow == 0) {
            if (examplesRendererClass == null) {
                examplesRendererClass = Object.class;
                moClass = examplesRendererClass;
            } else {
                examplesRendererClass = moClass;
            }
        }

        examplesTable.setDefaultRenderer(examplesRendererClass, this.krCells);
        this.tbExamples.getTableHeader().setVisible(false);
        this.tbExamples.setRowHeight(28);
        this.tbExamples.getSelectionModel().addListSelectionListener(new KanaStripSelectionListener(this));
        this.tbExamples.setShowGrid(false);
        this.tbExamples.setBackground(msBkColor);
        this.pnTables.setLayout(new BorderLayout(0, 5));
        this.pnTables.setOpaque(false);
        // A preferred height of only 3 leaves the grid's height to BorderLayout.CENTER, which
        // gives it whatever the strip below does not take.
        this.spGrid.setPreferredSize(new Dimension(170, 3));
        this.spGrid.setOpaque(false);
        this.spGrid.getViewport().setBackground(msBkColor);
        this.spGrid.getViewport().add(this.tbGrid, null);
        this.spExamples.setOpaque(false);
        this.spExamples.getViewport().setBackground(msBkColor);
        // The viewport asks for one 28-pixel row, the same as the row height, so the SOUTH region
        // shows a single row of examples.
        this.spExamples.getViewport().setPreferredSize(new Dimension(3, 28));
        this.spExamples.getViewport().add(this.tbExamples, null);
        this.pnTables.add(this.spGrid, BorderLayout.CENTER);
        this.pnTables.add(this.spExamples, BorderLayout.SOUTH);
        // A missing bundle or key throws MissingResourceException, which ends jbInit early; the
        // constructor prints it.
        this.btLeft.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
        this.btLeft.setFocusPainted(false);
        this.btLeft.setIcon(this.miLeft);
        this.btLeft.setMargin(new Insets(0, 5, 0, 5));
        // btLeft carries undo and btRight carries reset; refresh enables both, and reset disables
        // both.
        this.btLeft.addActionListener(new UndoActionDelegate(this));
        this.btRight.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
        this.btRight.setIcon(this.miRight);
        this.btRight.setFocusPainted(false);
        this.btRight.setMargin(new Insets(0, 5, 0, 5));
        this.btRight.addActionListener(new ResetActionDelegate(this));
        this.btClear.setIcon(this.miClear);
        this.btClear.setFocusPainted(false);
        this.btClear.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
        this.btClear.setMargin(new Insets(0, 5, 0, 5));
        this.btClear.addActionListener(new ClearActionDelegate(this));
        // Copy reuses miRight and backspace reuses miLeft instead of loading icons of their own.
        this.btCopy.setIcon(this.miRight);
        this.btCopy.setFocusPainted(false);
        this.btCopy.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
        this.btCopy.setMargin(new Insets(0, 5, 0, 5));
        this.btCopy.addActionListener(new CopyActionDelegate(this));
        this.btDel.setIcon(this.miLeft);
        this.btDel.setFocusPainted(false);
        this.btDel.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
        this.btDel.setMargin(new Insets(0, 5, 0, 5));
        this.btDel.addActionListener(new BackspaceActionDelegate(this));
        this.apNotes.setBackground(msBkColor);
        // setFont later replaces this document with a new one of the same kind.
        this.apNotes.setDocument(new DefaultStyledDocument(new FontAwareStyleContext()));
        this.apNotes.setEditable(false);
        // A tiny preferred size, so the notes area gets only the space its GridBag weight of 1.0
        // hands out.
        this.spNotes.setPreferredSize(new Dimension(3, 3));
        this.pnRight.setLayout(new GridBagLayout());
        // In pnRight the notes take column 0 across three rows with full weight, and clear, copy
        // and backspace stack in column 1 at their natural height.
        this.pnRight.add(this.spNotes, new GridBagConstraints(0, 0, 1, 3, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.pnRight.add(this.btClear, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        this.pnRight.add(this.btCopy, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        this.pnRight.add(this.btDel, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        // In pnFrame, row 0 holds the notes block across all three columns; row 1 holds the canvas
        // over columns 0 and 1, with the tables in column 2 spanning rows 1 and 2; row 2 holds
        // undo and reset. Only row 0 has vertical weight, so extra height goes to the notes block.
        this.pnFrame.add(this.pnRight, new GridBagConstraints(0, 0, 3, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
        this.pnFrame.add(this.pcCanvas, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
        this.pnFrame.add(this.pnTables, new GridBagConstraints(2, 1, 1, 2, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
        this.pnFrame.add(this.btLeft, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
        this.pnFrame.add(this.btRight, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 0), 0, 0));
        this.spNotes.getViewport().add(this.apNotes, null);
        this.lbLens.setVisible(false);
        // The frame goes on layer 0 and the lens on layer 1, so the lens paints above the canvas.
        // JLayeredPane has no layout manager, which is why doLayout sizes these children by hand.
        this.lpAll.add(this.pnFrame, new Integer(0));
        this.lpAll.add(this.lbLens, new Integer(1));
        this.add(this.lpAll, BorderLayout.CENTER);
    }

    /**
     * Puts the layered pane and the frame at (0,0) with this panel's size. Frame coordinates then
     * match layered-pane coordinates, which the preview methods rely on when they place the lens.
     * The lens keeps whatever bounds those methods last gave it.
     */
    public void doLayout() {
        super.doLayout();
        this.lpAll.setLocation(0, 0);
        this.lpAll.setSize(this.getSize());
        this.pnFrame.setLocation(0, 0);
        this.pnFrame.setSize(this.getSize());
        this.pnFrame.doLayout();
    }

    /**
     * Taken from the frame, so the floating lens never affects the panel's preferred size.
     */
    public Dimension getPreferredSize() {
        return this.pnFrame.getPreferredSize();
    }

    public void setKanaTable(KanaTable kanaTable) {
        this.kanaTable = kanaTable;
    }

    /**
     * Counterpart of reset: it enables the two canvas buttons instead of disabling them, then
     * rescrolls.
     */
    public void refresh() {
        this.btLeft.setEnabled(true);
        this.btRight.setEnabled(true);
        this.resetScroll();
    }

    /**
     * Both tables go back to their start position, and a new TableLoader is started on every call,
     * even when nothing scrolled.
     */
    public void resetScroll() {
        if (this.spGrid.getVerticalScrollBar().getValue() != 0) {
            this.spGrid.getVerticalScrollBar().setValue(0);
        }

        if (this.spExamples.getHorizontalScrollBar().getValue() != 0) {
            this.spExamples.getHorizontalScrollBar().setValue(0);
        }

        (new TableLoader(this)).start();
    }

    /**
     * The canvas and both selections are cleared before resetScroll, so the loader starts only
     * after the canvas is empty.
     */
    public void reset() {
        this.pcCanvas.clear();
        this.tbGrid.clearSelection();
        this.tbExamples.clearSelection();
        this.resetScroll();
        this.btLeft.setEnabled(false);
        this.btRight.setEnabled(false);
    }

    /**
     * JTextComponent returns null when nothing is selected; copy then falls back to getText.
     */
    public String getSelectedText() {
        return this.apNotes.getSelectedText();
    }

    public String getText() {
        return this.apNotes.getText();
    }

    void onClear(ActionEvent event) {
        this.apNotes.setText("");
        this.setButtonsEnabled(false);
    }

    /**
     * Copies the selection, or all the notes when the selection is null or empty. For example,
     * with notes "abc" and "b" selected it copies "b"; with nothing selected it copies "abc"; with
     * empty notes nothing is placed on the clipboard.
     */
    void onCopy(ActionEvent event) {
        String text = this.apNotes.getSelectedText();
        if (text == null || text.equals("")) {
            text = this.apNotes.getText();
        }

        if (text != null && !text.equals("")) {
            StringSelection selection = new StringSelection(text);
            this.getToolkit().getSystemClipboard().setContents(selection, msClipboardOwner);
        }

    }

    void onReset(ActionEvent event) {
        this.reset();
    }

    /**
     * Undo re-enables itself from canUndo after the pop. Reset is only ever disabled here: with 3
     * strokes, undo leaves 2 and reset keeps its state; undoing the last stroke leaves 0 and
     * disables reset.
     */
    void onUndo(ActionEvent event) {
        this.pcCanvas.undo();
        int strokeCount = this.pcCanvas.getStrokeStack().size();
        this.btLeft.setEnabled(this.pcCanvas.canUndo());
        if (strokeCount == 0) {
            this.btRight.setEnabled(false);
        }

        this.resetScroll();
    }

    /**
     * Empty notes return early, so substring never sees a length of 0. Removing the last char, for
     * example turning "a" into "", also disables the three note buttons.
     */
    void onBackspace(ActionEvent event) {
        String text = this.apNotes.getText();
        if (text.equals("")) {
            return;
        }

        text = text.substring(0, text.length() - 1);
        this.apNotes.setText(text);
        if (text.equals("")) {
            this.setButtonsEnabled(false);
        }

    }

    /**
     * Clear, copy and backspace all act on the notes, so they share one enabled state.
     */
    private void setButtonsEnabled(boolean enabled) {
        this.btClear.setEnabled(enabled);
        this.btCopy.setEnabled(enabled);
        this.btDel.setEnabled(enabled);
    }

    public void setPenColor(Color color) {
        this.pcCanvas.setPenColor(color);
    }

    public Color getPenColor() {
        return this.pcCanvas.getPenColor();
    }

    public void setPenSize(double scale) {
        this.pcCanvas.setPenSize(scale);
    }

    public double getPenSize() {
        return this.pcCanvas.getPenSize();
    }

    public void setTool(int level) {
        this.pcCanvas.setTool(level);
    }

    public int getToolIndex() {
        return this.pcCanvas.getToolIndex();
    }

    /**
     * Only sets the flag; a lens that is already showing stays visible until a hover or preview
     * method hides it.
     */
    public void setActive(boolean active) {
        this.mbMouseOpen = active;
    }

    public boolean isActive() {
        return this.mbMouseOpen;
    }

    /**
     * Marks the pointer as over the canvas. When active, it sizes the lens to the tool icon and
     * places it at the event point, shifted by the canvas origin and then by getToolPoint. For
     * example, point (10,20), canvas at (5,5) and tool point (-4,-4) put the lens at (11,21). The
     * custom cursor is set only when the lens goes from hidden to shown.
     */
    void showPreview(MouseEvent event) {
        this.mbMouseOver = true;
        if (this.mbMouseOpen) {
            this.lbLens.setIcon(this.pcCanvas.getToolIcon());
            this.lbLens.setSize(this.lbLens.getIcon().getIconWidth(), this.lbLens.getIcon().getIconHeight());
            Point point = event.getPoint();
            point.translate(this.pcCanvas.getX(), this.pcCanvas.getY());
            point.translate(this.pcCanvas.getToolPoint().x, this.pcCanvas.getToolPoint().y);
            this.lbLens.setLocation(point);
            if (!this.lbLens.isVisible()) {
                this.lbLens.setVisible(true);
                this.setCursor(this.moMyCursor);
            }
        }

    }

    /**
     * Uses the same placement as showPreview but does not resize or show the lens, so it relies on
     * showPreview having set the icon already.
     */
    void movePreview(MouseEvent event) {
        if (this.mbMouseOpen) {
            Point point = event.getPoint();
            point.translate(this.pcCanvas.getX(), this.pcCanvas.getY());
            point.translate(this.pcCanvas.getToolPoint().x, this.pcCanvas.getToolPoint().y);
            this.lbLens.setLocation(point);
        }

    }

    void hidePreview(MouseEvent event) {
        int flow = flowState;
        Point point = event.getPoint();
        point.translate(this.pcCanvas.getX(), this.pcCanvas.getY());
        // With flow at zero and the panel active, a point outside the canvas hides the lens,
        // restores the default cursor and returns. A point inside keeps the lens and changes its
        // icon and offset below.
        boolean showLens = this.mbMouseOpen;
        check:
        {
            if (flow == 0) {
                if (showLens) {
                    // getBounds is in the frame's coordinates, the same space as the translated
                    // point, so this tests whether the pointer has left the canvas.
                    showLens = this.pcCanvas.getBounds().contains(point);
                    if (flow != 0) {
                        break check;
                    }

                    if (!showLens) {
                        System.out.println("");
                        this.lbLens.setVisible(false);
                        this.setCursor(Cursor.getDefaultCursor());
                        this.repaint();
                        if (flow == 0) {
                            this.mbMouseOver = false;
                            return;
                        }
                    }
                }

                if (flow != 0) {
                    this.mbMouseOver = false;
                    return;
                }

                showLens = this.mbMouseOpen;
            }
        }

        // Inside the canvas the lens switches to the selected icon and the hotspot offset, the
        // same placement onHoverMove uses.
        if (showLens) {
            point.translate(this.pcCanvas.getToolHotspot().x, this.pcCanvas.getToolHotspot().y);
            this.lbLens.setIcon(this.pcCanvas.getToolSelectedIcon());
            this.lbLens.setSize(this.lbLens.getIcon().getIconWidth(), this.lbLens.getIcon().getIconHeight());
            this.lbLens.setLocation(point);
        }

        // Cleared on each path that reaches here, so a later exit event can hide the lens.
        this.mbMouseOver = false;
    }

    void onHoverEnter(MouseEvent event) {
    }

    /**
     * While mbMouseOver is set, an exit is ignored, and hidePreview decides whether the lens goes.
     */
    void onHoverExit(MouseEvent event) {
        if (this.mbMouseOpen && !this.mbMouseOver) {
            this.lbLens.setVisible(false);
            this.setCursor(Cursor.getDefaultCursor());
            this.repaint();
        }

    }

    /**
     * While active, the first move shows the lens with the selected icon and the custom cursor;
     * every move then places it at the hotspot offset. For example, point (10,20), canvas at (5,5)
     * and hotspot (-8,-8) place it at (7,17).
     */
    void onHoverMove(MouseEvent event) {
        if (this.mbMouseOpen && !this.lbLens.isVisible()) {
            this.setCursor(this.moMyCursor);
            this.lbLens.setIcon(this.pcCanvas.getToolSelectedIcon());
            this.lbLens.setSize(this.lbLens.getIcon().getIconWidth(), this.lbLens.getIcon().getIconHeight());
            this.lbLens.setVisible(true);
        }

        if (this.mbMouseOpen) {
            Point point = event.getPoint();
            point.translate(this.pcCanvas.getX(), this.pcCanvas.getY());
            point.translate(this.pcCanvas.getToolHotspot().x, this.pcCanvas.getToolHotspot().y);
            this.lbLens.setLocation(point);
        }

    }

    /**
     * Keeps the notes text across a document swap. The text is read and a new document installed.
     * With flow at zero, a document property is set to FALSE for a VectorFont and TRUE otherwise.
     * The text is then restored at 16 points; grid cells get 22 points, and the example model gets
     * the font as given.
     */
    public void setFont(Font font) {
        int flow = flowState;
        JEditorPane pane = this.apNotes;
        if (flow == 0) {
            // Guards against calls that arrive before apNotes is assigned, as can happen during
            // superclass construction.
            if (pane == null) {
                return;
            }

            pane = this.apNotes;
        }

        // Read before setDocument below, because the new document starts without the old content.
        String text = pane.getText();
        AntialiasedTextPane notes = this.apNotes;
        if (flow == 0) {
            notes.setDocument(new DefaultStyledDocument(new FontAwareStyleContext()));
            if (font instanceof VectorFont) {
                this.apNotes.getDocument().putProperty(decode(""), Boolean.FALSE);
                if (flow != 0) {
                    notes = this.apNotes;
                    notes.getDocument().putProperty(decode(""), Boolean.TRUE);
                }
            } else {
                notes = this.apNotes;
                notes.getDocument().putProperty(decode(""), Boolean.TRUE);
            }
        } else {
            notes.getDocument().putProperty(decode(""), Boolean.TRUE);
        }

        this.apNotes.setFont(font.deriveFont(16.0F));
        this.apNotes.setText(text);
        this.krCells.setCellFont(font.deriveFont(22.0F));
        this.fpExamples.setFont(font);
        // the kana strip's columns are made anew for the font's kana
        for (int column = this.tbExamples.getColumnCount() - 1; column >= 0; column--)
            this.tbExamples.getColumnModel().getColumn(column).setMaxWidth(28);
    }

    /**
     * Looks up a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers need not handle a checked exception.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These static accessors give other classes of the package this panel's private parts; they
     * return the fields themselves, so any change made through them acts on this panel.
     */
    static void setButtonsOf(ResultPanel panel, boolean enabled) {
        panel.setButtonsEnabled(enabled);
    }

    static AntialiasedTextPane getEditor(ResultPanel panel) {
        return panel.apNotes;
    }

    static JTable getBottomTable(ResultPanel panel) {
        return panel.tbExamples;
    }

    static JTable getTopTable(ResultPanel panel) {
        return panel.tbGrid;
    }

    static PaintCanvas getCanvas(ResultPanel panel) {
        return panel.pcCanvas;
    }

    /**
     * The 50-row array allocated in the constructor; rows a caller fills in are seen by every
     * other holder of the array.
     */
    static int[][] getStrokeDirections(ResultPanel panel) {
        return panel.strokeDirections;
    }

    static int[][] getStrokeClasses(ResultPanel panel) {
        return panel.strokeClasses;
    }

    static int[][] getStrokeCodes(ResultPanel panel) {
        return panel.strokeCodes;
    }

    static DiagonalListTableModel getCandidateModel(ResultPanel panel) {
        return panel.ltmrCandidates;
    }

    /**
     * Null until setKanaTable is called.
     */
    static KanaTable getKanaTable(ResultPanel panel) {
        return panel.kanaTable;
    }

    // Undoes the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // The keys repeat every five chars as 13, 13, 57, 113, 68, so chars at index 0 and 5 share
        // key 13; applying the method twice gives back the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
