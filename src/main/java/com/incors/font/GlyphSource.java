package com.incors.font;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.CharacterIterator;
import java.util.Arrays;

/**
 * Encapsulates all glyph data for a vector font
 *
 */
public class GlyphSource {

    /** Glyph data, at the same index as the character code in codes[] */
    protected short[][] glyphData = new short[0][];
    /** Sorted character codes, used to look up glyph data in glyphData[][] */
    protected char[] codes = new char[0];
    /** Metrics */
    protected short version, space, lineHeight;

    /**
     * Returns the number of glyphs
     * @return number of glyphs defined by this font
     */
    public int size() {
        // Counts entries in glyphData, which readFromStream keeps the same length as codes.
        return glyphData.length;
    }

    /**
     * Checks if this font contains data for a particular glyph
     * @param c character code to look for
     * @return true if this font contains a data for the given character code
     */
    public boolean hasChar(char c) {
        return findIndex(c) > -1;
    }

    /**
     * Scans the given range of characters for the first one not covered by
     * this font.
     * @param chars list of characters to search
     * @param offset offset of the subset
     * @param len end index (exclusive) of the subset to search
     * @return the number of covered characters before the first uncovered one,
     * minus one, or len - offset if all characters are covered
     */
    public int findCharIndex(char[] chars, int offset, int len) {
        for (int ltr = offset; ltr < len; ltr++) {
            // Can all of these glyphs be rendered by VectorFont?
            int idx = findIndex(chars[ltr]);

            if (idx < 0) {
                // With offset 0, if chars[3] is missing this returns 2, one less than the three
                // covered characters before it.
                return (ltr - offset - 1);
            }
        }
        // Reached only when every character in [offset, len) is covered; len here is an end index,
        // not a count.
        return (len - offset);
    }

    /**
     * Scans the iterator for the first character not covered by this font.
     * @param iterator characters to search
     * @param beginIndex index to start at
     * @param endIndex index (exclusive) to stop at
     * @return the number of covered characters before the first uncovered one,
     * minus one, or endIndex - beginIndex if no uncovered character was found
     */
    public int scanIterator(CharacterIterator iterator, int beginIndex, int endIndex) {
        // setIndex returns the character at beginIndex, or DONE when beginIndex equals the
        // iterator's end index.
        char c = iterator.setIndex(beginIndex);

        while (true) {
            // Stops at whichever comes first, the iterator's own end or endIndex.
            if (c == CharacterIterator.DONE || iterator.getIndex() >= endIndex) {
                break;
            }
            // Can all of these glyphs be rendered by VectorFont?
            int idx = findIndex(c);

            if (idx < 0) {
                // Characters at beginIndex and beginIndex+1 covered but beginIndex+2 missing gives
                // 2 - 1 = 1.
                return (iterator.getIndex() - beginIndex - 1);
            }

            c = iterator.next();
        }
        // Returns endIndex - beginIndex even when the iterator ended earlier than endIndex.
        return (endIndex - beginIndex);
    }

    /**
     * Returns the number of covered characters before the first uncovered one,
     * minus one, or the length of the string if all characters are covered.
     */
    public int countLeading(String str) {
        int ltr;
        for (ltr = 0; ltr < str.length(); ltr++) {
            // Can all of these glyphs be rendered by VectorFont?
            int idx = findIndex(str.charAt(ltr));

            if (idx < 0) {
                // A missing first character gives -1, the same as the result for an uncovered
                // character at index 0 elsewhere in this class.
                return (ltr - 1);
            }
        }
        // An empty string gives 0.
        return (ltr);
    }
    
    public boolean isValid() {
        return true;
    }

    public float getSpaceWidth(){
        return space;
    }
    public float getLineHeight(){
        return lineHeight;
    }

    /** Ascent and descent in glyph units: a glyph box is 440 high, with the baseline 90 above its bottom. */
    public float getAscent(){
        return 350;
    }
    public float getDescent(){
        return 90;
    }

    /**
     * Sums the advance, element 0, of each glyph; an uncovered character falls back to the U+2610
     * glyph, so that glyph must be present or the index stays negative.
     */
    public float measureWidth(String str){
        float width = 0;
        for (int i = 0; i < str.length(); i++) {
            int idx = findIndex(str.charAt(i));

            if (idx < 0) {
                idx = findIndex('\u2610');
            }
            width += glyphData[idx][0];
        }
        return width;
    }

    /**
     * Same fallback as measureWidth, for a single character.
     */
    public float measureChar(char c){
        float width = 0;
        int idx = findIndex(c);

        if (idx < 0) {
            idx = findIndex('\u2610');
        }
        width += glyphData[idx][0];
        return width;
    }

