/*
 * Wraps a JnlpResultPanel in a fixed-size frame and passes model, pen, tool and font settings
 * straight through to it. Settings come either from direct setter calls or, through handle, as one
 * batch read from a PenSettingsPanel when that panel notifies its listeners. The constructor
 * registers the frame with FontManager so that later font choices reach apply. Showing the frame
 * resets the panel first.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JFrame;

import com.incors.model.JnlpResultPanel;
import com.incors.model.KanaTable;
import com.incors.swing.FontApplier;

/**
 * A non-resizable frame which shows a result panel and forwards settings to it.
 */
public class HandwritingWindow extends JFrame
  implements PanelEventHandler, FontApplier
{
  private JnlpResultPanel view;

  public HandwritingWindow()
  {
    view = new JnlpResultPanel();
    // Setup failures are printed rather than thrown, so the frame is still created but may lack
    // its content, its fixed size or its font registration.
    try {
      initComponents();
      setResizable(false);
      FontManager.addFontListener(this);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initComponents() throws Exception
  {
    getContentPane().add(view, BorderLayout.CENTER);
    view.setFont(FontManager.resolveFont());
  }

  public void setModel(KanaTable model)
  {
    view.setKanaTable(model);
  }

  public void setVisible(boolean value)
  {
    // The reset happens only when showing, and before super.setVisible, so each appearance starts
    // from a reset panel while hiding keeps its state.
    if(value) view.reset();
    super.setVisible(value);
  }

  public void setDisplayFlag(boolean flag)
  {
    view.setUseJnlpClipboard(flag);
  }
  
  public void setColor(Color color)
  {
    view.setPenColor(color);
  }

  public Color getColor()
  {
    return view.getPenColor();
  }

  public void setPenSize(double scale)
  {
    view.setPenSize(scale);
  }
  
  public double getPenSize()
  {
    return view.getPenSize();
  }
  
  public void setTool(int tool)
  {
    view.setTool(tool);
  }
  
  public int getTool()
  {
    return view.getToolIndex();
  }
  
  public void setInteractive(boolean value)
  {
    view.setActive(value);
  }
  
  public boolean isInteractive()
  {
    return view.isActive();
  }

	public void handle(ObservablePanel panel) 
	{
    // Other panel types are ignored. From a PenSettingsPanel all four settings are copied at once,
    // so a single notification keeps the view in step.
    if(panel instanceof PenSettingsPanel) 
    {
      PenSettingsPanel penSettings = (PenSettingsPanel)panel;
      view.setTool(penSettings.getTool());
      view.setPenColor(penSettings.getColor());
      view.setPenSize(penSettings.getPenSize());
      view.setActive(penSettings.isInteractive());
    }
	}
  
  public void centerOn(Window owner)
  {
    Dimension dimsize = owner.getSize();
    Dimension size = getSize();
    // Centers over the owner: an owner at x=100 with width 600 and a frame width of 200 gives
    // x=100+(600-200)/2=300, and a wider frame gets a negative offset so it overhangs both sides.
    setLocation(owner.getX()+(dimsize.width-size.width)/2,owner.getY()+(dimsize.height-size.height)/2);
  }
  
  public void apply(String fontName,Font font)
  {
    view.setFont(font);
    // revalidate makes the layout recompute sizes for the new font.
    view.revalidate();
  }

  /*
   * Restores a string stored XOR-masked with a five-value cycle.
   */
  private static String decode(String s)
  {
    // XORs each character with a key picked by its position modulo 5, so applying the method twice
    // returns the input.
    char[] chars=s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int key;
      switch(i%5)
      {
        case 0: key=122; break;
        case 1: key=71; break;
        case 2: key=109; break;
        case 3: key=77; break;
        default: key=104; break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars);
  }
}
