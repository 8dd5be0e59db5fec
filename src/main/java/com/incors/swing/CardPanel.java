/*
 * Panel that shows one child at a time. showComponent adds the component if it is not yet a child,
 * hides the first visible child, shows the new one, then revalidates and repaints. The next,
 * previous, first, last, index and name methods each pick a child and route it through
 * showComponent; next and previous locate the current child with indexOfVisible and wrap around at
 * either end.
 */
package com.incors.swing;

import java.awt.Component;

import javax.swing.JPanel;

public class CardPanel extends JPanel
{
    public CardPanel()
    {
        super(new SingleVisibleLayout(null));
    }

    /**
     * Returns the index of the first visible child, or -1 when there are no children or all are
     * hidden; AWT children are visible by default, so right after several adds the first one
     * counts as shown.
     */
    private int indexOfVisible()
    {
        int debugFlag = TwoLineBorder.debugFlag;
        int count = getComponentCount();
        int k = 0;

        while (k < count)
        {
            Component c = getComponent(k);
            if (debugFlag != 0) continue;
            if (c.isVisible()) return k;
            k++;
        }
        return -1;
    }

    /**
     * Only the first visible child is hidden; if c is already that child it is hidden and then
     * shown again, and a component that is not yet a child is added at the end.
     */
    public void showComponent(Component c)
    {
        if (c.getParent()!=this) this.add(c);

        int position = indexOfVisible();

        if (position != -1) getComponent(position).setVisible(false);

        c.setVisible(true);
        this.revalidate();
        this.repaint();
    }

    /**
     * Compares with each child's getName, case-sensitive; the first match is shown, and with no
     * match nothing changes.
     */
    public void showByName(String name)
    {
        int debugFlag = TwoLineBorder.debugFlag;

        int count = getComponentCount();
        int k = 0;

        while (k < count)
        {
            Component c = getComponent(k);

            if (debugFlag == 0)
            {
                if (name.equals(c.getName()))
                {
                    showComponent(c);
                    if (debugFlag == 0) return;
                }
                k++;
            }
        }
    }

    /**
     * Example with three children: visible at 0 shows 1, visible at 2 wraps to 0, none visible
     * shows 0, and no children returns without doing anything.
     */
    public void showNext()
    {
        int debugFlag =  TwoLineBorder.debugFlag;
        int count = getComponentCount();

        if (debugFlag == 0)
        {
            if (count <= 0) return;
            count = indexOfVisible();
        }

        int position = count;
        int position2 = position;
        int limit = -1;

        if (debugFlag == 0)
        {
            if (position2 == limit)
            {
                showComponent(getComponent(0));
                if (debugFlag == 0) return;
            }
            position2 = position;
            limit = getComponentCount()-1;
        }
        if (position2 == limit)
        {
            showComponent(getComponent(0));
            if (debugFlag == 0) return;
        }
        showComponent(getComponent(position+1));
    }

    /**
     * Example with three children: visible at 2 shows 1, visible at 0 wraps to the last child (2),
     * and none visible shows child 0.
     */
    public void showPrevious()
    {
        int debugFlag = TwoLineBorder.debugFlag;
        int count = getComponentCount();

        if (debugFlag == 0)
        {
            if (count <= 0) return;
            count = indexOfVisible();
        }

        int position = count;
        int position2 = position;

        if (debugFlag == 0)
        {
            if (position2 == -1)
            {
                showComponent(getComponent(0));
                if (debugFlag == 0) return;
            }
            position2 = position;
        }

        if (position2 == 0)
        {
            showComponent(getComponent(this.getComponentCount()-1));
            if (debugFlag == 0) return;
        }

        showComponent(getComponent(position-1));
    }

    public void showFirst()
    {
        if (getComponentCount() <= 0) return;
        showComponent(getComponent(0));
    }

    public void showLast()
    {
        if (getComponentCount() <= 0) return;
        showComponent(getComponent(getComponentCount() - 1));
    }

    /**
     * An index out of range is ignored without error.
     */
    public void showIndex(int index)
    {
        if ((index>-1)&&(index<getComponentCount()))
        {
            showComponent(getComponent(index));
        }
    }

    /**
     * Null both when no child is visible and when the visible child has no name.
     */
    public String getVisibleName()
    {
        int pos = indexOfVisible();
        if (pos != -1) return getComponent(pos).getName();
        return null;
    }
}
