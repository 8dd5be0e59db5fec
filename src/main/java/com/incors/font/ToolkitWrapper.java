/*
 * Wraps an existing AWT Toolkit and forwards most public queries to it: screen, image, print,
 * clipboard, cursor, modality and listener calls. It adds vector fonts in two places: getFontList
 * appends FontFactory family names to the system list, and getFontMetrics answers VectorFont
 * instances with CustomFontMetrics. The protected peer factories return null instead of
 * delegating, several after printing a message, and drag-source peers are refused with an
 * exception, so this wrapper never creates native widgets itself.
 */
package com.incors.font;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.JobAttributes;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PageAttributes;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.PrintJob;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.dnd.peer.DragSourceContextPeer;
import java.awt.event.AWTEventListener;
import java.awt.im.InputMethodHighlight;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.peer.ButtonPeer;
import java.awt.peer.CanvasPeer;
import java.awt.peer.CheckboxMenuItemPeer;
import java.awt.peer.CheckboxPeer;
import java.awt.peer.ChoicePeer;
import java.awt.peer.DesktopPeer;
import java.awt.peer.DialogPeer;
import java.awt.peer.FileDialogPeer;
import java.awt.peer.FontPeer;
import java.awt.peer.FramePeer;
import java.awt.peer.LabelPeer;
import java.awt.peer.LightweightPeer;
import java.awt.peer.ListPeer;
import java.awt.peer.MenuBarPeer;
import java.awt.peer.MenuItemPeer;
import java.awt.peer.MenuPeer;
import java.awt.peer.PanelPeer;
import java.awt.peer.PopupMenuPeer;
import java.awt.peer.ScrollPanePeer;
import java.awt.peer.ScrollbarPeer;
import java.awt.peer.TextAreaPeer;
import java.awt.peer.TextFieldPeer;
import java.awt.peer.WindowPeer;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

