/*
 * Renders one character of a given font as a grayscale PNG and saves it. Outside embedded mode it
 * saves to a local file picked through a JFileChooser; when Tejina.embedded is set it uses the
 * JNLP FileSaveService. saveGlyph chooses the path. Both paths draw the glyph the same way: a
 * white square, with the black outline antialiased, scaled to 85% of the side and centred. The
 * service path streams the PNG through a pipe that an ImageWriterTask fills on its own thread.
 */
package com.incors.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ResourceBundle;

import javax.jnlp.FileSaveService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.incors.app.PngWriter;
import unnamed.Tejina;

public class TextExporter
{
  /**
   * Null in embedded mode; only saveToFile reads it.
   */
  private JFileChooser fileChooser;
  public TextExporter()
  {
    if (!Tejina.embedded)
    {
      fileChooser=new FileOnlyChooser(this);
      fileChooser.setFileFilter(new ExtensionFileFilter(this));
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setMultiSelectionEnabled(false);
      fileChooser.setAcceptAllFileFilterUsed(false);
      // saveToFile casts the accessory back to SizeSelectorPanel to read the image side, so it
      // must stay that type.
      fileChooser.setAccessory(new SizeSelectorPanel(this));
    }
  }
  
  public void saveGlyph(char paramGlyph, Font paramFont, Component paramComponent)
  {
    if (Tejina.embedded)
    {
      saveWithService(paramGlyph, paramFont, paramComponent);
      // In embedded mode the service path runs first and the method returns, unless
      // ObservablePanel.flag is nonzero, in which case the file path runs as well.
      if (ObservablePanel.flag==0)
        return;
    }
    saveToFile(paramGlyph, paramFont, paramComponent);
  }

