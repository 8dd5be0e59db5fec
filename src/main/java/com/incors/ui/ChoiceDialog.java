/*
 * Shows a dialog with two tabs, a SearchPanel and a TablePanel, which share the Editor passed to
 * setDictionary, and lets the user confirm or cancel a choice. The OK and Cancel listeners call
 * onOk or onCancel. These store a CursorPosition or null in result and hide the dialog, and
 * callers read the value afterwards with getResult. The search tab is reset each time the dialog
 * is shown.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A dialog which combines a search panel with a table panel. 
 */
public class ChoiceDialog extends JDialog 
{
  /**
   * Holds null until OK picks an entry, and Cancel sets it back to null.
   */
  CursorPosition result = null;
  JPanel mainPanel = new JPanel(false);
  SearchPanel firstTab = new SearchPanel();
  TablePanel secondTab = new TablePanel();
  JTabbedPane tabs = new JTabbedPane();
  JPanel buttonPanel = new JPanel(false);
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();

  public ChoiceDialog(Frame frame, String title, boolean modal) 
  {
    super(frame, title, modal);
    // Setup failures are printed and swallowed, so the dialog is still created, possibly without
    // some components. The size is fixed at 180 by 270 because the dialog is not resizable.
    try {
      initComponents();
      setSize(180, 270);
      validate();
    } catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  public ChoiceDialog(Frame frame) 
  {
    // The two shorter constructors both build a modal dialog whose title comes from a resource
    // bundle.
    this(frame, ResourceBundle.getBundle(decode("")).getString(decode("")), true);
  }

  public ChoiceDialog()
  {
    this(null, ResourceBundle.getBundle(decode("")).getString(decode("")), true);
  }
  
  void initComponents() throws Exception
  {
    setResizable(false);
    getContentPane().setLayout(new BorderLayout());
    okButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    okButton.addActionListener(new ChoiceOkListener(this));
    cancelButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    cancelButton.addActionListener(new ChoiceCancelListener(this));
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
    tabs.add(firstTab,ResourceBundle.getBundle(decode("")).getString(decode("")));
    tabs.add(secondTab,ResourceBundle.getBundle(decode("")).getString(decode("")));
    mainPanel.add(tabs,BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
  }

  void onOk(ActionEvent a) 
  {
    // The entry comes from the search tab only when that tab is selected and ObservablePanel.flag
    // is 0. With any other flag value, the table tab's selection is used even while the search tab
    // is showing.
    if(ObservablePanel.flag==0 && tabs.getSelectedComponent()==firstTab)
    {
      result=firstTab.getCurrentEntry();
    } else result=secondTab.getSelectedEntry();
    setVisible(false);
  }

  void onCancel(ActionEvent a) 
  {
    result = null;
    setVisible(false);
  }
  
  public CursorPosition getResult() 
  {
    return result;
  }
  
  public void setDictionary(Editor dictionary) 
  {
    this.firstTab.setDictionary(dictionary);
    this.secondTab.setDictionary(dictionary);
  }

  /*
   * resets search widget
   */
  public void setVisible(boolean val) 
  {
    // The reset runs before super.setVisible, so the search widget is cleared before it appears.
    // Hiding the dialog does not reset it.
    if(val==true) this.firstTab.reset();
    super.setVisible(val);
  }

  /*
   * Restores a string stored XOR-masked with a five-value cycle.
   */
  private static String decode(String s)
  {
    char[] chars=s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int key;
      // Picks one of five XOR keys by position, e.g. index 7 uses key 57 because 7 % 5 = 2. XOR is
      // its own inverse, so the same routine both masks and unmasks.
      switch(i%5)
      {
        case 0: key=38; break;
        case 1: key=56; break;
        case 2: key=57; break;
        case 3: key=93; break;
        default: key=108; break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars);
  }
}
