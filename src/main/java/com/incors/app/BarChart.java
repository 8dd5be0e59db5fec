/*
 * Draws a fixed-size strip of vertical bars, one for each slot of a sliding window of sample
 * values, with each bar built from ten stacked 3D segments. pushValue drops the oldest value and
 * appends the newest at the right-hand end. paintComponent fills the content area black, then
 * lights a number of segments proportional to the value divided by maxValue. Lit segments switch
 * to the mark colour from the threshold segment upward, and dim colours fill the rest of the bar.
 * The reported size comes from the bar and gap constants plus the border insets.
 */
package com.incors.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

//------------------------------------------------------------------------------
//Small bar chart of the most recent sample values, each bar drawn as
//stacked segments with a highlighted threshold segment.
//------------------------------------------------------------------------------
public class BarChart extends javax.swing.JComponent
{
    //----------------------------------------------------------------------------
    //Methods:
    //----------------------------------------------------------------------------
    public BarChart(int sampleCount)
    {
        // The sample count fixes the number of bars and the width; it must be at least 1, or
        // pushValue's arraycopy gets a negative length and throws.
        this.values = new double[sampleCount];
    }

    public void pushValue(double val)
    {
        // Shifts every value one slot left, dropping index 0; System.arraycopy handles the
        // overlapping source and destination ranges correctly.
        System.arraycopy(this.values, 1, this.values, 0, this.values.length - 1);
        this.values[this.values.length - 1] = val;
    }

    public void clearValues()
    {
        for (int i = 0; i < this.values.length; i++)
        {
            this.values[i] = 0;
            if (HelpBrowser.debug) break;
        }
    }

    public void paintComponent(Graphics g)
    {
        boolean _debug_ = HelpBrowser.debug;

        int paddingLeft = 0;
        int paddingTop = 0;
        super.paintComponent(g);
        g.setColor(this.blackColor);
        if (!_debug_)
        {
            if (this.getBorder() != null)
            {
                // The black fill and every bar are offset by the top and left insets so they draw
                // inside the border.
                Insets insets = this.getBorder().getBorderInsets(this);
                paddingLeft = insets.left;
                paddingTop = insets.top;
            }
            g.fillRect(paddingLeft, paddingTop, 
                       contentWidth(), contentHeight());
        }
        
        for (int i = 0; i < this.values.length; i++)
        {
            // Values are rounded and, with HelpBrowser.debug off, clamped to 0..maxValue: 123.4
            // becomes 100 and -5 becomes 0.
            double val = Math.round(this.values[i]);
            int verticalOffset = contentHeight();
            if (!_debug_ && val > this.maxValue)
            {
                val = this.maxValue;
            }
            else if (_debug_ ? val < this.maxValue : val < 0)
            {
                val = 0;
            }
            // The value is scaled to lit segments: 57 gives 0.57 × 10 = 5.7, which rounds to 6 lit
            // segments.
            int count = (int)Math.round((val / 
                                         this.maxValue) * 
                                        this.segmentCount);
        
            // Bars sit at a pitch of barWidth plus barGap with a leading gap: bar 3 starts at 3 ×
            // (7 + 2) + 2 = 29.
            int horizontalOffset = i * (this.barWidth + this.barGap) + 
                                   this.barGap;
            // The baseline is the content height minus one rowGap; with the defaults that is 10 ×
            // 3 + 11 × 2 − 2 = 50 pixels below the top inset.
            paintSegments(g, count, paddingLeft + horizontalOffset, 
                           verticalOffset - this.rowGap + paddingTop);
            if (_debug_) break;
        }
    }

