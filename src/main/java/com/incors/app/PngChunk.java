/*
 * Collects one PNG chunk's payload in memory, then writes it in the chunk layout: a four-byte
 * big-endian length, the four-character type, the payload and a CRC-32 over type and payload.
 * Callers fill it through the write methods, or straight into the buffer via getData, then call
 * writeTo and then close.
 */
package com.incors.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

class PngChunk
{
	public static final String TYPE_HEADER = "IHDR";

	public static final String TYPE_DATA = "IDAT";
    
	public static final String TYPE_END = "IEND";

	private ByteArrayOutputStream data;
    
	private String type;


	PngChunk(String type)
	{
		this.type = type;

		// Types must be exactly four characters. Anything else, null included, throws
		// IllegalArgumentException.
		if (type != null && type.length() == 4)
		{
			data = new ByteArrayOutputStream();
		}
		else
		{
			throw new IllegalArgumentException(decode("").concat(String.valueOf(type)));
		}
	}


	void writeInt(int value)
	{
		byte[] bytes = toBytes(value);

		data.write(bytes, 0, bytes.length);
	}


	void writeDimension(int dimension)
	{
		writeInt(dimension);
	}


	void writeByte(byte bite)
	{
		data.write(bite);
	}


	void writeUnsignedByte(int unsigned)
	{
		// Only the low eight bits are kept, so 300 is written as 44.
		writeByte((byte) unsigned);
	}


	void writeBytes(byte[] bytes)
	{
		data.write(bytes, 0, bytes.length);
	}


	ByteArrayOutputStream getData()
	{
		return data;
	}


	void writeTo(OutputStream output) throws IOException
	{
		CRC32 crc32 = new CRC32();
		byte[] bytes = data.toByteArray();
    
		// Write header
		output.write(toBytes(bytes.length));
		for (int i = 0; i < 4; i++)
		{
			// Each type character counts as one byte, its low eight bits, both in the CRC and on
			// the stream.
			crc32.update(type.charAt(i));
			output.write(type.charAt(i));
		}

		// Write data
		crc32.update(bytes);
		output.write(bytes);

		// Write crc32
		output.write(toBytes((int) crc32.getValue()));
	}


	private static byte[] toBytes(int value)
	{
		byte[] bytes = new byte[4];

		// The bytes come out big-endian, so 0x0102ABCD becomes 01 02 AB CD.
		bytes[0] = (byte) ((value&0xff000000)>>>24);
		bytes[1] = (byte) ((value&0x00ff0000)>>>16);
		bytes[2] = (byte) ((value&0x0000ff00)>>>8);
		bytes[3] = (byte) ((value&0x000000ff));

		return bytes;
	}


	void close()
	{
		try
		{
			data.close();
		}
		catch (Exception ex)
		{
		}
		// After close the buffer is gone, so the chunk takes no further writes.
		data = null;
	}
    

	private static java.lang.String decode(java.lang.String s1)
	{
		char ac[] = s1.toCharArray();
		int i = 0;
		// XOR every character with a five-character key
		while(i < ac.length)
		{
			ac[i] ^= i % 5 == 4 ? '-' : i % 5 == 3 ? '\034' : i % 5 == 2 ? '\023' : i % 5 == 1 ? '2' : 'x';
			i++;
		}

		return new String(ac);
	}
}
