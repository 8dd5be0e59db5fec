/*
 * Paints an internal frame's title bar in this order: a background fill, a bottom shadow line, the
 * frame icon, the title trimmed to fit, and a grip of horizontal lines in the space that remains.
 * Colours come from the current Metal theme and depend on whether the frame is selected. Positions
 * are mirrored for right-to-left orientation. Palette frames go through paintPalette instead. Both
 * methods read QuartzIconFactory.flipState, which changes the colours and offsets they use.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalInternalFrameTitlePane;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class QuartzInternalFrameTitlePane extends MetalInternalFrameTitlePane
{
    public QuartzInternalFrameTitlePane(JInternalFrame f)
    {
        super(f);
    }

    public void paintComponent(Graphics g)
    {

boolean flipState=QuartzIconFactory.flipState;
if (this.isPalette)
{
    if (!flipState)
    {
        this.paintPalette(g);
        return;
    }
}
// Selection picks the colour set below: primary theme colours for the active frame, control
// colours otherwise.
boolean isSelected = this.frame.isSelected();
boolean leftToRight = this.frame.getComponentOrientation().isLeftToRight();
int width = this.getWidth();
int height = this.getHeight();
Color bg;
Color fg;
Color shadow;
Color darkShadow;
if (isSelected && !flipState)
{
    bg = MetalLookAndFeel.getWindowTitleBackground();
    fg = MetalLookAndFeel.getPrimaryControlDarkShadow();
    shadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
    darkShadow= MetalLookAndFeel.getPrimaryControlShadow();
}
else
{
    bg = MetalLookAndFeel.getWindowTitleInactiveBackground();
    fg = MetalLookAndFeel.getControlDarkShadow();
    shadow = MetalLookAndFeel.getControlDarkShadow();
    darkShadow = MetalLookAndFeel.getControlShadow();
}
g.setColor(bg);
g.fillRect(0, 0, width, height);
g.setColor(shadow);
g.drawLine(0, height - 1, width, height - 1);
// with the factory flag set, offsets are derived from the orientation alone
int xOffset = flipState?(leftToRight?1:0)-5:leftToRight?5:width - 5;
String frameTitle = this.frame.getTitle();
Icon icon = this.frame.getFrameIcon();
if (icon != null)
{
    int iconY=flipState?(leftToRight?1:0):height/2-icon.getIconHeight()/2;

    if (!flipState)
        if (!leftToRight)
            xOffset -= icon.getIconWidth();
    icon.paintIcon(this.frame, g,xOffset, iconY);
    if (!flipState)
        xOffset += leftToRight ? (icon.getIconWidth() + 5) : -5;
    else
        xOffset+=leftToRight?1:0;
}
if (frameTitle != null)
{
    int titleW;
    if (!flipState)
    {
        // Left-to-right, the title gets the width after xOffset minus a 60-pixel reserve and 5 of
        // padding. For example, width 300 and xOffset 26 give 300-60-26-5 = 209. Right-to-left
        // measures backwards from xOffset instead.
        titleW = leftToRight?width-60-xOffset-5:xOffset-60-5;
    }
    else
    {
        titleW = leftToRight?1:0;
    }

    Font f = this.getFont();
    g.setFont(f);
    FontMetrics fm = g.getFontMetrics();
    int titleHeight = fm.getHeight();
    int fmStringWidth=fm.stringWidth(frameTitle);

    g.setColor(fg);

    // drawString takes a baseline, so the text box is centred and the ascent added. For example,
    // height 20, font height 14 and ascent 11 give (20-14)/2+11 = 14.
    int yOffset = ((height - fm.getHeight()) / 2) + fm.getAscent();

    if (!flipState)
    {
        if (!leftToRight)
            xOffset -= fmStringWidth;
    }
    else
    {
        xOffset = leftToRight?1:0;
    }

    Rectangle rect = new Rectangle(xOffset, yOffset, titleW, titleHeight);
    Rectangle clipRect = new Rectangle(xOffset, yOffset, 0, 0);

    String title=frameTitle;
    // shorten the title until it fits, then append the suffix
    if (fmStringWidth > titleW && !flipState)
    {
        // The loop adds character widths to the suffix width and stops at the first character that
        // would push the sum past titleW. That character is excluded, so the kept prefix plus the
        // suffix stays within titleW.
        String suffix = xorDecode("");
        int aw = SwingUtilities.computeStringWidth(fm, suffix);
        int nChars;
        for (nChars = 0; nChars < title.length(); nChars++)
        {
            aw += fm.charWidth(title.charAt(nChars));
            if (aw > titleW)
            {
                break;
            }
        }
        title = title.substring(0, nChars)+suffix;
    }


    g.drawString(title, xOffset, yOffset);

    // Moves xOffset past the drawn title so the grip starts after it. The step is the smaller of
    // titleW and the full text width, plus 5.
    xOffset += flipState?(leftToRight?1:0)+5:(leftToRight ? Math.min(titleW, fmStringWidth) + 5 : -5);
}

g.setColor(darkShadow);

// The grip space keeps a larger 70-pixel reserve plus 5 of padding. The grip is then capped at 30
// pixels and centred in that space. No grip is drawn when no space is left.
int availableWidth = flipState?(leftToRight?1:0):(leftToRight?width-70-xOffset-5:xOffset-70-5);
int gripWidth = availableWidth;
if (gripWidth > 30&&!flipState)
    gripWidth = 30;

if (!flipState&&gripWidth <= 0)
    return;

// For example, availableWidth 50 gives a 30-pixel grip offset by (50-30)/2 = 10. Right-to-left
// starts from a fixed x of 75.
int gripX = (leftToRight?xOffset:75) + (availableWidth - gripWidth) / 2;

for (int i = 0; i < 4; i++)
{
    int y = 6 + i * 3;
    g.drawLine(gripX,y,gripX+gripWidth,y);
    if (flipState)
        break;
}
    }

/**
 * Draws a palette frame's slimmer bar: a fill, a bottom line and a centred grip, with no icon or
 * title.
 */