    private void paintSegments(Graphics g, int count, 
                               int horizontalOffset, int verticalOffset)
    {
        boolean _debug_ = HelpBrowser.debug;

        // The threshold is turned into a segment index: 70 / 100 × 10 = 7, so segments 0–6 use the
        // normal colour and 7 onward the mark colour.
        int warningLevel = 
          (int)Math.round(((double)this.thresholdValue / 
                           (double)this.maxValue) * this.segmentCount);
        g.setColor(this.barColor);
        int i = 0;
        int upper = this.segmentCount;
        boolean interrupted = false;
        // lit segments
        for (; i < count; i++)
        {
            if (_debug_)
            {
                upper = warningLevel;
                interrupted = true;
                break;
            }
            if (i == warningLevel)
                g.setColor(this.markColor);
            // Segment i is drawn upward from the baseline at a pitch of barHeight plus rowGap: i =
            // 0 has its top at base − 3, and i = 1 at base − 8.
            g.fill3DRect(horizontalOffset, 
                         verticalOffset - ((i + 1) * this.barHeight) -
                             i * this.rowGap, 
                         this.barWidth, 
                         this.barHeight, true);
        }
        // remaining unlit segments
        if (!interrupted)
        {
            // Unlit segments continue from index count, starting in the dim normal colour, even if
            // the lit part had already switched to the mark colour.
            g.setColor(this.barBackColor);
            i = count;
        }
        for (; i < upper; i++)
        {
            // At or above the threshold segment, unlit segments use the dim mark colour.
            if (i >= warningLevel)
                g.setColor(this.markBackColor);
            g.fill3DRect(horizontalOffset, 
                         verticalOffset - ((i + 1) * this.barHeight) -
                             i * this.rowGap, 
                         this.barWidth, 
                         this.barHeight, true);
            if (_debug_) break;
        }
    }

    private int contentWidth()
    {
        // Each bar contributes its width plus one gap, with an extra gap at the far edge: 20 bars
        // give 20 × 7 + 21 × 2 = 182 pixels.
        return this.values.length * this.barWidth + 
               (this.values.length + 1) * this.barGap;
    }

    private int contentHeight()
    {
        // With the defaults this is 10 × 3 + 11 × 2 = 52 pixels.
        return this.segmentCount * this.barHeight +
               (this.segmentCount + 1) * this.rowGap;
    }

    /**
     * Returns the computed content height plus the vertical border insets, whatever bounds a
     * layout manager has given the component.
     */
    public int getHeight()
    {
        int result = contentHeight();
        if (this.getBorder() != null)
        {
            Insets insets = this.getBorder().getBorderInsets(this);
            result += insets.top + insets.bottom;
        }
        return result;
    }

    /**
     * Returns the content width plus the horizontal border insets, independent of the component's
     * actual bounds.
     */
    public int getWidth()
    {
        int result = contentWidth();
        if (this.getBorder() != null)
        {
            Insets insets = this.getBorder().getBorderInsets(this);
            result += insets.left + insets.right;
        }
        return result;
    }

    public Dimension getPreferredSize()
    {
        // Built from the overridden getWidth and getHeight, so the preferred size always matches
        // the drawn area plus the border.
        return new Dimension(this.getWidth(), this.getHeight());
    }

    /**
     * Both this method and getFixedWidth return the content width without the border.
     */
    public int getInnerWidth()
    {
        return contentWidth();
    }

    public int getInnerHeight()
    {
        return this.contentHeight();
    }

    public int getFixedWidth()
    {
        return contentWidth();
    }

    //----------------------------------------------------------------------------
    //Attributes:
    //----------------------------------------------------------------------------
    private Color blackColor = Color.black;
    private Color barColor = Color.green;
    /**
     * The dim green and dim red colours draw unlit segments below and above the threshold.
     */
    private Color barBackColor = new Color(0x00, 0x32, 0x00);
    private Color markColor = Color.red;
    private Color markBackColor = new Color(0x32, 0x00, 0x00);
    /**
     * These geometry constants feed contentWidth, contentHeight and the segment positions, so
     * changing any of them resizes the component.
     */
    private int barHeight = 3;
    private int barWidth = 7;
    private int barGap = 2;
    private int rowGap = 2;
    private int segmentCount = 10;
    private int maxValue = 100;
    /**
     * Must lie within 0..maxValue for the mark colour to start inside the bar.
     */
    private int thresholdValue = 70;
    /**
     * The newest value is at the last index.
     */
    double[] values;
}