public class ToolkitWrapper extends Toolkit {
/**
 * The wrapped toolkit that every forwarding method calls; a null passed to the constructor makes
 * each of them throw NullPointerException.
 */
private Toolkit   m_tk;

public ToolkitWrapper(Toolkit tk) {
    m_tk = tk;
}
public Dimension getScreenSize() {
    return m_tk.getScreenSize();
}

public int getScreenResolution() {
    return m_tk.getScreenResolution();
}

public ColorModel getColorModel() {
    return m_tk.getColorModel();
}

public String[] getFontList() {
    // System names come first, then vector names: 3 system and 2 vector names give an array of 5
    // with the vector names at indices 3 and 4. Duplicates are kept. getFamilyNames scans the font
    // directory on its first call, so the first call here can be slower.
    String[] systemNames = m_tk.getFontList();
    String[] vectorNames = FontFactory.getFamilyNames();
    String[] names = new String[ systemNames.length + vectorNames.length ];
    System.arraycopy(systemNames, 0, names, 0,                  systemNames.length);
    System.arraycopy(vectorNames, 0, names, systemNames.length, vectorNames.length);
    return names;
}

public FontMetrics getFontMetrics(Font font) {
    // Only VectorFont instances get CustomFontMetrics; every other font, including a null, is
    // passed to the wrapped toolkit unchanged.
    if( font instanceof VectorFont )
        return CustomFontMetrics.forFont( (VectorFont)font );
    else
        return m_tk.getFontMetrics(font);
}

public void sync() {
    m_tk.sync();
}

/**
 * The image methods from here to createImage(byte[], int, int) forward their arguments unchanged
 * and return the wrapped toolkit's result.
 */
public Image getImage(String filename) {
    return m_tk.getImage(filename);
}

public Image getImage(URL url) {
    return m_tk.getImage(url);
}

public Image createImage(String filename) {
    return m_tk.createImage(filename);
}

public Image createImage(URL url) {
    return m_tk.createImage(url);
}

public boolean prepareImage(Image image, int width, int height, ImageObserver observer) {
    return m_tk.prepareImage(image, width, height, observer);
}

public int checkImage(Image image, int width, int height, ImageObserver observer) {
    return m_tk.checkImage(image, width, height, observer);
}

public Image createImage(ImageProducer producer) {
    return m_tk.createImage(producer);
}

public Image createImage(byte[] imagedata) {
    return m_tk.createImage(imagedata);
}

public Image createImage(byte[] imagedata, int imageoffset, int imagelength) {
    return m_tk.createImage(imagedata, imageoffset, imagelength);
}

public PrintJob getPrintJob(Frame frame, String jobtitle, Properties props) {
    return m_tk.getPrintJob(frame, jobtitle, props);
}

public PrintJob getPrintJob(Frame frame, String jobtitle, JobAttributes jobAttributes, PageAttributes pageAttributes)
{
    return m_tk.getPrintJob(frame, jobtitle, jobAttributes, pageAttributes);
}

public void beep() {
    m_tk.beep();
}

public Clipboard getSystemClipboard() {
    return m_tk.getSystemClipboard();
}

public int getMenuShortcutKeyMask() {
    return m_tk.getMenuShortcutKeyMask();
}

/**
 * Locking-key state is read and written on the wrapped toolkit, so any exception it throws reaches
 * the caller unchanged.
 */
public boolean getLockingKeyState(int i) {
    return m_tk.getLockingKeyState(i);
}

public void setLockingKeyState(int i, boolean flag) {
    m_tk.setLockingKeyState(i, flag);
}

public Cursor createCustomCursor(Image cursor, Point hotSpot, String name)
    throws IndexOutOfBoundsException
{
    return m_tk.createCustomCursor(cursor, hotSpot, name);
}

public Dimension getBestCursorSize(int preferredWidth, int preferredHeight) {
    return m_tk.getBestCursorSize(preferredWidth, preferredHeight);
}

public int getMaximumCursorColors() {
    return m_tk.getMaximumCursorColors();
}

/**
 * Returns no peer; each create method through createCheckboxMenuItem does the same without
 * printing anything.
 */
protected ButtonPeer createButton(Button target) {
    return null;
}

protected TextFieldPeer createTextField(TextField target) {
    return null;
}

protected LabelPeer createLabel(Label target) {
    // Prints the string applyXorMask yields, then returns no peer.
    System.out.println(applyXorMask(""));
    return null;
}

protected ListPeer createList(List target) {
    return null;
}

protected CheckboxPeer createCheckbox(Checkbox target) {
    return null;
}

protected ScrollbarPeer createScrollbar(Scrollbar target) {
    return null;
}

protected ScrollPanePeer createScrollPane(ScrollPane target) {
    return null;
}

protected TextAreaPeer createTextArea(TextArea target) {
    return null;
}

protected ChoicePeer createChoice(Choice target) {
    return null;
}

protected FramePeer createFrame(Frame target) {
    return null;
}

protected CanvasPeer createCanvas(Canvas target) {
    return null;
}

protected PanelPeer createPanel(Panel target) {
    return null;
}

protected WindowPeer createWindow(Window target) {
    return null;
}

protected DialogPeer createDialog(Dialog target) {
    return null;
}

protected MenuBarPeer createMenuBar(MenuBar target) {
    return null;
}

protected MenuPeer createMenu(Menu target) {
    return null;
}

protected PopupMenuPeer createPopupMenu(PopupMenu target) {
    return null;
}

protected MenuItemPeer createMenuItem(MenuItem target) {
    return null;
}

protected FileDialogPeer createFileDialog(FileDialog target) {
    return null;
}

protected CheckboxMenuItemPeer createCheckboxMenuItem(CheckboxMenuItem target) {
    return null;
}

/**
 * No lightweight peer is made; it prints applyXorMask's output first, like the methods below.
 */
protected LightweightPeer createComponent(Component target) {
    System.out.println(applyXorMask(""));
    return null;
}

/**
 * Returns no font peer, so no font is realised through this toolkit.
 */
protected FontPeer getFontPeer(String name, int style) {
    System.out.println(applyXorMask(""));
    return null;
}

/**
 * The caller's sysColors array is left exactly as it was passed in; only the message is printed.
 */
protected void loadSystemColors(int sysColors[]) {
    System.out.println(applyXorMask(""));
}

/**
 * Returns no event queue after printing; nothing is forwarded to m_tk.
 */
protected EventQueue getSystemEventQueueImpl() {
    System.out.println(applyXorMask(""));
    return null;
}

public DragSourceContextPeer createDragSourceContextPeer(DragGestureEvent dge)
    throws InvalidDnDOperationException
{
    // Every request for a drag-source peer fails, while recognizer creation just below is still
    // forwarded to the wrapped toolkit.
    throw new InvalidDnDOperationException();
}

public DragGestureRecognizer createDragGestureRecognizer(Class abstractRecognizerClass, DragSource ds, Component c, int srcActions, DragGestureListener dgl)
{
    return m_tk.createDragGestureRecognizer(abstractRecognizerClass, ds, c, srcActions, dgl);
}

protected Object lazilyLoadDesktopProperty(String s) {
    // Returns null for every property name, so no desktop property is ever supplied through this
    // method.
    System.out.println(applyXorMask(""));
    return null;
}

protected void initializeDesktopProperties() {
    System.out.println(applyXorMask(""));
}

public void addPropertyChangeListener(String name, PropertyChangeListener pcl) {
    // Listeners are attached to the wrapped toolkit, so removal must also go through it, as
    // removePropertyChangeListener does.
    m_tk.addPropertyChangeListener(name, pcl);
}

public void removePropertyChangeListener(String name, PropertyChangeListener pcl) {
    m_tk.removePropertyChangeListener(name, pcl);
}

public void addAWTEventListener(AWTEventListener listener, long eventMask) {
    // AWT event listeners are registered on the wrapped toolkit with the given event mask passed
    // through unchanged.
    m_tk.addAWTEventListener(listener, eventMask);
}

public void removeAWTEventListener(AWTEventListener listener) {
    m_tk.removeAWTEventListener(listener);
}

public Map mapInputMethodHighlight(InputMethodHighlight highlight) {
    return m_tk.mapInputMethodHighlight(highlight);
}

public boolean isModalityTypeSupported(Dialog.ModalityType modalityType) {
    return m_tk.isModalityTypeSupported(modalityType);
}

public boolean isModalExclusionTypeSupported(Dialog.ModalExclusionType modalExclusionType) {
    return m_tk.isModalExclusionTypeSupported(modalExclusionType);
}

// decodes an XOR-masked string constant
private static String applyXorMask(String input) {
    // Uses the same per-index scheme as the other masking helpers but with its own five masks:
    // index 6 gives 6 % 5 = 1 and takes 0x70. Because XOR undoes itself, applying the method twice
    // restores the input.
    char[] chars = input.toCharArray();
    int len = chars.length;
    int i = 0;
    // The end test is evaluated before the first read, so a zero-length input never indexes chars.
    boolean cont = i >= len;
    do {
        if(!cont) {
            char c = chars[i];
            switch(i % 5) {
                case 0:
                    c = (char)(c ^ 0x6b);
                    break;

                case 1:
                    c = (char)(c ^ 0x70);
                    break;

                case 2:
                    c = (char)(c ^ 0x46);
                    break;

                case 3:
                    c = (char)(c ^ 0x37);
                    break;

                default:
                    c = (char)(c ^ 0xd);
                    break;
            }
            chars[i] = c;
            i++;
            cont = i >= len;
        } else {
            return new String(chars);
        }
    } while(true);
}

protected DesktopPeer createDesktopPeer(Desktop target)
{
  // Desktop support fails with an AbortMethodError-type Error rather than a checked or runtime
  // exception, so ordinary exception handlers do not catch it.
  throw new AbstractMethodError();
}
}
