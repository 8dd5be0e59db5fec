/*
 * An options page that lets the user switch three flags of a shared Editor on or off, each through
 * a check box with a 20-point vector-font label beside it. The constructor loads an icon, builds
 * the layout and then registers with FontManager, so later font changes reach apply(). save and
 * load move the three Editor flags to and from a Properties object. resetState copies the Editor
 * flags into the boxes, and onAction copies the boxes back into the Editor. Resource names, label
 * texts and property keys all pass through decode.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import com.incors.font.VectorFontLabel;
import com.incors.swing.FontApplier;
import com.incors.swing.TwoLineBorder;

public class OptionsPanel extends ObservablePanel implements FontApplier
{
  private final static String emptyKeyOne="";
  private final static String emptyKeyTwo="";
  private final static String emptyKeyThree="";
  private boolean initialized=false;
  private ImageIcon icon;
  private Editor settings;
  private JPanel checkPanel=new JPanel();
  private JCheckBox firstCheckBox=new JCheckBox();
  private JCheckBox secondCheckBox=new JCheckBox();
  private JCheckBox thirdCheckBox=new JCheckBox();
  private BorderLayout borderLayout=new BorderLayout();
  private GridBagLayout gridBagLayout=new GridBagLayout();
  private JLabel firstLabel=new VectorFontLabel();
  private JLabel secondLabel=new VectorFontLabel();
  private JLabel thirdLabel=new VectorFontLabel();

  public OptionsPanel( Editor settings )
  {
    this.settings=settings;
    try
    {
      // A failure here is only printed and icon stays null, so getIcon can return null while the
      // rest of the panel still builds.
      icon=new ImageIcon( this.getClass().getClassLoader().getResource( decode(emptyKeyOne) ) );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    try
    {
      buildUi();
      // Registration comes after buildUi, so apply() never restyles labels that are not yet in the
      // layout. If buildUi throws, the panel is never registered.
      FontManager.addFontListener(this);
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  private void buildUi() throws Exception
  {
    setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );
    firstCheckBox.setText( ResourceBundle.getBundle(decode(emptyKeyTwo)).getString(decode(emptyKeyThree)) );
    secondCheckBox.setText(ResourceBundle.getBundle(decode(emptyKeyTwo)).getString(decode(emptyKeyThree)) );
    thirdCheckBox.setText(ResourceBundle.getBundle(decode(emptyKeyTwo)).getString(decode(emptyKeyThree)) );
    // Every box starts selected until tick or resetState copies in the Editor's real flags.
    firstCheckBox.setSelected( true );
    secondCheckBox.setSelected( true );
    thirdCheckBox.setSelected( true );
    checkPanel.setLayout( gridBagLayout );
    checkPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder(new TwoLineBorder(),
        " "+ResourceBundle.getBundle(decode(emptyKeyTwo)).getString(decode(emptyKeyThree))+" "),
        BorderFactory.createEmptyBorder(10,10,10,10) ) );
    this.setLayout( borderLayout );
    // The 20-point size matches the one apply() derives, so labels keep the same size when the
    // font changes.
    Font f=FontManager.resolveFont().deriveFont(20.0f);
    firstLabel.setFont( f );
    secondLabel.setFont( f );
    thirdLabel.setFont( f );
    firstLabel.setText( decode(emptyKeyOne) );
    secondLabel.setText( decode(emptyKeyOne) );
    thirdLabel.setText( decode(emptyKeyOne) );
    this.add( checkPanel, BorderLayout.CENTER );
    // Check boxes fill column 0 in rows 0 to 2, and each label sits in column 1 of the same row.
    checkPanel.add( firstCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
    checkPanel.add( secondCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
    checkPanel.add( thirdCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
    // Only this label has weightx 1.0, so column 1 takes all extra width. The third label spans
    // two columns.
    checkPanel.add( firstLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    checkPanel.add( secondLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    checkPanel.add( thirdLabel, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
  }

  /* Abstract impl. */

  public Icon getIcon()
  {
    return icon;
  }

  public void save( Properties properties )
  {
    // Each flag is stored as the text of its boolean with emptyKeyOne in front.
    properties.setProperty( decode(emptyKeyOne), emptyKeyOne+settings.isKanjiEnabled() );
    properties.setProperty(decode(emptyKeyOne), emptyKeyOne+settings.isKatakanaEnabled());
    properties.setProperty(decode(emptyKeyOne), emptyKeyOne+settings.isHiraganaEnabled());
  }

  public void load( Properties properties )
  {
    // The flag is read once. Each of the three blocks below changes a setting only when it is 0,
    // so for any other value the Editor keeps its current flags.
    int b=ObservablePanel.flag;
    try
    {
      // If the key is absent, v is null and equalsIgnoreCase throws a NullPointerException. The
      // catch then enables kanji.
      String v=properties.getProperty( decode(emptyKeyOne) );
      if (b==0)
      {
        // A case-insensitive match turns the flag off, and any other stored text turns it on.
        if (v.equalsIgnoreCase( decode(emptyKeyOne)) )
        {
          settings.setKanjiEnabled( false );
          if(b!=0)
          {
        	  settings.setKanjiEnabled(true);
          }
        } else {
        	settings.setKanjiEnabled( true );
        }
      }

    }
    catch(Exception e)
    {
      settings.setKanjiEnabled( true );
    }
    try
    {
      // Same steps as the kanji block. A missing key leads through the exception to katakana being
      // enabled.
      String v=properties.getProperty( decode(emptyKeyOne) );
      if(b==0)
      {
        if (v.equalsIgnoreCase( decode(emptyKeyOne)) )
        {
          settings.setKatakanaEnabled( false );
          if (b!=0)
          {
        	  settings.setKatakanaEnabled(true);
          }
        } else {
        	settings.setKatakanaEnabled( true );
        }
      }

    }
    catch( Exception e )
    {
      settings.setKatakanaEnabled( true );
    }
    try
    {
      // A missing key again reaches the catch, which enables hiragana.
      String v=properties.getProperty( decode(emptyKeyOne) );
      if (b==0)
      {
        if (v.equalsIgnoreCase( decode(emptyKeyOne) ))
        {
          settings.setHiraganaEnabled( false );
          if (b==0)
          {
        	  // Returning here ends load after hiragana is disabled, so the line that enables it
        	  // is skipped.
        	  return;
          }
        }
        settings.setHiraganaEnabled( true );
      }
    }
    catch( Exception e )
    {
    	settings.setHiraganaEnabled( true );
    }
  }

  /**
   * Pushes the current box states into the Editor. onCancel leaves the Editor untouched, so
   * resetState can later restore the boxes from it.
   */
  public void onAction()
  {
	  settings.setKanjiEnabled( firstCheckBox.isSelected() );
    settings.setKatakanaEnabled( secondCheckBox.isSelected() );
    settings.setHiraganaEnabled( thirdCheckBox.isSelected() );
  }

  public void onCancel() { }
  
  public void resetState()
  {
	  firstCheckBox.setSelected( settings.isKanjiEnabled() );
    secondCheckBox.setSelected( settings.isKatakanaEnabled() );
    thirdCheckBox.setSelected( settings.isHiraganaEnabled() );
  }

  
  /**
   * Syncs the boxes with the Editor, then marks the panel as finished for isFinished().
   */
  public void tick()
  {
	  resetState();
    initialized=true;
  }
  
  public boolean isFinished()
  {
    return initialized;
  }

  /**
   * The font name is not used. The given font is scaled to 20 points, the same size buildUi sets.
   */
  public void apply( String fontName, Font fn )
  {
    Font f=fn.deriveFont(20.0f);
    firstLabel.setFont(f);
    secondLabel.setFont(f);
    thirdLabel.setFont(f);
  }

  // XORs each character with a repeating five-value key.
  private static String decode(String enc_str)
  {
    // toCharArray returns a new array, so the XOR never touches the caller's string. XOR is its
    // own inverse, so running the same routine twice gives back the input.
    char[] chars=enc_str.toCharArray();
    int length=chars.length;
    int i=0;
    while (i<length)
    {
      int key;
      // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, so that
      // character is XORed with 0x4b.
      switch (i%5)
      {
        case 0: key=0x05; break;
        case 1: key=0x79; break;
        case 2: key=0x4b; break;
        case 3: key=0x1d; break;
        default: key=0x19; break;
      }
      chars[i]=(char)(chars[i]^key);
      i++;
    }
    return new String(chars);
  }

}
