package com.incors.plaf.quartz;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class QuartzLookAndFeel extends MetalLookAndFeel
{
    public String getID() { return xorDecode(""); }
    public String getName() { return xorDecode(""); }
    public String getDescription() { return xorDecode(""); }
    public boolean isNativeLookAndFeel() { return false; }
    public boolean isSupportedLookAndFeel() { return true; }


private static String xorDecode(String s)
{
    char[] charArray = s.toCharArray();
    for (int i = 0; i < charArray.length; i++)
    {
        char mask;
        switch (i % 5)
        {
        case 0: mask = '\\'; break;
        case 1: mask = '\u001a'; break;
        case 2: mask = '4'; break;
        case 3: mask = '\u0007'; break;
        default: mask = '\u001f'; break;
        }
        charArray[i] = (char) (charArray[i] ^ mask);
    }
    return new String(charArray);
}
    protected void initClassDefaults(UIDefaults table)
    {
        super.initClassDefaults(table);
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));
        putDefault(table,xorDecode(""));

    }


    protected void putDefault(UIDefaults table,String componentName)
    {
        try
        {
            // register the key with a UI class name built from it
            table.put(componentName,xorDecode("").concat(componentName));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected void initSystemColorDefaults(UIDefaults table)
    {
        super.initSystemColorDefaults(table);
    }

    protected void createDefaultTheme()
    {
        MetalLookAndFeel.setCurrentTheme(new QuartzTheme());
    }

    protected void initComponentDefaults(UIDefaults table)
    {
        super.initComponentDefaults(table);
        table.put(xorDecode(""),null);
        table.put(xorDecode(""), Integer.valueOf(7));
        table.put(xorDecode(""), MetalBorders.getButtonBorder());
        table.put(xorDecode(""), MetalBorders.getTextFieldBorder());
        table.put(xorDecode(""), MetalLookAndFeel.getMenuSelectedBackground());
        table.put(xorDecode(""), new MetalBorders.ScrollPaneBorder());
        table.put(xorDecode(""), new QuartzCheckBoxIcon());
        table.put(xorDecode(""), new QuartzRadioButtonIcon());
        table.put(xorDecode(""), new MetalBorders.InternalFrameBorder());
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameDefaultMenuIcon());
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameInactiveMenuIcon());
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameCloseIcon(16));
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameMaximizeIcon(16));
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameMinimizeIcon(16));
        table.put(xorDecode(""), QuartzIconFactory.getInternalFrameAltMaximizeIcon(16));
        table.put(xorDecode(""), new MetalBorders.MenuItemBorder());
        table.put(xorDecode(""), new MetalBorders.MenuItemBorder());
        table.put(xorDecode(""), new MetalBorders.PopupMenuBorder());
        table.put(xorDecode(""), QuartzIconFactory.getHorizontalSliderThumbIcon());
        table.put(xorDecode(""), QuartzIconFactory.getVerticalSliderThumbIcon());
        table.put(xorDecode(""), new MetalBorders.ScrollPaneBorder());
        table.put(xorDecode(""), new InsetsUIResource(2, 3, 0, 3));
    }
}
