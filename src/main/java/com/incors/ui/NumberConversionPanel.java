/*
 * Builds a Swing panel that shows one character code in several numeric forms at once. These forms
 * are a plain code in decimal and hex, byte and double values from JisCodec's escaped and kuten
 * conversions, word values from its SJIS conversion, dword values from its EUC conversion, and two
 * values looked up through the Editor model. When the user types into a field, its handler turns
 * the number back into a char, checks it, rewrites every other field through updateFields and
 * hands the char to the Editor with applyCell; on rejection the other fields are blanked. The
 * panel also listens to the Editor, and onStateChanged redraws all fields from the Editor's
 * current code. initFlags must run before layoutComponents, and setModel must be called before any
 * input reaches a handler.
 */
package com.incors.ui;

import com.incors.encoding.JisCodec;
import com.incors.swing.RadixTextField;
import com.incors.swing.TwoLineBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class NumberConversionPanel extends JPanel implements StateListener {
    
    /**
     * Identifies the field the user typed in, so that updateFields and clearFieldsExcept leave
     * that field's text alone. SOURCE_NONE equals none of the field constants, so passing it
     * rewrites or clears every field.
     */
    public static final int SOURCE_NONE = 0;
	   public static final int SOURCE_DECIMAL = 1;
	   public static final int SOURCE_HEX = 2;
	   public static final int SOURCE_BYTE_DECIMAL = 3;
	   public static final int SOURCE_BYTE_HEX = 4;
	   public static final int SOURCE_DOUBLE = 5;
	   public static final int SOURCE_WORD_DECIMAL = 6;
	   public static final int SOURCE_WORD_HEX = 7;
	   public static final int SOURCE_DWORD_DECIMAL = 8;
	   public static final int SOURCE_DWORD_HEX = 9;
	   public static final int SOURCE_CHAR_DECIMAL = 10;
	   public static final int SOURCE_CHAR_HEX = 11;

	   /**
	    * These are defaults only, because initFlags overwrites all three before layoutComponents
	    * reads them. firstGroupEnabled governs both the byte row and the double row,
	    * secondGroupEnabled the word row, and thirdGroupEnabled the dword row.
	    */
	   private boolean firstGroupEnabled = true;
	   private boolean secondGroupEnabled = true;
	   private boolean thirdGroupEnabled = true;

	   /**
	    * Formats the kuten value written into doubleField; updateFields is the only place it is
	    * used.
	    */
	   private DecimalFormat decimalFormat = new DecimalFormat(decodeString(""));

	   /**
	    * Null until setModel is called. Every input handler dereferences it, so setModel has to
	    * come before the user can type into any field.
	    */
	   private Editor model;

	   private JLabel decimalLabel = new JLabel();
	   private RadixTextField decimalField = new RadixTextField(10, 5);
	   private JLabel byteDecimalLabel = new JLabel();
	   private RadixTextField byteDecimalField = new RadixTextField(10, 5);
	   private JLabel wordDecimalLabel = new JLabel();
	   private RadixTextField wordDecimalField = new RadixTextField(10, 5);
	   private JLabel decimalHexLabel = new JLabel();
	   private RadixTextField decimalHexField = new RadixTextField(16, 4);
	   private JLabel byteHexLabel = new JLabel();
	   private RadixTextField byteHexField = new RadixTextField(16, 4);
	   private JLabel doubleLabel = new JLabel();
	   private RadixTextField doubleField = new RadixTextField(10, 4);
	   private JLabel wordHexLabel = new JLabel();
	   private RadixTextField wordHexField = new RadixTextField(16, 4);
	   private JLabel dwordDecimalLabel = new JLabel();
	   private RadixTextField dwordDecimalField = new RadixTextField(10, 5);
	   private JLabel dwordHexLabel = new JLabel();
	   private RadixTextField dwordHexField = new RadixTextField(16, 4);
	   private JLabel charDecimalLabel = new JLabel();
	   private RadixTextField charDecimalField = new RadixTextField(10, 4);
	   private JLabel charHexLabel = new JLabel();
	   private RadixTextField charHexField = new RadixTextField(10, 4);

	   private HashSet registeredKeys = new HashSet();
	   private JPanel decimalPanel = new JPanel();
	   private JPanel bytePanel = new JPanel();
	   private JPanel wordPanel = new JPanel();
	   private JPanel dwordPanel = new JPanel();
	   private JPanel doublePanel = new JPanel();
	   private JPanel charPanel = new JPanel();
	   private GridBagLayout decimalLayout = new GridBagLayout();
	   private GridBagLayout byteLayout = new GridBagLayout();
	   private GridBagLayout wordLayout = new GridBagLayout();

    /**
     * initFlags runs first because layoutComponents reads the three group flags to decide which
     * rows to build. An exception during layout is printed and swallowed, so the constructor still
     * returns, holding whatever rows were added before the failure.
     */
    public NumberConversionPanel() {
        initFlags();
        try {
            layoutComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a single-column grid of titled group panels, each holding an inner grid of label,
     * field, label, field. Rows after the decimal row are numbered with ++rowCounter, so a
     * disabled group leaves no empty row. With all groups enabled, byte, word, dword, double, char
     * and the filler land on rows 1 to 6; with the word group disabled, dword moves to row 2 and
     * the filler to row 5.
     */
    private void layoutComponents() throws Exception {

		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	    this.setLayout(new GridBagLayout());

		decimalLabel.setPreferredSize(new Dimension(40, 17));
		decimalLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
		decimalField.addKeyListener(new DecimalKeyListener(this));

		decimalHexLabel.setPreferredSize(new Dimension(40, 17));
		decimalHexLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
		decimalHexField.addKeyListener(new HexKeyListener(this));

		// Every field in every group gets the same 12-point font with style 0 (plain), a 60x18
		// preferred size, and a white background with alpha 128 while being marked non-opaque; the
		// same block repeats for each group below.
		decimalField.setFont(new Font(decodeString(""), 0, 12));
		decimalField.setBackground(new Color(255, 255, 255, 128));
		decimalField.setOpaque(false);
		decimalField.setPreferredSize(new Dimension(60, 18));
		decimalHexField.setBackground(new Color(255, 255, 255, 128));
		decimalHexField.setOpaque(false);
		decimalHexField.setFont(new Font(decodeString(""), 0, 12));
		decimalHexField.setPreferredSize(new Dimension(60, 18));

		decimalPanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
		decimalPanel.setLayout(decimalLayout);
		// gridwidth 2 with horizontal fill stretches the group across both outer columns. The
		// double row further down is the only row that spans a single column.
		this.add(decimalPanel, new GridBagConstraints(0, 0, 2, 1, 0, 0, 
                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		decimalPanel.add(decimalLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		decimalPanel.add(decimalField,    new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		decimalPanel.add(decimalHexLabel,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
		// weightx 1 on the last column gives it all the spare width. Because the four components
		// use fill NONE and anchor WEST, they stay packed against the left edge instead of
		// spreading out.
		decimalPanel.add(decimalHexField,    new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		decimalPanel.setOpaque(false);

		// Row 0 belongs to the decimal group, and each later group pre-increments this counter
		// before use.
		int rowCounter = 0;
		// The byte row uses the jisEscapedCode family of JisCodec conversions and is built only
		// when initFlags confirmed that conversion.
		if (firstGroupEnabled) {
    		byteDecimalLabel.setPreferredSize(new Dimension(40, 17));
    		byteDecimalLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		byteDecimalField.addKeyListener(new ByteDecKeyListener(this));

    		byteHexLabel.setPreferredSize(new Dimension(40, 17));
    		byteHexLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		byteHexField.addKeyListener(new ByteHexKeyListener(this));

    		byteDecimalField.setFont(new Font(decodeString(""), 0, 12));
    		byteDecimalField.setBackground(new Color(255, 255, 255, 128));
    		byteDecimalField.setOpaque(false);
    		byteDecimalField.setPreferredSize(new Dimension(60, 18));
    		byteHexField.setFont(new Font(decodeString(""), 0, 12));
    		byteHexField.setBackground(new Color(255, 255, 255, 128));
    		byteHexField.setOpaque(false);
    		byteHexField.setPreferredSize(new Dimension(60, 18));

    		bytePanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
    		bytePanel.setLayout(byteLayout);
    		// A bottom inset of 3 separates this row from the next one; the decimal row above has
    		// no such inset.
    		this.add(bytePanel, new GridBagConstraints(0, ++rowCounter, 2, 1, 0, 0, 
                                   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));
    		bytePanel.add(byteDecimalLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    		bytePanel.add(byteDecimalField,    new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		bytePanel.add(byteHexLabel,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
    		bytePanel.add(byteHexField,    new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		    bytePanel.setOpaque(false);
		}

		// The word row, backed by JisCodec's SJIS conversions, is built only when the second probe
		// in initFlags matched.
		if (secondGroupEnabled) {
    		wordDecimalLabel.setPreferredSize(new Dimension(40, 17));
    		wordDecimalLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		wordDecimalField.addKeyListener(new WordDecKeyListener(this));

    		wordHexLabel.setPreferredSize(new Dimension(40, 17));
    		wordHexLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		wordHexField.addKeyListener(new WordHexKeyListener(this));

    		wordDecimalField.setFont(new Font(decodeString(""), 0, 12));
    		wordDecimalField.setBackground(new Color(255, 255, 255, 128));
    		wordDecimalField.setOpaque(false);
    		wordDecimalField.setPreferredSize(new Dimension(60, 18));
    		wordHexField.setBackground(new Color(255, 255, 255, 128));
    		wordHexField.setOpaque(false);
    		wordHexField.setFont(new Font(decodeString(""), 0, 12));
    		wordHexField.setPreferredSize(new Dimension(60, 18));

    		wordPanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
    		wordPanel.setLayout(wordLayout);
    		this.add(wordPanel, new GridBagConstraints(0, ++rowCounter, 2, 1, 0, 0, 
                                   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));
    		wordPanel.add(wordDecimalLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    		wordPanel.add(wordDecimalField,    new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		wordPanel.add(wordHexLabel,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
    		wordPanel.add(wordHexField,    new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		wordPanel.setOpaque(false);
		}

		// The dword row, backed by JisCodec's EUC conversions, is built only when the third probe
		// in initFlags matched.
		if (thirdGroupEnabled) {
    		dwordDecimalLabel.setPreferredSize(new Dimension(40, 17));
    		dwordDecimalLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		dwordDecimalField.addKeyListener(new DwordDecKeyListener(this));

    		dwordHexLabel.setPreferredSize(new Dimension(40, 17));
    		dwordHexLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")));
    		dwordHexField.addKeyListener(new DwordHexKeyListener(this));

    		dwordDecimalField.setFont(new Font(decodeString(""), 0, 12));
    		dwordDecimalField.setBackground(new Color(255, 255, 255, 128));
    		dwordDecimalField.setOpaque(false);
    		dwordDecimalField.setPreferredSize(new Dimension(60, 18));
    		dwordHexField.setFont(new Font(decodeString(""), 0, 12));
    		dwordHexField.setBackground(new Color(255, 255, 255, 128));
    		dwordHexField.setOpaque(false);
    		dwordHexField.setPreferredSize(new Dimension(60, 18));

    		dwordPanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
    		dwordPanel.setLayout(new GridBagLayout());
    		this.add(dwordPanel, new GridBagConstraints(0, ++rowCounter, 2, 1, 0, 0, 
                                   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));
    		dwordPanel.add(dwordDecimalLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    		dwordPanel.add(dwordDecimalField,    new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		dwordPanel.add(dwordHexLabel,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
    		dwordPanel.add(dwordHexField,    new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		dwordPanel.setOpaque(false);
		}

		// The double row shares firstGroupEnabled with the byte row, so both appear or vanish
		// together. It is given gridwidth 1, unlike every other row, so it occupies only the first
		// outer column.
		if (firstGroupEnabled) {
    		doubleLabel.setPreferredSize(new Dimension(40, 17));
    		doubleField.addKeyListener(new DoubleKeyListener(this));

    		doubleField.setFont(new Font(decodeString(""), 0, 12));
    		doubleField.setBackground(new Color(255, 255, 255, 128));
    		doubleField.setOpaque(false);
    		doubleField.setPreferredSize(new Dimension(60, 18));

    		doublePanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
    		doublePanel.setLayout(new GridBagLayout());
    		this.add(doublePanel, new GridBagConstraints(0, ++rowCounter, 1, 1, 0, 0, 
                                   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));

    		doublePanel.add(doubleLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 
                                   GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    		doublePanel.add(doubleField,    new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    		doublePanel.setOpaque(false);
		}

		// The char row has no flag guarding it and is always built; its values come from Editor
		// lookups rather than from JisCodec.
		charDecimalLabel.setPreferredSize(new Dimension(40, 17));
		charDecimalLabel.setText(decodeString(""));
		charDecimalField.addKeyListener(new CharDecKeyListener(this));

		charHexLabel.setPreferredSize(new Dimension(40, 17));
		charHexLabel.setText(decodeString(""));
		charHexField.addKeyListener(new CharHexKeyListener(this));

		charDecimalField.setFont(new Font(decodeString(""), 0, 12));
		charDecimalField.setBackground(new Color(255, 255, 255, 128));
		charDecimalField.setOpaque(false);
		charDecimalField.setPreferredSize(new Dimension(60, 18));
		charHexField.setFont(new Font(decodeString(""), 0, 12));
		charHexField.setBackground(new Color(255, 255, 255, 128));
		charHexField.setOpaque(false);
		charHexField.setPreferredSize(new Dimension(60, 18));

		charPanel.setBorder(new TitledBorder(new TwoLineBorder(), decodeString("")));
		charPanel.setLayout(new GridBagLayout());
		this.add(charPanel, new GridBagConstraints(0, ++rowCounter, 2, 1, 0, 0, 
                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));

		charPanel.add(charDecimalLabel,   new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 
                               GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		charPanel.add(charDecimalField,    new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		charPanel.add(charHexLabel,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 
                               GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
		charPanel.add(charHexField,    new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, 
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		charPanel.setOpaque(false);

		// This empty filler in the last row has weighty 1 and fill BOTH, so it takes all spare
		// vertical space. That holds the groups at the top of the panel instead of letting
		// GridBagLayout center the whole grid vertically.
		JLabel d = new JLabel();
		this.add(d, new GridBagConstraints(0, ++rowCounter, 2, 1, 0, 1, 
                               GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    
	   /**
	    * Narrows the typed number to a char, which keeps only the low 16 bits: 65601 (hex 10041)
	    * becomes 65 (hex 41). If ObservablePanel.flag is 0 and the Editor accepts the char, the
	    * other fields are rewritten first and then applyCell hands the char to the Editor.
	    * Otherwise every other field is blanked while the typed text stays in place.
	    */
	   private void handleDecimalInput(java.awt.event.KeyEvent e) {
	      // Takes a snapshot of the shared ObservablePanel.flag on entry; every later check in
	      // this method tests this local copy.
	      int flag = ObservablePanel.flag;
	      int value = decimalField.getValue();
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_DECIMAL);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_DECIMAL);
	   }

	   /**
	    * Follows the same flow as handleDecimalInput but reads the hex field; the typed value is
	    * used directly as the char code.
	    */
	   private void handleHexInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = decimalHexField.getValue();
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_HEX);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_HEX);
	   }

	   /**
	    * The typed value is passed through JisCodec.jisEscapeToChar before the usual allow, update
	    * and apply steps. updateFields fills this same field from jisEscapedCode.
	    */
	   private void handleByteDecimalInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = byteDecimalField.getValue();
	      value = JisCodec.jisEscapeToChar(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_BYTE_DECIMAL);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_BYTE_DECIMAL);
	   }

	   /**
	    * Same conversion and flow as handleByteDecimalInput, reading the byte hex field instead.
	    */
	   private void handleByteHexInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = byteHexField.getValue();
	      value = JisCodec.jisEscapeToChar(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_BYTE_HEX);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_BYTE_HEX);
	   }

	   /**
	    * Converts the value through JisCodec.charFromKuten and also requires exactly four
	    * characters of text before accepting it. For example, typing "16" leaves a two-character
	    * text, so the other fields stay blank until four digits are present.
	    */
	   private void handleDoubleInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = doubleField.getValue();
	      value = JisCodec.charFromKuten(value);
	      char c = (char) value;
	      if (flag == 0) {
    	      if (model.isCharAllowed(c)) {
    	          if (flag == 0) {
	                  if (doubleField.getText().length() == 4) {
	                      updateFields(c, SOURCE_DOUBLE);
	                      model.applyCell(c, this);
	                      if (flag == 0) return;
	                  }
	              }
	          }
	      }
	      clearFieldsExcept(SOURCE_DOUBLE);
	   }

	   /**
	    * Converts the value with JisCodec.charFromSjisWord; updateFields fills this field from
	    * sjisCodeFromChar.
	    */
	   private void handleWordDecimalInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = wordDecimalField.getValue();
	      value = JisCodec.charFromSjisWord(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_WORD_DECIMAL);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_WORD_DECIMAL);
	   }

	   /**
	    * Same conversion and flow as handleWordDecimalInput, reading the word hex field instead.
	    */
	   private void handleWordHexInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = wordHexField.getValue();
	      value = JisCodec.charFromSjisWord(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_WORD_HEX);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_WORD_HEX);
	   }

	   /**
	    * Converts the value with JisCodec.charFromEucWord; updateFields fills this field from
	    * eucCodeFromChar.
	    */
	   private void handleDwordDecimalInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = dwordDecimalField.getValue();
	      value = JisCodec.charFromEucWord(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_DWORD_DECIMAL);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_DWORD_DECIMAL);
	   }

	   /**
	    * Same conversion and flow as handleDwordDecimalInput, reading the dword hex field instead.
	    */
	   private void handleDwordHexInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      int value = dwordHexField.getValue();
	      value = JisCodec.charFromEucWord(value);
	      char c = (char) value;
	      if (flag == 0) {
	          if (model.isCharAllowed(c)) {
	              updateFields(c, SOURCE_DWORD_HEX);
	              model.applyCell(c, this);
	              if (flag == 0) return;
	          }
	      }
	      clearFieldsExcept(SOURCE_DWORD_HEX);
	   }

	   /**
	    * The typed number is cast to short before model.charForShort looks it up, so values above
	    * 32767 wrap (40000 becomes -25536). The Editor is not asked isCharAllowed here. A
	    * looked-up char of 0 counts as no match and blanks the other fields, as does a nonzero
	    * ObservablePanel.flag.
	    */
	   private void handleCharDecimalInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      short value = (short) charDecimalField.getValue();
	      char c = model.charForShort(value);
	      if (flag == 0) {
	          if (c > 0) {
	              updateFields(c, SOURCE_CHAR_DECIMAL);
	              model.applyCell(c, this);
	          } else 
	              clearFieldsExcept(SOURCE_CHAR_DECIMAL);
	      }
	      if (flag == 0) return;
	      clearFieldsExcept(SOURCE_CHAR_DECIMAL);
	   }

	   /**
	    * Mirrors handleCharDecimalInput, including the short cast and the zero check, but looks
	    * the value up with model.charForShortAlt.
	    */
	   private void handleCharHexInput(java.awt.event.KeyEvent e) {
	      int flag = ObservablePanel.flag;
	      short value = (short) charHexField.getValue();
	      char c = model.charForShortAlt(value);
	      if (flag == 0) {
	          if (c > 0) {
	              updateFields(c, SOURCE_CHAR_HEX);
	              model.applyCell(c, this);
	          } else 
	              clearFieldsExcept(SOURCE_CHAR_HEX);
	      }
	      if (flag == 0) return;
	      clearFieldsExcept(SOURCE_CHAR_HEX);
	   }

	   /**
	    * Writes the char's code into every field except the one named by source, so the text the
	    * user is typing is not overwritten. Values appear in decimal and in upper-cased hex,
	    * because Integer.toHexString yields lowercase letters; c = 0x5929 gives "22825" and
	    * "5929". Groups whose flag is off are skipped, and each write is guarded by the flag
	    * snapshot taken on entry.
	    */
	   public void updateFields(int c, int source) {
	      int flag = ObservablePanel.flag;
	      if (flag == 0) {
	          if (source != SOURCE_DECIMAL) 
	              decimalField.setText("" + c);
	      }
	      if (flag == 0) {
	          if (source != SOURCE_HEX) 
	              decimalHexField.setText(Integer.toHexString(c).toUpperCase());
	      }
	      if (flag == 0) {
	          if (firstGroupEnabled) {
    	          // A single escaped code feeds both byte fields, while the double field gets
    	          // kutenFromChar formatted through decimalFormat.
    	          int cb = JisCodec.jisEscapedCode(c);
    	          if (flag == 0) {
    	              if (source != SOURCE_BYTE_DECIMAL) 
    	                  byteDecimalField.setText("" + cb);
    	          }
    	          if (flag == 0) {
    	              if (source != SOURCE_BYTE_HEX) 
    	                  byteHexField.setText(Integer.toHexString(cb).toUpperCase());
    	          }
    	          if (flag == 0) {
    	              if (source != SOURCE_DOUBLE) 
    	                  doubleField.setText(decimalFormat.format(JisCodec.kutenFromChar(c)));
    	          }
	          }
	      }
	      if (flag == 0) {
	          if (secondGroupEnabled) {
    	          // One SJIS code from sjisCodeFromChar feeds both word fields.
    	          int cb = JisCodec.sjisCodeFromChar(c);
    	          if (flag == 0) {
    	              if (source != SOURCE_WORD_DECIMAL) 
    	                  wordDecimalField.setText("" + cb);
    	          }
    	          if (flag == 0) {
    	              if (source != SOURCE_WORD_HEX) 
    	                  wordHexField.setText(Integer.toHexString(cb).toUpperCase());
    	          }
	          }
	      }
	      if (flag == 0) {
	          if (thirdGroupEnabled) {
    	          // One EUC code from eucCodeFromChar feeds both dword fields.
    	          int cb = JisCodec.eucCodeFromChar(c);
    	          if (flag == 0) {
    	              if (source != SOURCE_DWORD_DECIMAL) 
    	                  dwordDecimalField.setText("" + cb);
    	          }
    	          if (flag == 0) {
    	              if (source != SOURCE_DWORD_HEX) 
    	                  dwordHexField.setText(Integer.toHexString(cb).toUpperCase());
    	          }
	          }
	      }
	      if (flag == 0) {
	          if (source != SOURCE_CHAR_DECIMAL) {
	              // The char fields show Editor lookups through getIntA and getIntB; a result of 0
	              // or below appears as an empty field rather than as a number.
	              int cd = model.getIntA(c);
	              if (flag == 0) {
	                  if (cd > 0) 
	                      charDecimalField.setText("" + cd);
	                  else 
	                      charDecimalField.setText("");
	              }
	          }
	      }
	      if (flag == 0) {
	          // Returning here leaves charHexField untouched when it is the source. For any other
	          // source, getIntB is queried and written out in base ten through string
	          // concatenation.
	          if (source == SOURCE_CHAR_HEX) return;
	      }
	      int cd = model.getIntB(c);
	      if (flag == 0) {
	          if (cd > 0) 
	              charHexField.setText("" + cd);
	          else 
	              charHexField.setText("");
	      }
	   }
	   
	   /**
	    * Blanks every field except the source, including fields of disabled groups. Those fields
	    * are never added to the panel, so clearing them has no visible effect. Passing SOURCE_NONE
	    * keeps no field.
	    */
	   public void clearFieldsExcept(int source) {
	      if (source != SOURCE_DECIMAL) 
	          decimalField.setText("");
	      if (source != SOURCE_HEX) 
	          decimalHexField.setText("");
	      if (source != SOURCE_BYTE_DECIMAL) 
	          byteDecimalField.setText("");
	      if (source != SOURCE_BYTE_HEX) 
	          byteHexField.setText("");
	      if (source != SOURCE_DOUBLE) 
	          doubleField.setText("");
	      if (source != SOURCE_WORD_DECIMAL) 
	          wordDecimalField.setText("");
	      if (source != SOURCE_WORD_HEX) 
	          wordHexField.setText("");
	      if (source != SOURCE_DWORD_DECIMAL) 
	          dwordDecimalField.setText("");
	      if (source != SOURCE_DWORD_HEX) 
	          dwordHexField.setText("");
	      if (source != SOURCE_CHAR_DECIMAL) 
	          charDecimalField.setText("");
	      if (source != SOURCE_CHAR_HEX) 
	          charHexField.setText("");
	   }

	  /**
	   * Called by the Editor this panel is registered with. SOURCE_NONE makes updateFields rewrite
	   * every field from the Editor's current code, including any field the user may be editing.
	   */
	  public void onStateChanged() {
	      updateFields(model.getCode(), SOURCE_NONE);
	  }

	  /**
	   * Refresh notifications leave all fields as they are.
	   */
	  public void onRefresh() {
	      // nothing
	  }

	  /**
	   * Unregisters from any previous Editor before registering with the new one, so only one
	   * Editor drives this panel at a time. The argument must not be null, because addListener is
	   * called on it unconditionally.
	   */
	  public void setModel(Editor model) {
	      if (this.model != null)
	        this.model.removeListener(this);
	      this.model = model;
	      model.addListener(this);
	  }

    // each encoding group is shown only if its codec maps a sample character to the expected code
    private void initFlags() {
        // A mismatch also makes updateFields skip that group's conversions. The first probe
        // decides both the byte and the double rows.
        firstGroupEnabled = JisCodec.jisEscapedCode(0x5929) == 0x4537;
        secondGroupEnabled = JisCodec.sjisCodeFromChar(0x5929) == 0x9356;
        thirdGroupEnabled = JisCodec.eucCodeFromChar(0x5929) == 0xC5B7;
    }

    /**
     * These package-level static methods let code in this package that holds a panel run its
     * private input handlers; each one only forwards the event.
     */
    static void dispatchCharHexInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleCharHexInput(event);
    }

    static void dispatchCharDecimalInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleCharDecimalInput(event);
    }

    static void dispatchDwordHexInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleDwordHexInput(event);
    }

    static void dispatchDwordDecimalInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleDwordDecimalInput(event);
    }

    static void dispatchWordHexInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleWordHexInput(event);
    }

    static void dispatchWordDecimalInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleWordDecimalInput(event);
    }

    static void dispatchDoubleInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleDoubleInput(event);
    }

    static void dispatchByteHexInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleByteHexInput(event);
    }

    static void dispatchByteDecimalInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleByteDecimalInput(event);
    }

    static void dispatchHexInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleHexInput(event);
    }

    static void dispatchDecimalInput(NumberConversionPanel panel, KeyEvent event) {
        panel.handleDecimalInput(event);
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString(String src) {
        // Works on the new array returned by toCharArray, so the argument string is left
        // unchanged. Char i is XORed with keys[i % 5], so index 7 uses keys[2], which is 19.
        // Applying the method twice returns the original input, since XOR with the same key undoes
        // itself.
        char[] chars = src.toCharArray();
        int len = chars.length;
        int[] keys = {7, 53, 19, 45, 70};
        int i = 0;
        while (i < len) {
            chars[i] = (char) (chars[i] ^ keys[i % 5]);
            i++;
        }
        return new String(chars);
    }
}