public void paintPalette(Graphics g)
{
boolean flipState=QuartzIconFactory.flipState;
boolean leftToRight = this.frame.getComponentOrientation().isLeftToRight();
boolean isSelected = this.frame.isSelected();

int width = this.getWidth();
int height = this.getHeight();

Color bg,fg;
if (isSelected)
{

    bg = MetalLookAndFeel.getPrimaryControl();
    fg = MetalLookAndFeel.getPrimaryControlDarkShadow();
    if (flipState)
    {
        bg=MetalLookAndFeel.getControlShadow();
        fg=MetalLookAndFeel.getControlDarkShadow();
    }
}
else
{
    bg = MetalLookAndFeel.getControlShadow();
    fg = MetalLookAndFeel.getControlDarkShadow();
}
g.setColor(bg);
g.fillRect(0, 0, width, height);
g.setColor(fg);
g.drawLine(0, height - 1, width, height - 1);

// The grip is 30 pixels wide when the bar is wider than 40, otherwise 10 less than the bar. A bar
// of 10 pixels or less draws nothing.
int gripWidth = !flipState?width>40?30:width-10:width-40;
if (!flipState&&gripWidth <= 0)
    return;
int xOffset = flipState?gripWidth:(width - gripWidth)/2;

int yOffset = 3;
// Lines start at y 3 and are 3 pixels apart, so their count is (height-4)/3. For example, a
// 16-pixel bar gets 4 lines, at y 3, 6, 9 and 12.
int gripHeight = (height-4) / 3;

for (int i = 0; i < gripHeight; i++)
{
    int y = yOffset + 3 * i;
    g.drawLine(xOffset, y, xOffset + gripWidth, y);
    if (flipState)
    break;
}
    }

/**
 * XORs each character with a mask chosen by its index modulo 5. Running the result through it
 * again restores the input.
 */
private static String xorDecode(String s)
{
    char[] charArray = s.toCharArray();
    for (int i = 0; i < charArray.length; i++)
    {
        char mask;
        switch (i % 5)
        {
        case 0: mask = '\''; break;
        case 1: mask = '\u0015'; break;
        case 2: mask = 'q'; break;
        case 3: mask = 'I'; break;
        default: mask = '1'; break;
        }
        charArray[i] = (char) (charArray[i] ^ mask);
    }
    return new String(charArray);
}

}
