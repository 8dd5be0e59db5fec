/*
 * Hosts ObservablePanel settings pages as tabs and persists the main window's layout along with
 * each page's state. Pages are added with addTab, which records them both in tab order and by
 * name, then re-packs to a 1:√2 size. OK asks each page to apply its changes, Cancel asks each to
 * revert, and showing the dialog makes each page reset its state. saveProperties and
 * loadProperties write and read the owner's size, selected tab, info panel level and session cell,
 * then hand each page the same Properties in order. Several loops stop early once
 * ObservablePanel.flag is non-zero.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * A dialog with one tab per settings panel.
 */
public class SettingsDialog extends JDialog
{
  private static final String bundleName = "";
  private static final String okKey = "";
  private static final String cancelKey = "";
  private static final String widthKey = "";
  private static final String heightKey = "";
  
  /*
   * contains the observable panels by identifying keys
   */
  HashMap tabsByName = new HashMap();
  // the panels in the order of their tabs, whatever their names
  ArrayList panels = new ArrayList();
  /**
   * Main window whose size, selected tab, info panel level and session are read and set by the
   * property methods.
   */
  MainWindow owner;
  JPanel contentPanel = new JPanel(false);
  JTabbedPane tabs = new JTabbedPane();
  JPanel buttonPanel = new JPanel(false);
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();

