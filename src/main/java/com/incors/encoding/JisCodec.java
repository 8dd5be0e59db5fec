/*
 * Converts single characters between Java chars and their numeric codes in three encodings of JIS
 * X 0208 (ISO-2022-JP, Shift_JIS and EUC-JP) and kuten numbers, by letting the platform charset
 * coders encode a one-char string or decode a hand-built byte array. The kuten methods do
 * arithmetic on the ISO-2022-JP code and go through the escape methods. A return of 0 means the
 * char had no two-byte form or the conversion failed.
 */
package com.incors.encoding;

import java.io.UnsupportedEncodingException;

public class JisCodec
{
	// the character sets of JIS X 0208: JIS escapes, Shift JIS and EUC
	private static final String JIS = "ISO-2022-JP";
	private static final String SJIS = "Shift_JIS";
	private static final String EUC = "EUC-JP";

	/**
	 * Wraps the two code bytes in the ISO-2022-JP switch to JIS X 0208 (ESC $ B) and the switch
	 * back to ASCII (ESC ( B), decodes the eight bytes and returns the first char, or 0 if nothing
	 * was decoded.
	 */
	public static int jisEscapeToChar(int jisCode)
	{
		try {
            byte[] buf = new byte[8];
            buf[0] = (byte)27;  //esc
            buf[1] = (byte)'$';  //esc2
            buf[2] = (byte)'B';
            // High byte goes to index 3 and low byte to index 4: 0x3021 gives 0x30 then 0x21.
            buf[4] = (byte)(jisCode % 256);
            buf[3] = (byte)(jisCode / 256);
            buf[5] = (byte)27;
            buf[6] = (byte)'(';
            buf[7] = (byte)'B';
            String str = new String(buf, JIS);
            if(str.length() > 0)
                return str.charAt(0);
		} 
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
        catch (UnsupportedEncodingException e)
        {
        }
        return 0;
	}

    public static int jisEscapedCode(int c)
    {
		try {
        	String str = String.valueOf("" + (char)c);
        	byte[] buf = str.getBytes(JIS);
        	// Encoding yields ESC $ B followed by the two code bytes, so indexes 3 and 4 hold the
        	// code; a char encoded without an escape gives a shorter array, the index throws and 0
        	// is returned.
        	return buf[3]*256+buf[4];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
        catch (UnsupportedEncodingException e)
        {
        }
        return 0;
    }

	public static int sjisCodeFromChar(int c)
	{
		try {
        	String str = String.valueOf("" + (char)c);
        	byte[] buf = str.getBytes(SJIS);
            // Java bytes are signed: the lead byte is negative, so +256 makes it unsigned; a
            // negative trail byte leaves the sum 256 short, which the check below adds back. For
            // bytes 0x88 0x9F: 136*256 - 97 = 34719 (0x879F), bit 0x80 set, +256 gives 0x889F.
            int sjisCode = (buf[0]+256)*256+buf[1];
            if((sjisCode & 128) > 0)	// compensate for a negative second byte
                sjisCode += 256;
        	return sjisCode;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
        catch (UnsupportedEncodingException e)
        {
        }
        return 0;
	}

	public static int kutenFromChar(int c)
	{
		int jisCode = jisEscapedCode(c);
		// 8224 is 0x2020, taking 0x20 off each byte. Code 0x3021 (12321) gives 4097, so 16 * 100 +
		// 1 = 1601.
		return (jisCode-8224) / 256 * 100 + (jisCode-8224) % 256;
	}

    public static int charFromKuten(int kutenCode)
	{
		// Inverse of kutenFromChar: 1601 gives 1 + 16 * 256 + 8224 = 12321 (0x3021).
		return jisEscapeToChar(kutenCode % 100 + kutenCode / 100 * 256 + 8224);
	}

    public static int charFromSjisWord(int sjisCode)
    {
		try {
			byte[] buf = new byte[2];
			// The casts keep only the low 8 bits, so subtracting 256 does not change the lead
			// byte: 0x889F gives 0x88 and 0x9F.
			buf[0] = (byte) (sjisCode / 256 - 256);
			buf[1] = (byte) (sjisCode % 256);
			String str = new String(buf, SJIS);
			if(str.length() > 0)
				return str.charAt(0);
		} 
		catch (UnsupportedEncodingException e)
		{
		}
		return 0;
    }

    public static int eucCodeFromChar(int c)
	{
		try {
        	String str = String.valueOf("" + (char)c);
        	byte[] buf = str.getBytes(EUC);
        	// Both bytes are taken as negative and made unsigned: 0xB0 0xA1 gives 176 * 256 + 161
        	// = 45217 (0xB0A1). A one-byte result throws on index 1 and 0 is returned.
        	return (buf[0]+256)*256+(buf[1]+256);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
        catch (UnsupportedEncodingException e)
        {
        }
        return 0;
	}

    public static int charFromEucWord(int eucCode)
    {
		try {
			byte[] buf = new byte[2];
			buf[0] = (byte) (eucCode / 256 - 256);
			buf[1] = (byte) (eucCode % 256 - 256);
    		String str = new String(buf, EUC);
    		if(str.length() > 0)
	    		return str.charAt(0);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
        catch (UnsupportedEncodingException e)
        {
        }
        return 0;
    }

    // decodes an obfuscated string literal
    private static String xorDecode(String encoded)
    {
    	char[] aChar = encoded.toCharArray();
    	int length = aChar.length;
    	int i = 0;
    	while(i < length)
    	{
    		aChar[i] = (char)(aChar[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 58 : 26) : 86) : 48) : 50));
    		i++;
    	}
    	return new String(aChar);
    }
}
