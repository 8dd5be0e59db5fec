/*
 * Models one character by its integer code, together with its grid row and column, flags, marks,
 * extra status, visibility, enabled state and a kind. Each cell owns a Diagram, created in the
 * constructor, and the addEntry overloads, addPair, removePair and clearStore forward to it.
 * Editor swaps its current cell through CharTable lookups and then sets the cell's attributes from
 * the row position.
 */
package com.incors.ui;

public class CharCell
{
    private int code;
    private int column = 0;
    private int row = 0;
    private CursorPosition attributes;
    private int flags = 0;
    private int marks = 0;
    private int extra = 0;
    private boolean visible = true;
    private boolean enabled = true;
    /**
     * Created once per cell and never reassigned; getStore hands out this same instance, so
     * changes made through it or through this cell affect the same data.
     */
    private Diagram store;
    private int kind;
	/**
	 * Named kind values for setKind; nothing here checks that kind holds one of them.
	 */
	public static final int CELL_KIND_ONE = 1;
	public static final int CELL_KIND_TWO = 2;
	public static final int CELL_KIND_THREE = 3;
	public static final int KIND_HIRAGANA = 10;
	public static final int KIND_KATAKANA = 11;
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public CharCell(int code)
	{
		this.store = new Diagram();
		this.code = code;
	}

	/**
	 * visible starts as true unless this constructor sets it.
	 */
	public CharCell(int code, boolean visible)
	{
		this.store = new Diagram();
		this.code = code;
		this.visible = visible;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	/**
	 * The overloads are told apart by their parameters: a String with int arguments goes to the
	 * store's block methods, and a String with a boolean goes to its port methods.
	 */
	public void addEntry(String text, int kind, int row)
	{
		store.insertBlock( text, kind, row);
	}

	public void addEntry(String text, int kind)
	{
		store.addBlock( text, kind );
	}

	public void addEntry(String text, boolean flagWrite, int kind)
	{
		store.insertPort( text, flagWrite, kind );
	}

	public void addEntry(String text, boolean flagWrite)
	{
		store.addPort( text, flagWrite );
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public int getMarks()
	{
		return marks;
	}

	public void setMarks(int marks)
	{
		this.marks = marks;
	}

	public int getExtra()
	{
		return extra;
	}

	public void setExtra(int status)
	{
		this.extra = status;
	}

	public int getColumn()
	{
		return column;
	}

	public void setColumn(int column)
	{
		this.column = column;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public int getKind()
	{
		return kind;
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public int getRow()
	{
		return row;
	}

	public void setRow(int row)
	{
		this.row = row;
	}

	public CursorPosition getAttributes()
	{
		return attributes;
	}

	public void setAttributes(CursorPosition attributes)
	{
		this.attributes = attributes;
	}

	public void addPair(int x, int y)
	{
		store.connect( x, y );
	}

	public void removePair( int x, int y )
	{
		store.disconnect( x, y );
	}

	public Diagram getStore()
	{
		return store;
	}

	/**
	 * The (char) cast keeps only the low 16 bits of code, so code 65 gives "A".
	 */
	public String toString()
	{
		return "".concat(String.valueOf(String.valueOf((char)code)));
	}

	public void clearStore()
	{
		store.clear();
	}
}