    protected int findIndex(char c) {
        // binarySearch needs codes sorted ascending; a negative result means the character is
        // absent, so callers test idx < 0.
        return codes == null ? -1 : Arrays.binarySearch(codes, c);
    }
    
    public void readFromStream(InputStream is) throws IOException {
        
        final byte buf4[] = new byte[4];
        final byte buf2[] = new byte[2];
        
        BufferedInputStream bufIn = new BufferedInputStream(is);
        
        // Header order: version, space width and line height as big-endian shorts, then a 4-byte
        // glyph count.
        bufIn.read(buf2); version = readShort(buf2);
        bufIn.read(buf2); space = readShort(buf2);
        bufIn.read(buf2); lineHeight = readShort(buf2);

        bufIn.read(buf4);
        int size = readInt(buf4);
        // The count sizes both arrays, so a negative value throws NegativeArraySizeException.
        codes = new char[size];
        glyphData = new short[size][];
        for (int i = 0; i < size; i++) {
            // In this format each code takes 4 bytes and is narrowed to a char, dropping the upper
            // 16 bits.
            bufIn.read(buf4);                    
            int code = readInt(buf4);
            codes[i] = (char) code;

            bufIn.read(buf4);
            // Each glyph is a 4-byte length followed by that many big-endian shorts.
            int len = readInt(buf4);
            glyphData[i] = new short[len];
            
            for (int j = 0; j < len; j++) {
                bufIn.read(buf2);
                glyphData[i][j] = readShort(buf2);
            }            
        }
        // Closes the caller's stream as well.
        bufIn.close();
        is.close();
    }
    
    /**
     * Same layout as readFromStream except that each character code takes 2 bytes rather than 4;
     * the two formats cannot be swapped.
     */
    public void readFromStreamCharCodes(InputStream is) throws IOException {
        
        System.currentTimeMillis();
        
        final byte buf4[] = new byte[4];
        final byte buf2[] = new byte[2];
        
        BufferedInputStream bufIn = new BufferedInputStream(is);
        
        bufIn.read(buf2); version = readShort(buf2);
        bufIn.read(buf2); space = readShort(buf2);
        bufIn.read(buf2); lineHeight = readShort(buf2);

        bufIn.read(buf4);
        int size = readInt(buf4);
        codes = new char[size];
        glyphData = new short[size][];
        for (int i = 0; i < size; i++) {
            bufIn.read(buf2);                    
            char code = readChar(buf2);
            codes[i] = code;

            bufIn.read(buf4);
            int len = readInt(buf4);
            glyphData[i] = new short[len];
            
            for (int j = 0; j < len; j++) {
                bufIn.read(buf2);
                glyphData[i][j] = readShort(buf2);
            }            
        }
        bufIn.close();
        is.close();
    }

    /**
     * Loads glyph data from a resource stream
     * @param name name of a resource file passed to ClassLoader.getResourceAsStream
     * @throws java.io.IOException
     */
    public void loadResource(String name) throws IOException {
        // getResourceAsStream returns null for a missing resource, and the reader then fails on
        // its first read.
        try (InputStream is = getClass().getClassLoader().getResourceAsStream(name)) {
            readFromStreamCharCodes(is);
        }
    }

    /**
     * Gets the glyph Metrics for a character.<br>
     * index[0] contains the advance for this character.<br>
     * Falls back to the glyph of '\u2610' if the character is not covered.
     * @param c text character we want metrics for
     * @return array of interesting Metrics.
     */
    public short[] getGlyphData(int c) {

        // Codes above 0xFFFF are cut to their low 16 bits by the cast.
        int idx = findIndex((char) c);

        if (idx > -1) {
            return glyphData[idx];
        } else {
            idx = findIndex('\u2610');
            return glyphData[idx];
        }
    }
    /**
     * Reads a big-endian integer from a byte array
     * @param data byte array containing the integer to be read
     * @return integer which was in the data array
     */
    private static int readInt(byte[] data) {
        // Byte 0 keeps its sign, so the result is a signed 32-bit value; the other bytes are
        // masked to stay unsigned.
        return ((data[0] << 24)
                | ((data[1] & 255) << 16)
                | ((data[2] & 255) << 8)
                | (data[3] & 255));
    }

    /**
     * Convenience method, reads two bytes out of a byte array as a signed short
     */
    private static short readShort(byte[] data) {
        // The cast to short keeps the sign of byte 0; for example 0xFF 0xFE gives -2.
        return (short)((data[0] << 8) | (data[1] & 0xFF));
    }

    /**
     * Convenience method, reads two bytes out of a byte array as a char
     */
    private char readChar(final byte[] data) {
        // Unlike readShort, the char cast makes the two bytes an unsigned value from 0 to 65535.
        return (char) ((data[0] << 8) | (data[1] & 0xFF));
    }

}
