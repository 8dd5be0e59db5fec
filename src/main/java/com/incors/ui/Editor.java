package com.incors.ui;

import java.util.HashSet;
import java.util.Iterator;

import com.incors.model.KanaTable;
import unnamed.Tejina;

/** Holds the current character cell, the character table and the kana
 *  settings, and notifies registered listeners about changes.
 */
public class Editor
{
    /** Constructor for the object
     *
     * @param	lock		passed on to {@link #reset(boolean)}
     */
    public Editor( boolean lock )
    {
        this.listeners = new HashSet();
        this.cellFactory = new CharTable();
        this.undoState = new KanaTable();
        reset( lock );
    }

    /** resets the editor and reloads the character table
     *
     * @param	lock		selects the resources and applies the skip bytes
     *
     */
    public void reset( boolean lock )
    {

        if( lock )
        {
            cellFactory.setResourceName(decrypt(""));
            undoState.setResourceName(decrypt(""));
        }
        else
        {
            cellFactory.setResourceName( decrypt(""));
            undoState.setResourceName(decrypt(""));
        }

        if( lock )
        {
            int skipBytes = Tejina.getServices().getSkipBytes();
            cellFactory.setSkipBytes( skipBytes );
            undoState.setSkipBytes(skipBytes);
        }
        cellFactory.load( );
        undoState.load();

        // listeners are only notified on later resets
        if( initialized )
        {
            for ( Iterator _listener = this.listeners.iterator(); _listener.hasNext(); )
            {
                ( (StateListener) _listener.next() ).onRefresh();
            }
        }
        initialized = true;
    }

    /**
     * Will apply the changed cell into the current editor
     *
     * @param	code		character code of the cell
     * @param	caller		caller to exclude in notifications
     *
     * @return 	true if the cell is current afterwards
     */
    public boolean applyCell( int code, Object caller )
    {
        if( cell != null && cell.getCode() == code )
            return true;
        CharCell cc = cellFactory.findCell( (char)code, cell );
        if( cc != null )
        {
            cell = cc;
            cell.setAttributes( cellFactory.getRowPosition( cell.getRow(), cell.getAttributes() ));
            for (Iterator _listener = this.listeners.iterator(); _listener.hasNext(); )
            {
                StateListener stateListener = (StateListener)_listener.next();
                if (caller == null || !caller.equals( stateListener) )
                    ( stateListener ).onStateChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Will add a listener for editor calls
     *
     * @param	editorListener	listener object to add
     */
    public void addListener( StateListener editorListener )
    {
        this.listeners.add( editorListener );
    }

    /**
     * Will remove a listener for editor calls
     *
     * @param	editorListener	listener object to remove
     */
    public void removeListener( StateListener editorListener )
    {
        this.listeners.remove( editorListener );
    }

    public int getCode()
    {
        return cell.getCode();
    }

    public boolean isCharAllowed( char code)
    {
        return cellFactory.isCharAllowed( code );
    }

    public boolean isValidCode( short code )
    {
        return cellFactory.isValidCode( code );
    }

    public boolean isExtendedCode( short code )
    {
        return cellFactory.isExtendedCode( code );
    }

    public char charForShort( short code )
    {
        return cellFactory.toChar( code );
    }

    public char charForShortAlt( short code )
    {
        return cellFactory.toAlternateChar( code );
    }

	public int getIntA( int integerA )
	{
		return cellFactory.getValue( integerA );
	}

	public int getIntB( int integerB )
	{
		return cellFactory.getAlternateValue( integerB );
	}

	public CharCell getCell()
    {
        return cell;
    }

	public CharCell findCell( char code )
	{
		return cellFactory.findCell( code, null );
	}

    public char[] getChars(int lines, int column )
    {
        return cellFactory.getChars( lines, column );
    }
    public CursorPosition getPosition(int code, CursorPosition position)
	{
		return cellFactory.getPosition(code, position);
	}

	public char[] getCharsForRange( int start, int end, int skip, String l, String c )
	{
		return cellFactory.getCharsForRange( (byte)0, (byte)start, (byte)end, (short)skip, l, c );
	}

    public ObservablePanel getOptionsPanel()
    {
        if( controller == null )
        {
            controller = new OptionsPanel( this );
        }
        return controller;
    }

    public boolean isKanjiEnabled()
    {
        return cellFactory.isKanjiEnabled();
    }

    public void setKanjiEnabled(boolean enabled )
    {
        if( cellFactory.isKanjiEnabled() != enabled )
        {
            cellFactory.setKanjiEnabled( enabled );
            undoState.setKanjiEnabled(enabled);
            for ( Iterator _listener = this.listeners.iterator(); _listener.hasNext(); )
            {
                ((StateListener)_listener.next()).onRefresh();
            }
        }
    }

    public boolean isKatakanaEnabled()
    {
        return cellFactory.isKatakanaEnabled();
    }

    public void setKatakanaEnabled(boolean enabled)
    {
        if( cellFactory.isKatakanaEnabled() != enabled )
        {
            cellFactory.setKatakanaEnabled( enabled );
            undoState.setKatakanaEnabled(enabled);
            for ( Iterator _listener = this.listeners.iterator(); _listener.hasNext(); )
            {
                ( (StateListener) _listener.next() ).onRefresh();
            }
        }
    }

    public boolean isHiraganaEnabled()
    {
        return cellFactory.isHiraganaEnabled();
    }

    public void setHiraganaEnabled(boolean enabled)
    {
        if( cellFactory.isHiraganaEnabled() != enabled )
        {
            cellFactory.setHiraganaEnabled(  enabled );
            undoState.setHiraganaEnabled(enabled);
            for ( Iterator _listener = this.listeners.iterator(); _listener.hasNext(); )
            {
                ((StateListener)_listener.next()).onRefresh();
            }
        }
    }

    public void setExtraIncluded( boolean include)
    {
        cellFactory.setExtraIncluded( include);
    }

    public boolean isExtraIncluded()
    {
        return cellFactory.isExtraIncluded();
    }

	public void setVariantsIncluded( boolean include)
	{
		cellFactory.setVariantsIncluded( include);
	}

    public boolean isVariantsIncluded()
    {
        return cellFactory.isVariantsIncluded();
    }

    public KanaTable getKanaTable()
    {
        return undoState;
    }

    private HashSet listeners;
    private CharTable cellFactory;
    private boolean initialized = false;
    private CharCell cell;
    private OptionsPanel controller;
    private KanaTable undoState;

    // XOR with a five-character key
    static private String decrypt(String str)
    {
        char[] ach = str.toCharArray();
        int len = ach.length;
        int i = 0;
        for (; i < len; ++i)
            ach[i] = (char)(ach[i] ^ "\u0029\u006d\u0006\u007b\u0078".charAt(i % 5));
        return new String(ach);
    }
}