  public SettingsDialog(MainWindow owner, String title, boolean modal)
  {
    super(owner, title, modal);
    this.owner=owner;
    try {
      initComponents();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void initComponents() throws Exception
  {
    setResizable(false);
    contentPanel.setLayout(new BorderLayout());
    contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
    okButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    okButton.addActionListener(new OkListener(this));
    cancelButton.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    cancelButton.addActionListener(new CancelListener(this));
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    // Tab changes are routed through TabChangeListener to onTabChanged.
    tabs.addChangeListener(new TabChangeListener(this));
    contentPanel.add(tabs, BorderLayout.CENTER);
    getContentPane().add(contentPanel);
  }

  void onOk(ActionEvent a)
  {
    for(Iterator i=panels.iterator();i.hasNext();)
    {
      ObservablePanel ob=(ObservablePanel)i.next();
      ob.onAction();
      // A non-zero flag after a page's onAction leaves the later pages unapplied and the dialog
      // open.
      if(ObservablePanel.flag!=0) return;
    }
    setVisible(false);
  }

  void onCancel(ActionEvent a)
  {
    int i=0;
    while(i<tabs.getTabCount())
    {
      // The cast requires every tab to be an ObservablePanel, and addTab is how pages get added.
      ObservablePanel ob=(ObservablePanel)tabs.getComponentAt(i);
      ob.onCancel();
      i++;
      if(ObservablePanel.flag!=0) return;
    }
    setVisible(false);
  }

  public void addTab(ObservablePanel panel, String name)
  {
    tabs.add(panel,name);
    // The new tab is always the last one, so its index is the tab count minus one.
    tabs.setIconAt(tabs.getTabCount()-1,panel.getIcon());
    tabsByName.put(name,panel);
    panels.add(panel);
    // Re-packs after each addition so the dialog grows to fit, including the golden-size
    // adjustment.
    pack();
  }

  /**
   * sets the visibility, resets the property panels to their last state.
   */
  public void setVisible(boolean val)
  {
    if(ObservablePanel.flag==0)
    {
      // With flag 0, hiding returns right after super.setVisible, while showing falls through and
      // resets each page. With a non-zero flag, super.setVisible is skipped but the pages are
      // still reset.
      super.setVisible(val);
      if(!val) return;
    }
    Iterator i=panels.iterator();
    while(i.hasNext())
    {
      ObservablePanel obspanel=(ObservablePanel)i.next();
      obspanel.resetState();
      if(ObservablePanel.flag!=0) break;
    }
  }
  
  private void applySelectedTab()
  {
    ObservablePanel o=(ObservablePanel)tabs.getSelectedComponent();
    o.tick();
  }

  private void onTabChanged(ChangeEvent c)
  {
    ObservablePanel o=(ObservablePanel)tabs.getSelectedComponent();
    // Ticks only while the dialog is visible, so selection changes fired as tabs are added during
    // setup do not tick any page.
    if(isVisible()) applySelectedTab();
  }
  
  /**
   * selects the tab with the given name
   */
  public void selectTab(String name)
  {
    // An unknown name gives null from the map, and JTabbedPane rejects null with an
    // IllegalArgumentException.
    ObservablePanel ob=(ObservablePanel)tabsByName.get(name);
    tabs.setSelectedComponent(ob);
 }
  
  /**
   * Saves the dialog's state to the given Properties instance.
   */
  public void saveProperties(Properties p)
  {
    // Values are stored as decimal strings, which loadProperties parses back with
    // Integer.parseInt.
    p.setProperty(decode(""),""+owner.getSession().getCode());
    p.setProperty(decode(""),""+owner.getWidth());
    p.setProperty(decode(""),""+owner.getHeight());
    p.setProperty(decode(""),""+owner.getSelectedTabIndex());
    p.setProperty(decode(""),""+owner.getInfoPanelLevel());
    Iterator i=panels.iterator();
    while(i.hasNext())
    {
      ObservablePanel showble=(ObservablePanel)i.next();
      showble.save(p);
      if(ObservablePanel.flag!=0) break;
    }
  }
  
  /**
   * Loads the dialog's state from the given Properties instance.
   */
  public void loadProperties(Properties p)
  {
    // The flag is read once here, so changes to it during loading do not affect the early-exit
    // check below.
    int flag=ObservablePanel.flag;
    try 
    {
      int width=Integer.parseInt(p.getProperty(decode("")));
      int height=Integer.parseInt(p.getProperty(decode("")));
      owner.setSize(width,height);
    }
    catch (Exception ex) 
    {
      // A missing or non-numeric width or height makes parseInt throw, and the owner falls back to
      // 566 by 369.
      owner.setSize(566,369);
    }
    try
    {
      int tab=Integer.parseInt(p.getProperty(decode("")));
      owner.setSelectedTab(tab);
    } 
    catch (Exception ex) 
    {
    }
    try
    {
      int level=Integer.parseInt(p.getProperty(decode("")));
      owner.setInfoPanelLevel(level);
    } 
    catch (Exception ex) 
    {
    }
    for(Iterator i=panels.iterator();i.hasNext();)
    {
      ObservablePanel showble=(ObservablePanel)i.next();
      showble.load(p);
      // With a non-zero captured flag, only the first page loads and the session cell step is
      // skipped.
      if(flag!=0) return;
    }
    try
    {
      // The stored int is narrowed to a 16-bit char first, e.g. 70000 becomes 4464.
      char c=(char)Integer.parseInt(p.getProperty(decode("")));
      boolean result=owner.getSession().applyCell((int)c,null);
      // If the session rejects the stored cell, or reading the value throws, 22825 is applied
      // instead.
      if(flag==0 && !result)
      {
        owner.getSession().applyCell(22825,null);
      }
    } 
    catch (Exception ex) 
    {
      owner.getSession().applyCell(22825,null);
    }
  }

  /**
   * Widens or heightens the current size to a 1:sqrt(2) aspect ratio.
   * @return the adjusted size
   */
  public Dimension getGoldenSize()
  {
    float goldenRatio=1/(float)Math.sqrt(2);
    int width=getWidth();
    int height=getHeight();
    // The ratio is about 0.7071. For 300x500, h1 = 354 exceeds the width, so the width becomes
    // 354. For 400x300, h1 = 212 does not, so the height becomes h2 = round(400 / 0.7071) = 566.
    int h1=Math.round(height*goldenRatio);
    int h2=Math.round(width/goldenRatio);
    return (width<h1)? new Dimension(h1,height):new Dimension(width,h2);
  }
  
  /**
   * Overrides pack() to resize the dialog to its adjusted size.
   */
  public void pack()
  {
    super.pack();
    // Every pack, whether from the constructor or from addTab, ends at the adjusted size rather
    // than the preferred one.
    setSize(getGoldenSize());
  }
  
  static void forwardTabChange(SettingsDialog dialog, ChangeEvent c)
  {
    // Static bridge that lets the listener class reach the private onTabChanged.
    dialog.onTabChanged(c);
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
      // Uses the same five-key XOR cycle with this class's values, e.g. index 9 uses key 94.
      switch(i%5)
      {
        case 0: key=45; break;
        case 1: key=32; break;
        case 2: key=77; break;
        case 3: key=21; break;
        default: key=94; break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars);
  }

}
