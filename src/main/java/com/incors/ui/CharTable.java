package com.incors.ui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** The table of characters and radicals that the editor looks characters up in.
 *  It is read from a tab-separated UTF-8 text resource, the resource name plus
 *  ".txt", with one line a radical or a character:
 *  <pre>
 *  R  number  strokes  radical  label
 *  C  char  kind  strokes  radical  numberA  numberB  variant  readings  meanings  links
 *  </pre>
 *  Readings are "name:type" and meanings "name:enabled" (1 or 0), each list
 *  separated by commas; links are "reading-meaning" index pairs.
 */
class CharTable
{
    /** Sets the name of the resource to load
     *
     * @param	resourceName	name of the table resource, without its extension
     */
    public void setResourceName( String resourceName )
    {
        this.resourceName = resourceName;
    }

    /** Sets the number of bytes to skip at the start of the resource
     *
     * @param	skipBytes	bytes in front of the table
     */
    public void setSkipBytes( int skipBytes )
    {
        this.skipBytes = skipBytes;
    }

    /** Loads the table from the resource; a table that can't be read stays empty */
    public void load()
    {
        chars.clear();
        order.clear();
        radicals.clear();
        try
        {
            InputStream in = getClass().getClassLoader().getResourceAsStream( resourceName + ".txt" );
            in.skip( skipBytes );
            BufferedReader reader = new BufferedReader( new InputStreamReader( in, "UTF-8" ) );
            for ( String line = reader.readLine(); line != null; line = reader.readLine() )
            {
                String[] fields = line.split( "\t", -1 );
                if( fields[0].equals( "R" ) )
                {
                    CursorPosition radical = new CursorPosition();
                    radical.setLine( Integer.parseInt( fields[1] ) );
                    radical.setColumn( Integer.parseInt( fields[2] ) );
                    radical.setCharacter( fields[3].charAt( 0 ) );
                    radical.setLabel( fields[4] );
                    radicals.add( radical );
                }
                else if( fields[0].equals( "C" ) )
                {
                    chars.put( Character.valueOf( fields[1].charAt( 0 ) ), fields );
                    order.add( fields );
                }
            }
            reader.close();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /** Builds the cell of a character
     *
     * @param	code		the character
     * @param	cell		cell to fill, or null for a new one
     *
     * @return	the cell, disabled if its kind is switched off; null if the character isn't in the table
     */
    public CharCell findCell( char code, CharCell cell )
    {
        String[] fields = (String[])chars.get( Character.valueOf( code ) );
        if( fields == null )
            return null;
        if( cell == null )
            cell = new CharCell( code );
        cell.setCode( code );
        cell.clearStore();
        cell.setKind( Integer.parseInt( fields[2] ) );
        cell.setColumn( Integer.parseInt( fields[3] ) );
        cell.setRow( Integer.parseInt( fields[4] ) );
        cell.setEnabled( isKindEnabled( fields ) );
        String[] readings = split( fields[8] );
        for( int i = 0; i < readings.length; i++ )
        {
            int colon = readings[i].lastIndexOf( ':' );
            cell.addEntry( readings[i].substring( 0, colon ), Integer.parseInt( readings[i].substring( colon + 1 ) ) );
        }
        String[] meanings = split( fields[9] );
        for( int i = 0; i < meanings.length; i++ )
        {
            int colon = meanings[i].lastIndexOf( ':' );
            cell.addEntry( meanings[i].substring( 0, colon ), meanings[i].endsWith( ":1" ) );
        }
        String[] links = split( fields[10] );
        for( int i = 0; i < links.length; i++ )
        {
            String[] pair = links[i].split( "-" );
            cell.addPair( Integer.parseInt( pair[0] ), Integer.parseInt( pair[1] ) );
        }
        return cell;
    }

    /** Gives the radical of a row number
     *
     * @param	row			radical number
     * @param	position	position to fill, or null for a new one
     *
     * @return	the radical's position; line 0 if there is no such radical
     */
    public CursorPosition getRowPosition( int row, CursorPosition position )
    {
        for ( Iterator it = radicals.iterator(); it.hasNext(); )
        {
            CursorPosition radical = (CursorPosition)it.next();
            if( radical.getLine() == row )
                return copy( radical, position );
        }
        return copy( new CursorPosition(), position );
    }

    /** Gives the radical that is written with a character
     *
     * @param	code		the radical's character
     * @param	position	position to fill, or null for a new one
     *
     * @return	the radical's position; line 0 if the character is no radical
     */
    public CursorPosition getPosition( int code, CursorPosition position )
    {
        for ( Iterator it = radicals.iterator(); it.hasNext(); )
        {
            CursorPosition radical = (CursorPosition)it.next();
            if( radical.getCharacter() == code )
                return copy( radical, position );
        }
        return copy( new CursorPosition(), position );
    }

    /** Gives the radicals
     *
     * @param	strokes		the radicals' stroke count, 0 for any
     * @param	number		the radical number, 0 for any
     */
    public char[] getChars( int strokes, int number )
    {
        StringBuffer result = new StringBuffer();
        for ( Iterator it = radicals.iterator(); it.hasNext(); )
        {
            CursorPosition radical = (CursorPosition)it.next();
            if( ( strokes == 0 || radical.getColumn() == strokes ) && ( number == 0 || radical.getLine() == number ) )
                result.append( (char)radical.getCharacter() );
        }
        return result.toString().toCharArray();
    }

    /** Gives the characters that match every given criterion
     *
     * @param	kind		a kind of cell, 0 for any
     * @param	min			least stroke count
     * @param	max			greatest stroke count, 0 for no limit
     * @param	radical		radical number, 0 for any
     * @param	reading		start of a reading, empty for any
     * @param	meaning		part of a meaning, empty for any
     */
    public char[] getCharsForRange( byte kind, byte min, byte max, short radical, String reading, String meaning )
    {
        StringBuffer result = new StringBuffer();
        for ( Iterator it = order.iterator(); it.hasNext(); )
        {
            String[] fields = (String[])it.next();
            int strokes = Integer.parseInt( fields[3] );
            if( isKindEnabled( fields )
                && ( kind == 0 || kind == Integer.parseInt( fields[2] ) )
                && ( extraIncluded || !fields[2].equals( "3" ) )
                && ( variantsIncluded || !fields[7].equals( "1" ) )
                && strokes >= min && ( max == 0 || strokes <= max )
                && ( radical == 0 || radical == Integer.parseInt( fields[4] ) )
                && ( reading.length() == 0 || contains( fields[8], reading, true ) )
                && ( meaning.length() == 0 || contains( fields[9], meaning, false ) ) )
                result.append( fields[1].charAt( 0 ) );
        }
        return result.toString().toCharArray();
    }

    public boolean isCharAllowed( char code )
    {
        String[] fields = (String[])chars.get( Character.valueOf( code ) );
        return fields != null && isKindEnabled( fields );
    }

    public boolean isValidCode( short code )
    {
        return toChar( code ) != 0;
    }

    public boolean isExtendedCode( short code )
    {
        return toAlternateChar( code ) != 0;
    }

    /** Gives the character with the dictionary number A, or 0 */
    public char toChar( short code )
    {
        return charForNumber( 5, code );
    }

    /** Gives the character with the dictionary number B, or 0 */
    public char toAlternateChar( short code )
    {
        return charForNumber( 6, code );
    }

    /** Gives the dictionary number A of a character, or 0 */
    public int getValue( int code )
    {
        String[] fields = (String[])chars.get( Character.valueOf( (char)code ) );
        return fields == null ? 0 : Integer.parseInt( fields[5] );
    }

    /** Gives the dictionary number B of a character, or 0 */
    public int getAlternateValue( int code )
    {
        String[] fields = (String[])chars.get( Character.valueOf( (char)code ) );
        return fields == null ? 0 : Integer.parseInt( fields[6] );
    }

    public boolean isKanjiEnabled()
    {
        return kanjiEnabled;
    }

    public void setKanjiEnabled( boolean kanjiEnabled )
    {
        this.kanjiEnabled = kanjiEnabled;
    }

    public boolean isKatakanaEnabled()
    {
        return katakanaEnabled;
    }

    public void setKatakanaEnabled( boolean katakanaEnabled )
    {
        this.katakanaEnabled = katakanaEnabled;
    }

    public boolean isHiraganaEnabled()
    {
        return hiraganaEnabled;
    }

    public void setHiraganaEnabled( boolean hiraganaEnabled )
    {
        this.hiraganaEnabled = hiraganaEnabled;
    }

    public boolean isExtraIncluded()
    {
        return extraIncluded;
    }

    public void setExtraIncluded( boolean extraIncluded )
    {
        this.extraIncluded = extraIncluded;
    }

    public boolean isVariantsIncluded()
    {
        return variantsIncluded;
    }

    public void setVariantsIncluded( boolean variantsIncluded )
    {
        this.variantsIncluded = variantsIncluded;
    }

    // kinds 1 to 3 are kanji, 10 hiragana and 11 katakana
    private boolean isKindEnabled( String[] fields )
    {
        int kind = Integer.parseInt( fields[2] );
        if( kind == CharCell.KIND_HIRAGANA )
            return hiraganaEnabled;
        if( kind == CharCell.KIND_KATAKANA )
            return katakanaEnabled;
        return kanjiEnabled;
    }

    private char charForNumber( int field, short code )
    {
        for ( Iterator it = order.iterator(); it.hasNext(); )
        {
            String[] fields = (String[])it.next();
            if( code > 0 && Integer.parseInt( fields[field] ) == code )
                return fields[1].charAt( 0 );
        }
        return 0;
    }

    // whether one of the names in a list starts with (or, for meanings, contains) the text
    private static boolean contains( String list, String text, boolean start )
    {
        String[] names = split( list );
        text = text.toLowerCase();
        for( int i = 0; i < names.length; i++ )
        {
            String name = names[i].substring( 0, names[i].lastIndexOf( ':' ) ).toLowerCase();
            if( start ? name.startsWith( text ) : name.indexOf( text ) >= 0 )
                return true;
        }
        return false;
    }

    private static String[] split( String list )
    {
        return list.length() == 0 ? new String[0] : list.split( "," );
    }

    private static CursorPosition copy( CursorPosition from, CursorPosition to )
    {
        if( to == null )
            to = new CursorPosition();
        to.setLine( from.getLine() );
        to.setColumn( from.getColumn() );
        to.setCharacter( from.getCharacter() );
        to.setLabel( from.getLabel() );
        return to;
    }

    private String resourceName;
    private int skipBytes;
    private HashMap chars = new HashMap();
    private ArrayList order = new ArrayList();
    private ArrayList radicals = new ArrayList();
    private boolean kanjiEnabled = true;
    private boolean katakanaEnabled = true;
    private boolean hiraganaEnabled = true;
    private boolean extraIncluded;
    private boolean variantsIncluded;
}
