/*
 * Lets the user draw on a PaintCanvas beside a selectable character list, with a floating tool
 * icon that follows the mouse. Picking a list entry sends its character to the Editor through
 * applyCell. Editor state changes call reset, which clears the canvas unless it is already empty
 * while the list has entries. Refresh, undo and reset each restart a HistoryUpdater background
 * task, and that task reaches the list, tables and labels through the static accessors at the end.
 * The tool icon sits in a layer above the content, and the mouse handlers place it in content
 * coordinates.
 */
package com.incors.ui;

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
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import com.incors.model.CharListModel;
import com.incors.model.KanaEntry;
import com.incors.model.KanaTable;
import com.incors.model.PaintCanvas;
import com.incors.model.Refreshable;
import com.incors.swing.FontApplier;

import unnamed.BackgroundTask;

public class SelectionPanel extends JPanel implements Refreshable, StateListener, FontApplier, SettingsPanelHolder {
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_MULTIPLE = 2;
	public static final int MODE_ALL = 3;
	private int index;
	private String title;
	private KanaTable dataSource;
	/**
	 * Three jagged tables of 50 rows each, with rows starting null; the class only hands them out
	 * through static accessors.
	 */
	private int primaryTable[][] = new int[50][];
	private int secondaryTable[][] = new int[50][];
	private int tertiaryTable[][] = new int[50][];
	/**
	 * The current background task; startNewRound cancels it before replacing it.
	 */
	private BackgroundTask timer;
	private Editor model;
	private PenSettingsPanel view;
	private ImageIcon normalIcon;
	private ImageIcon hoverIcon;
	private ImageIcon dragIcon;
	private JButton confirmButton = new JButton();
	private JButton undoButton = new JButton();
	private PaintCanvas selectorPanel = new PaintCanvas(this);
	private JScrollPane listScroll = new JScrollPane();
	private JList list = new JList();
	private GrayableCellRenderer cellRenderer = new GrayableCellRenderer(this);
	private JLabel infoLabel = new JLabel();
	/**
	 * interactive gates all handling of the tool icon; dragging marks a press not yet released,
	 * which lets onMouseExited leave the icon up during a drag.
	 */
	private boolean interactive = true;
	private boolean dragging = false;
	private Cursor handCursor;
	private Point dragPoint;
	/**
	 * Floating tool icon on the layer above contentPanel; it stays hidden until the pointer enters
	 * or presses on the canvas.
	 */
	private JLabel dragLabel = new JLabel();
	private JLayeredPane layers = new JLayeredPane();
	private JPanel contentPanel = new JPanel();
	private CharListModel matcher;

