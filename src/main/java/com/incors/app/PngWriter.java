/*
 * Encodes a BufferedImage as an 8-bit grayscale PNG. It writes the signature, a header chunk, one
 * data chunk holding the deflated rows and an empty end chunk, each built in a PngChunk and
 * written in that order. Each pixel becomes the plain average of red, green and blue, and alpha is
 * dropped.
 */
package com.incors.app;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

public class PngWriter
{
	private static final byte[] SIGNATURE = { (byte) 137, 80, 78, 71, 13, 10, 26, 10 };


	public static void writeFile(BufferedImage image, File targetFile) throws IOException
	{
		FileOutputStream output = new FileOutputStream(targetFile);
		BufferedOutputStream buffer = new BufferedOutputStream(output);
    try
    {
			writeStream(image, buffer);
    }
    finally
    {
	    // Closing the BufferedOutputStream flushes it and closes the FileOutputStream beneath it,
	    // even when encoding throws.
	    buffer.close();
    }
	}


	public static void writeStream(final BufferedImage image, OutputStream output) throws IOException
	{
		PngChunk header = new PngChunk(PngChunk.TYPE_HEADER);
		PngChunk data = new PngChunk(PngChunk.TYPE_DATA);
		PngChunk end = new PngChunk(PngChunk.TYPE_END);
		DeflaterOutputStream deflater = new DeflaterOutputStream(data.getData());

		try
		{
			output.write(SIGNATURE);

			int width = image.getWidth();
			int height = image.getHeight();

			// Write the header
			header.writeDimension(width);
			header.writeDimension(height);
			// The header gives bit depth 8 and colour type 0 (grayscale), followed by zero for the
			// compression, filter and interlace methods.
			header.writeUnsignedByte(8);
			header.writeUnsignedByte(0);
			header.writeUnsignedByte(0);
			header.writeUnsignedByte(0);
			header.writeUnsignedByte(0);
			header.writeTo(output);

			// Write the image data
			int[] rgbs = new int[width];
			byte[] grayscales;

			for (int i = 0; i < height; i++)
			{
				grayscales =  toGrayscale(image.getRGB(0, i, width, 1, rgbs, 0, width));

				// Each scanline begins with filter type 0, so the row bytes follow unchanged.
				deflater.write(0);
				deflater.write(grayscales, 0, grayscales.length);
			}
			// finish pushes the remaining compressed bytes into the chunk's buffer. It must come
			// before writeTo, or the data chunk would be cut short.
			deflater.finish();
			data.writeTo(output);

			// Write the ending-part
			end.writeTo(output);
		}
		finally
		{
			header.close();
			data.close();
			end.close();
			deflater.close();
		}
	}


	static byte[] toGrayscale(int[] rgbs)
	{
		byte[] grayscales = new byte[rgbs.length];

		for (int i = rgbs.length - 1; i >= 0; i--)
		{
			// For example, red 255, green 0 and blue 0 give 85. Values up to 255 are stored in the
			// byte as an unsigned bit pattern.
			grayscales[i] = (byte) ((((rgbs[i] & 0x00ff0000) >> 16) + ((rgbs[i]&0x0000ff00) >> 8) + (rgbs[i] & 0x000000ff)) / 3);
		}

		return grayscales;
	}
    

  private static java.lang.String decode(java.lang.String s1)
  {
    char ac[] = s1.toCharArray();
    int i = 0;
    // XOR every character with a five-character key
    while(i < ac.length)
    {
      ac[i] ^= i % 5 == 4 ? 'J' : i % 5 == 3 ? 'N' : i % 5 == 2 ? '4' : i % 5 == 1 ? '_' : 'F';
      i++;
    }

    return new String(ac);
  }
}
