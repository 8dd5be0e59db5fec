/*
 * Writes one BufferedImage as PNG into a PipedOutputStream on whatever thread runs it. It then
 * closes the stream, so the reading side sees end of data. Write errors are only printed.
 */
package com.incors.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PipedOutputStream;

import com.incors.app.PngWriter;

class ImageWriterTask implements Runnable
{
  private final PipedOutputStream stream;
  private final BufferedImage image;

  ImageWriterTask(BufferedImage img, PipedOutputStream os)
  {
	this.image=img;
    this.stream=os;
  }
  
  public void run()
  {
    try (stream)
    {
      PngWriter.writeStream(image,stream);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