    /**
     * Icon loading and component building sit in separate try blocks, so a failed image load is
     * printed and building still runs; handCursor uses dragIcon with its hotspot at the image's
     * top-left corner.
     */
    public SelectionPanel() {
		ClassLoader classLoader = getClass().getClassLoader();

		try {
			normalIcon = new ImageIcon(classLoader.getResource(decodeString("")));
			hoverIcon = new ImageIcon(classLoader.getResource(decodeString("")));
			dragIcon = new ImageIcon(classLoader.getResource(decodeString("")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			initComponents();
			handCursor = this.getToolkit().createCustomCursor(dragIcon.getImage(), new Point(0, 0), decodeString(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		FontManager.addFontListener(this);
		applyFont(FontManager.resolveFont());
		list.setCellRenderer(cellRenderer);
		this.setLayout(new BorderLayout());

		contentPanel.setLayout(new GridBagLayout());
		contentPanel.setOpaque(false);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		confirmButton.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
		confirmButton.setIcon(normalIcon);
		confirmButton.setFocusPainted(false);
		// confirmButton runs ResetAction and undoButton runs SubmitAction; both start disabled
		// until refresh enables them.
		confirmButton.addActionListener(new ResetAction(this));
		confirmButton.setEnabled(false);
		confirmButton.setMargin(new Insets(0, 5, 0, 5));
		confirmButton.setPreferredSize(new Dimension(150, 27));
		undoButton.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
		undoButton.setIcon(hoverIcon);
		undoButton.setFocusPainted(false);
		undoButton.addActionListener(new SubmitAction(this));
		undoButton.setEnabled(false);
		undoButton.setMargin(new Insets(0, 5, 0, 5));
		undoButton.setPreferredSize(new Dimension(150, 27));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setBackground(new Color(240, 240, 240));
		// Passing a 24-point font changes nothing in size, because applyFont derives 24 points
		// again.
		applyFont(FontManager.resolveFont().deriveFont(24.0F));
		list.addListSelectionListener(new SelectionPanelListListener(this));
		selectorPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		selectorPanel.setBorder(BorderFactory.createEtchedBorder());
		selectorPanel.setSize(new Dimension(170, 170));
		selectorPanel.addMouseMotionListener(new PanelMouseMotionAdapter(this));
		selectorPanel.addMouseListener(new PanelMouseAdapter(this));
		selectorPanel.setOpaque(false);
		// The small preferred size is outgrown: the list's cell spans rows 0-3 with weighty 1 and
		// vertical fill, so its height comes from the available space.
		listScroll.setPreferredSize(new Dimension(50, 50));
		title = ResourceBundle.getBundle(decodeString("")).getString(decodeString(""));
		infoLabel.setText(title + decodeString(""));
		contentPanel.add(selectorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		contentPanel.add(infoLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 7, 0), 0, 0));
		contentPanel.add(undoButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		contentPanel.add(confirmButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
		contentPanel.add(listScroll, new GridBagConstraints(1, 0, 1, 4, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 0), 0, 0));
		listScroll.getViewport().add(list, null);
		listScroll.setOpaque(false);
		listScroll.getViewport().setOpaque(false);
		dragLabel.setVisible(false);
		// JLayeredPane has no layout manager, so doLayout sets the bounds by hand; layer 1 paints
		// dragLabel above the content at DEFAULT_LAYER, which is 0.
		layers.add(contentPanel, new Integer(JLayeredPane.DEFAULT_LAYER));
		layers.add(dragLabel, new Integer(1));
		this.add(layers, BorderLayout.CENTER);
	}

	/**
	 * On every layout, both the layered pane and contentPanel are sized to this panel, so content
	 * coordinates equal panel coordinates for the mouse handlers.
	 */
	public void doLayout() {
		super.doLayout();
		layers.setLocation(0, 0);
		layers.setSize(this.getSize());
		contentPanel.setLocation(0, 0);
		contentPanel.setSize(this.getSize());
	}

	void onReset(ActionEvent evt) {
		reset();
	}

	/**
	 * Undoes on the canvas, then reads the remaining stroke count. undoButton follows canUndo,
	 * confirmButton is disabled once the count is 0 and is not re-enabled here, and the label
	 * shows the new count.
	 */
	void onSubmit(ActionEvent evt) {
		selectorPanel.undo();

		int count = selectorPanel.getStrokeStack().size();

		undoButton.setEnabled(selectorPanel.canUndo());

		if (count == 0) {
            confirmButton.setEnabled(false);
        }

        startNewRound();
		infoLabel.setText(title + decodeString("") + count);
	}

	/**
	 * Cancels any running task before starting a fresh HistoryUpdater, so timer always refers to
	 * the newest task.
	 */
	private void startNewRound() {
		if (timer != null) {
			timer.cancel();
		}

		timer = new HistoryUpdater(this);
		timer.start();
	}

	/**
	 * Restarts the updater and enables both buttons; onSubmit and reset are what disable them
	 * again.
	 */
	public void refresh() {
		startNewRound();
		undoButton.setEnabled(true);
		confirmButton.setEnabled(true);
	}

	/**
	 * Detaches from the old editor, then attaches to the new one and caches its KanaTable as
	 * dataSource.
	 */
	public void setModel(Editor model) {
		if (this.model != null) {
			this.model.removeListener(this);
		}

		this.model = model;
		this.model.addListener(this);
		dataSource = model.getKanaTable();
	}

	/**
	 * A first index below zero, or no selected value such as after the selection is cleared, ends
	 * early. Otherwise the character sent is KanaEntry.firstChar or the first char of the value's
	 * text, and this panel is passed along to applyCell.
	 */
	private void handleSelection(ListSelectionEvent evt) {
		int index = evt.getFirstIndex();

        if (index < 0 || list.getSelectedValue() == null) {
			return;
		}

		boolean flag = list.getSelectedValue() instanceof KanaEntry;

		if (flag) {
			model.applyCell(((KanaEntry) list.getSelectedValue()).firstChar(), this);
		} else {
			model.applyCell(list.getSelectedValue().toString().charAt(0), this);
		}
	}

	public void onStateChanged() {
		reset();
	}

	public void onRefresh() {
		startNewRound();
	}

	public void reset() {
		// Skips the work only when the canvas has no strokes and the list is non-empty; an empty
		// list still forces a clear, a restart and disabled buttons.
		if (selectorPanel.isStrokeStackEmpty() && list.getModel().getSize() > 0) {
			return;
		}

		selectorPanel.clear();
		startNewRound();
		infoLabel.setText(title + decodeString("") + 0);
		undoButton.setEnabled(false);
		confirmButton.setEnabled(false);
	}

	public void setPenColor(Color c) {
		selectorPanel.setPenColor(c);
	}

	public Color getColor() {
		return selectorPanel.getPenColor();
	}

	public void setPenSize(double value) {
		selectorPanel.setPenSize(value);
	}

	public double getPenSize() {
		return selectorPanel.getPenSize();
	}

	public void setTool(int n) {
		selectorPanel.setTool(n);
	}

	public int getTool() {
		return selectorPanel.getToolIndex();
	}

	/**
	 * When false, the mouse handlers leave dragLabel and the cursor untouched, though pressing and
	 * releasing still set and clear dragging.
	 */
	public void setInteractive(boolean flag) {
		interactive = flag;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public ObservablePanel getSettingsPanel() {
		if (view == null) {
			view = new PenSettingsPanel(this);
		}

		return view;
	}

	public void apply(String str, Font font) {
		applyFont(font);
	}

	private void applyFont(Font font) {
		Font font2 = font.deriveFont(24.0F);
		cellRenderer.setFont(font2);
		list.setFont(font2);
	}

	/**
	 * Event points are in canvas coordinates. Adding the canvas origin converts them to content
	 * coordinates, and the tool point then offsets the icon: a press at (10, 20) on a canvas at
	 * (5, 5) with tool point (-4, -30) puts the label at (11, -5).
	 */
	void onMousePressed(MouseEvent evt) {
		dragging = true;

        if (interactive) {
			dragLabel.setIcon(selectorPanel.getToolIcon());
			dragLabel.setSize(dragLabel.getIcon().getIconWidth(), dragLabel.getIcon().getIconHeight());

			Point point = evt.getPoint();
			point.translate(selectorPanel.getX(), selectorPanel.getY());
			point.translate(selectorPanel.getToolPoint().x, selectorPanel.getToolPoint().y);
			dragLabel.setLocation(point);

            // Only a press while the icon is hidden switches to handCursor; other presses just
            // move the label.
            if (!(dragLabel.isVisible())) {
				dragLabel.setVisible(true);
				setCursor(handCursor);
			}

		}
	}

	/**
	 * Uses the same translation as a press, so the icon tracks the pointer during a drag.
	 */
	void onMouseDragged(MouseEvent evt) {
		if (interactive) {
			Point point = evt.getPoint();
			point.translate(selectorPanel.getX(), selectorPanel.getY());
			point.translate(selectorPanel.getToolPoint().x, selectorPanel.getToolPoint().y);
			dragLabel.setLocation(point);
		}
	}

	/**
	 * Releasing outside the canvas bounds (both in content coordinates) hides the icon, restores
	 * the default cursor and ends the drag. Releasing inside switches to the selected-tool image,
	 * placed by the hotspot offset instead of the tool point.
	 */
	void onMouseReleased(MouseEvent evt) {
		Point point = evt.getPoint();
		point.translate(selectorPanel.getX(), selectorPanel.getY());

        boolean flag = interactive;

		if (flag) {
        flag = selectorPanel.getBounds().contains(point);
			if (!(flag)) {
				dragLabel.setVisible(false);
				setCursor(Cursor.getDefaultCursor());
				repaint();
                dragging = false;
				return;
			}

			flag = interactive;
		}

		if (flag) {
			dragLabel.setIcon(selectorPanel.getToolSelectedIcon());
			dragLabel.setSize(dragLabel.getIcon().getIconWidth(), dragLabel.getIcon().getIconHeight());
			point.translate(selectorPanel.getToolHotspot().x, selectorPanel.getToolHotspot().y);
			dragLabel.setLocation(point);
		}

		dragging = false;
	}

	void onMouseClicked(MouseEvent evt) {
	}

	/**
	 * Skipped while dragging, so the icon stays visible until the release decides.
	 */
	void onMouseExited(MouseEvent evt) {
		if (interactive && !dragging) {
			dragLabel.setVisible(false);
			this.setCursor(Cursor.getDefaultCursor());
			repaint();
		}
	}

	/**
	 * Entering with the icon hidden shows the selected-tool image with handCursor; the icon is
	 * then placed by the hotspot offset, the same way as a release inside the canvas.
	 */
	void onMouseEntered(MouseEvent evt) {
		if (interactive && !(dragLabel.isVisible())) {
			this.setCursor(handCursor);
			dragLabel.setIcon(selectorPanel.getToolSelectedIcon());
			dragLabel.setSize(dragLabel.getIcon().getIconWidth(), dragLabel.getIcon().getIconHeight());
			dragLabel.setVisible(true);
		}

		if (interactive) {
			Point point = evt.getPoint();
			point.translate(selectorPanel.getX(), selectorPanel.getY());
			point.translate(selectorPanel.getToolHotspot().x, selectorPanel.getToolHotspot().y);
			dragLabel.setLocation(point);
		}
	}

	// Package-level access for the listener and worker classes.
	static void forwardSelection(SelectionPanel panel, ListSelectionEvent evt) {
		// Lets the list selection listener reach the private handleSelection.
		panel.handleSelection(evt);
	}

	static CharListModel getMatcher(SelectionPanel panel) {
		return panel.matcher;
	}

	static JLabel getInfoLabel(SelectionPanel panel) {
		return panel.infoLabel;
	}

	static JList getList(SelectionPanel panel) {
		return panel.list;
	}

	static JScrollPane getListScroll(SelectionPanel panel) {
		return panel.listScroll;
	}

	static PaintCanvas getSelectorPanel(SelectionPanel panel) {
		return panel.selectorPanel;
	}

	/**
	 * These accessors return the fields themselves, so callers read and write the panel's own
	 * tables and components.
	 */
	static int[][] getTertiaryTable(SelectionPanel panel) {
		return panel.tertiaryTable;
	}

	static int[][] getSecondaryTable(SelectionPanel panel) {
		return panel.secondaryTable;
	}

	static int[][] getPrimaryTable(SelectionPanel panel) {
		return panel.primaryTable;
	}

	static KanaTable getDataSource(SelectionPanel panel) {
		return panel.dataSource;
	}

	static String getTitle(SelectionPanel panel) {
		return panel.title;
	}

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String decodeString(String s) {
        // Uses the same loop as InfoPanel's decoder with a different five-entry key; output char i
        // depends only on input char i and i % 5.
        char ac[] = s.toCharArray();
        int j = ac.length;
        int i = 0;
        // A one-char input skips the initial end check; longer inputs check i before each char.
        int k = j == 1 ? 0 : 1;
        while (true) {
            if (k != 0) {
                if (i >= j) {
                    return new String(ac);
                }
                k = 0;
                continue;
            }
            char c = ac[i];
            byte byte1;
            switch (i % 5) {
                case 0: // '\0'
                    byte1 = 30;
                    break;

                case 1: // '\001'
                    byte1 = 14;
                    break;

                case 2: // '\002'
                    byte1 = 10;
                    break;

                case 3: // '\003'
                    byte1 = 106;
                    break;

                default:
                    byte1 = 97;
                    break;
            }
            ac[i] = (char) (c ^ byte1);
            i++;
            k = 1;
        }
    }


}
