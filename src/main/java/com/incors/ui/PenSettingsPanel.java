/*
 * Edits pen settings held in a SelectionPanel: a tool picked with four radio buttons, an on/off
 * option, a pen size slider and a pen color shown as a swatch. The controls and the SelectionPanel
 * are kept apart: resetState copies the settings into the controls, and onAction copies the
 * controls back and then calls notifyListeners. load fills the settings from Properties, using a
 * default for each value it cannot parse, then calls resetState; save writes the current settings
 * out. A color picked in the lazily built chooser dialog only changes the swatch until onAction
 * commits it.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;

import com.incors.swing.TwoLineBorder;

public class PenSettingsPanel extends ObservablePanel implements ActionListener
{
  /**
   * Resource, bundle and property keys are kept in encoded form and passed through decode before
   * each use.
   */
  private final static String emptyKeyOne="";
  private final static String emptyKeyTwo="";
  private final static String emptyKeyThree="";
  private final static String emptyKeyFour="";
  /**
   * Backing store for the settings; onAction writes it, while resetState, save and the getters
   * read it.
   */
  private SelectionPanel settings;
  private ImageIcon icon;
  private JColorChooser colorChooser;
  /**
   * Placeholder; createColorChooser replaces it with the chooser dialog the first time the color
   * button is pressed.
   */
  private JDialog colorDialog = new JDialog();
  private JRadioButton firstRadio=new JRadioButton();
  private JRadioButton secondRadio=new JRadioButton();
  private JRadioButton thirdRadio=new JRadioButton();
  private JRadioButton fourthRadio=new JRadioButton();
  private ButtonGroup radioGroup=new ButtonGroup();
  private JCheckBox optionCheckBox=new JCheckBox();
  private JSlider sizeSlider=new JSlider();
  private JButton colorButton=new JButton();
  private JPanel sizePanel=new JPanel( false );
  private JPanel radioPanel=new JPanel( false );
  private JPanel bottomPanel=new JPanel( false );
  /**
   * Its background doubles as the pending pen color: the chooser's OK writes it, onAction commits
   * it to the settings, and resetState reloads it.
   */
  private JLabel swatch=new JLabel();

  /**
   * An exception while loading the icon or building the UI is printed and swallowed, so neither
   * step aborts construction; after such a failure the icon stays null or the layout is left
   * partly built.
   */
  public PenSettingsPanel( SelectionPanel settings )
  {
    super( false );
    try
    {
      icon=new ImageIcon( this.getClass().getClassLoader().getResource(decode(emptyKeyOne)) );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    this.settings=settings;
    try
    {
      buildUi();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Lays the panel out as one GridBag column: the radio panel at row 0, the size slider at row 1,
   * and the color button beside the swatch at row 2; every visible label comes from the resource
   * bundle.
   */
  private void buildUi() throws Exception
  {
    this.setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );
    this.setLayout( new GridBagLayout() );
    colorButton.setMinimumSize( new Dimension(109, 27) );
    colorButton.setPreferredSize( new Dimension(109, 27) );
    colorButton.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    colorButton.addActionListener (new ColorActionListener( this ) );
    sizePanel.setLayout( new BorderLayout() );
    radioPanel.setLayout( new GridLayout(0,1) );
    radioPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder(new TwoLineBorder(),
        " "+ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour))+" "),
        BorderFactory.createEmptyBorder(5,10,5,10) ) );
    sizePanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder(new TwoLineBorder(),
        " "+ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour))+" "),
        BorderFactory.createEmptyBorder(10,5,10,5) ) );
    bottomPanel.setLayout( new BorderLayout(10,0) );
    swatch.setBorder( BorderFactory.createLineBorder(Color.black, 1) );
    swatch.setMinimumSize( new Dimension(60, 17) );
    swatch.setPreferredSize( new Dimension(60, 17) );
    swatch.setOpaque( true );
    bottomPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder(new TwoLineBorder(),
        " "+ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour))+" "),
        BorderFactory.createEmptyBorder(5,10,5,10) ) );
    optionCheckBox.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    optionCheckBox.addChangeListener (new OptionStateListener( this ) );
    // The ButtonGroup keeps at most one radio selected; the first starts selected so onAction
    // finds a choice even before resetState runs.
    radioGroup.add( firstRadio );
    radioGroup.add( secondRadio );
    radioGroup.add( thirdRadio );
    radioGroup.add( fourthRadio );
    firstRadio.setSelected( true );
    firstRadio.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    secondRadio.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    thirdRadio.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    fourthRadio.setText( ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)) );
    // Range 2 to 18 starting at 12; minor spacing 1 with snapping gives whole-number steps, and
    // major spacing 4 puts labels at 2, 6, 10, 14 and 18.
    sizeSlider.setMinimum( 2 );
    sizeSlider.setMaximum( 18 );
    sizeSlider.setValue( 12 );
    sizeSlider.setMinorTickSpacing( 1 );
    sizeSlider.setMajorTickSpacing( 4);
    sizeSlider.setSnapToTicks( true );
    sizeSlider.setPaintTicks( true );
    sizeSlider.setPaintLabels( true );
    this.add( sizePanel,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    sizePanel.add( sizeSlider, BorderLayout.CENTER );
    this.add( radioPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    radioPanel.add( firstRadio, null );
    radioPanel.add( secondRadio, null );
    radioPanel.add( thirdRadio, null );
    radioPanel.add( fourthRadio, null );
    radioPanel.add( optionCheckBox, null );
    this.add( bottomPanel,  new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    bottomPanel.add( colorButton, BorderLayout.WEST );
    bottomPanel.add( swatch, BorderLayout.CENTER );
  }

  private void createColorChooser()
  {
    colorChooser=new JColorChooser();
    // The array is read before any removal, so ps[2] still names the panel that was third
    // originally even after ps[0] has been removed.
    AbstractColorChooserPanel[] ps=colorChooser.getChooserPanels();
    colorChooser.removeChooserPanel( ps[0] );
    colorChooser.removeChooserPanel( ps[2] );
    colorChooser.setPreviewPanel( new JPanel() );
    // The dialog is modal and uses this panel as its OK listener with no cancel listener, so
    // cancelling leaves the swatch untouched.
    colorDialog=
        JColorChooser.createDialog(
            this,
            ResourceBundle.getBundle(decode(emptyKeyThree)).getString(decode(emptyKeyFour)),
            true,
            colorChooser,
            this,
            null
            );
  }

  private void onColorButton( ActionEvent ae )
  {
    // Built on the first press only; later presses reuse the same chooser and dialog.
    if (colorChooser==null) createColorChooser();
    // Seeding the chooser with the swatch makes the dialog open on the pending color rather than a
    // stale one.
    colorChooser.setColor( swatch.getBackground() );
    // Because the dialog is modal this call blocks until it closes; by then an OK press has
    // already updated the swatch through actionPerformed.
    colorDialog.setVisible( true );
    java.lang.System.gc();
  }

  /**************** Event handlers ****************/

  public void actionPerformed( ActionEvent ae )
  {
    // Called by the chooser dialog's OK button; the null check covers a call made before the
    // chooser exists. Only the swatch changes here; the settings change in onAction.
    if (colorChooser!=null)
    {
      Color cl=colorChooser.getColor();
      swatch.setBackground( cl );
    }
  }

  /**
   * Turns all four tool radios on or off together; resetState ties this to the interactive
   * setting.
   */
  private void setRadiosEnabled( boolean enabled )
  {
    firstRadio.setEnabled( enabled );
    secondRadio.setEnabled( enabled );
    thirdRadio.setEnabled( enabled );
    fourthRadio.setEnabled( enabled );
  }

  /**************** Pane override ****************/

  public void onCancel() { }

  public void onAction()
  {
	  // With ObservablePanel.flag at zero, the radios map to tool codes in this order: third to 1,
	  // second to 0, fourth to 2, first to 3, leaving the block at the first selected one. For
	  // example, with the fourth radio selected, tool 2 is stored.
	  int b=ObservablePanel.flag;
    boolean selected=thirdRadio.isSelected();
    done:
    {
      if (b==0)
      {
        if (selected)
        {
          settings.setTool( 1 );
          if (b==0) break done;
        }
        selected=secondRadio.isSelected();
      }
      if (b==0)
      {
        if (selected)
        {
          settings.setTool( 0 );
          if (b==0) break done;
        }
        selected=fourthRadio.isSelected();
      }
      if (b==0)
      {
        if (selected)
        {
          settings.setTool( 2 );
          if (b==0) break done;
        }
        if (b!=0)
        {
          notifyListeners();
          return;
        }
        selected=firstRadio.isSelected();
      }
      if (selected)
      {
        settings.setTool( 3 );
      }
    }
    // The option, the slider's whole-number value and the swatch color are committed together
    // before listeners are told.
    settings.setInteractive( optionCheckBox.isSelected() );
    settings.setPenSize( sizeSlider.getValue() );
    settings.setPenColor( swatch.getBackground() );
    notifyListeners();
  }

  public boolean isFinished() { return true; }

  public void tick() { }

  public void resetState()
  {
	  // Reverses the mapping in onAction: with flag zero, tool 1 selects the third radio, 0 the
	  // second, 2 the fourth, and any other value, including 3, the first. The tool is read from
	  // the settings again before each comparison.
	  int b=ObservablePanel.flag;
    int count=settings.getTool();
    int expected=1;
    done:
    {
      compare:
      {
        if (b==0)
        {
          if (count==expected)
          {
            thirdRadio.setSelected( true );
            if (b==0) break done;
          }
          count=settings.getTool();
          expected=0;
          if (b!=0) break compare;
        }
        if (count==expected)
        {
          secondRadio.setSelected( true );
          if (b==0) break done;
        }
        if (b!=0)
        {
          swatch.setBackground( settings.getColor() );
          return;
        }
        count=settings.getTool();
        expected=2;
      }
      if (count==expected)
      {
        fourthRadio.setSelected( true );
      }
      else
      {
        firstRadio.setSelected( true );
      }
    }
    optionCheckBox.setSelected( settings.isInteractive() );
    // The radios are enabled only while the option is on, matching the check box set just above.
    setRadiosEnabled( settings.isInteractive() );
    // The cast truncates, so a loaded size of 10.7 shows as 10; JSlider clamps a value outside 2
    // to 18 to the nearer end.
    sizeSlider.setValue( (int)settings.getPenSize() );
    swatch.setBackground( settings.getColor() );
  }

  /**************** Abstract panel ****************/

  public Icon getIcon()
  {
    return icon;
  }

  public void save( Properties properties )
  {
    // Each value is turned into text by string concatenation; the color goes out as the packed int
    // from getRGB, alpha included.
    properties.setProperty( decode(emptyKeyOne), emptyKeyOne+settings.getTool() );
    properties.setProperty( decode(emptyKeyOne), emptyKeyOne+settings.getPenSize() );
    properties.setProperty( decode(emptyKeyOne), emptyKeyOne+settings.getColor().getRGB() );
    properties.setProperty( decode(emptyKeyOne), emptyKeyOne+settings.isInteractive() );
  }

  public void load( Properties properties )
  {
	  // Each setting is parsed on its own, so one bad or missing entry does not block the rest. A
	  // missing key makes getProperty return null, which makes the parse or the equalsIgnoreCase
	  // call throw, so the default applies: tool 1, size 10, black, interactive on.
	  int b=ObservablePanel.flag;
    try
    {
      int v=Integer.parseInt( properties.getProperty(decode(emptyKeyOne)) );
      settings.setTool( v );
    }
    catch( Exception e )
    {
      settings.setTool( 1 );
    }
    try
    {
      double v=Double.parseDouble( properties.getProperty( decode(emptyKeyOne) ) );
      settings.setPenSize( v );
    }
    catch( Exception e )
    {
      settings.setPenSize( 10 );
    }
    try
    {
      // new Color(int) reads only the low 24 bits, so any alpha saved through getRGB is dropped
      // and the color loads opaque.
      Color cc=new Color(Integer.parseInt(properties.getProperty(decode(emptyKeyOne))));
      settings.setPenColor( cc );
    }
    catch( Exception e )
    {
      settings.setPenColor( Color.black );
    }
    try
    {
      String v=properties.getProperty( decode(emptyKeyOne) );
      // With flag zero the option turns off only when the stored text matches the decoded key,
      // ignoring case; any other text turns it on.
      if (b==0) {
	      if (v.equalsIgnoreCase( decode(emptyKeyOne) )) {
	        settings.setInteractive( false );
	        if (b!=0) {
	        	  settings.setInteractive( true );}}
	      else {
	        settings.setInteractive( true );}}
    }
    catch( Exception e )
    {
      settings.setInteractive( true );
    }
    // Pushes the loaded values into the controls so the panel matches the settings.
    resetState();
  }
  
  /**************** Convenience functions ****************/
  
  public int getTool()
  {
    // These getters read the settings, not the controls, so edits not yet committed by onAction
    // are not visible through them.
    return settings.getTool();
  }

  public Color getColor()
  {
    return settings.getColor();
  }

  public double getPenSize()
  {
    return settings.getPenSize();
  }

  public boolean isInteractive()
  {
    return settings.isInteractive();
  }

  // Package-level access to private members of a panel.
  static void enableRadios( PenSettingsPanel panel, boolean enabled )
  {
    panel.setRadiosEnabled( enabled );
  }

  static void colorButtonPressed( PenSettingsPanel panel, ActionEvent ae )
  {
    panel.onColorButton( ae );
  }

  static JCheckBox getOptionCheckBox( PenSettingsPanel panel )
  {
    return panel.optionCheckBox;
  }

  // XORs each character with a repeating five-value key.
  private static String decode(String enc_str)
  {
    // Index i takes the key value at position i%5, so index 7 uses the third value. Since XOR
    // undoes itself, decoding a result again returns the input.
    char[] chars=enc_str.toCharArray();
    int length=chars.length;
    int i=0;
    while (i<length)
    {
      int key;
      switch (i%5)
      {
        case 0: key=0x25; break;
        case 1: key=0x62; break;
        case 2: key=0x34; break;
        case 3: key=0x1c; break;
        default: key=0x6b; break;
      }
      chars[i]=(char)(chars[i]^key);
      i++;
    }
    return new String(chars);
  }

}