  public void saveToFile(char paramGlyph, Font paramFont, Component paramComponent)
  {
    int i=fileChooser.showSaveDialog(paramComponent);
    File f=fileChooser.getSelectedFile();

    // Cancelling, an error, or an empty selection ends the method without writing anything.
    if (f!=null && i==JFileChooser.APPROVE_OPTION)
    {
      int j;
      // The path is lowercased before the check, so an existing suffix in any letter case is kept,
      // and the decoded extension is appended only when it is missing.
      if (!f.getPath().toLowerCase().endsWith(decrypt("")))
        f=new File(f.getPath()+decrypt(""));
  
      if (f.exists())
      {
        // The prompt joins two bundle strings around the file name; any answer other than Yes
        // aborts the save.
        j=JOptionPane.showConfirmDialog(paramComponent,
            ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))
                +" "+f.getName()+" "+
                ResourceBundle.getBundle(decrypt("")).getString(decrypt("")),"",
            JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

        if (j!=JOptionPane.YES_OPTION)
          return;
      }
  
      BufferedImage img;
      int size=((SizeSelectorPanel) fileChooser.getAccessory()).selectedSize();
  
      // The image side equals the size selected in the accessory, and TYPE_BYTE_GRAY gives a
      // single-channel image.
      img=new BufferedImage(size,size,BufferedImage.TYPE_BYTE_GRAY);
      Graphics2D g2d=img.createGraphics();
      g2d.setColor(Color.white);
      g2d.fillRect(0,0,size,size);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setColor(Color.black);
      // Move the glyph outline to the origin, then center it in the image
      Shape outline=paramFont.deriveFont(0.85F*size).createGlyphVector(new FontRenderContext(null,true,true),""+paramGlyph).getOutline();
      Shape shape=AffineTransform.getTranslateInstance(-outline.getBounds2D().getX(),-outline.getBounds2D().getY()).createTransformedShape(outline);
      // Centring example: with a 150-pixel side and outline bounds of 100 by 120, the offsets are
      // (150-100)/2=25 and (150-120)/2=15.
      g2d.fill(AffineTransform.getTranslateInstance((size-shape.getBounds2D().getWidth())/2,(size-shape.getBounds2D().getHeight())/2).createTransformedShape(shape));
  
      try
      {
        PngWriter.writeFile(img,f);
      }
      catch (IOException e)
      {
        // Write failures are printed and then shown to the user with their localized message.
        e.printStackTrace();
        JOptionPane.showMessageDialog(paramComponent,e.getLocalizedMessage(),
            ResourceBundle.getBundle(decrypt("")).getString(decrypt("")),
            JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public void saveWithService(char paramGlyph, Font paramFont, Component paramComponent)
  {
    FileSaveService fss;
    try
    {
      // An unavailable service becomes null, which leads to the error dialog in the else branch.
      fss=(FileSaveService) ServiceManager.lookup(decrypt(""));
    }
    catch (UnavailableServiceException ue)
    {
      fss=null;
    }

    if (fss!=null)
    {
      try
      {
        BufferedImage img;
        // The service path has no size accessory, so the image side is fixed at 150 pixels.
        final int size=150;
    
        img=new BufferedImage(size,size,BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g2d=img.createGraphics();
        g2d.setColor(Color.white);
        g2d.fillRect(0,0,size,size);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(Color.black);
        // Move the glyph outline to the origin, then center it in the image
        Shape outline=paramFont.deriveFont(0.85F*size).createGlyphVector(new FontRenderContext(null,true,true),""+paramGlyph).getOutline();
        Shape shape=AffineTransform.getTranslateInstance(-outline.getBounds2D().getX(),-outline.getBounds2D().getY()).createTransformedShape(outline);
        g2d.fill(AffineTransform.getTranslateInstance((size-shape.getBounds2D().getWidth())/2,(size-shape.getBounds2D().getHeight())/2).createTransformedShape(shape));

        // This informational message is shown and dismissed before the save dialog opens.
        JOptionPane.showMessageDialog(paramComponent,
            ResourceBundle.getBundle(decrypt("")).getString(decrypt("")),"",
                JOptionPane.INFORMATION_MESSAGE);
    
        PipedOutputStream os=new PipedOutputStream();
        PipedInputStream is=new PipedInputStream(os);
        // The writer runs on its own thread because saveFileDialog reads the pipe on this thread,
        // and a piped pair used from one thread can deadlock once the pipe buffer fills.
        new Thread(new ImageWriterTask(img,os)).start();
        // a cancelled or failed dialog leaves the pipe unread: closing it ends the writer
        try
        {
          // The suggested name is the glyph's code in hex followed by a decoded suffix; for
          // example, 'A' gives 41 plus that suffix. Two decoded extensions are offered.
          fss.saveFileDialog("",new String[]{decrypt(""),decrypt("")},is,new StringBuffer("").append(Integer.toHexString(paramGlyph)).append(decrypt("")).toString());
        }
        finally
        {
          is.close();
        }
      }
      catch (Exception e)
      {
        // Any failure in this block, including one from the pipe or the save dialog, is shown with
        // its localized message.
        JOptionPane.showMessageDialog(paramComponent,e.getLocalizedMessage(),
            ResourceBundle.getBundle(decrypt("")).getString(decrypt("")),
            JOptionPane.ERROR_MESSAGE);
      }
    }
    else
      JOptionPane.showMessageDialog(paramComponent,decrypt(""),
          ResourceBundle.getBundle(decrypt("")).getString(decrypt("")),
          JOptionPane.ERROR_MESSAGE);
  }

  // XOR-decodes an obfuscated string literal
  private static String decrypt(String input)
  {
    // Uses the same per-position XOR scheme as the FontManager helper, but with a different cycle
    // of five keys.
    char[] chars=input.toCharArray();
    int len=chars.length;
    int i=0;

    while (i<len)
    {
      int key;
      switch (i%5)
      {
        case 0:
          key=59;
          break;
        case 1:
          key=76;
          break;
        case 2:
          key=93;
          break;
        case 3:
          key=97;
          break;
        default:
          key=65;
          break;
      }
      chars[i]^=key;
      i++;
    }
    
    return new 
        String(chars);
  }  
}
