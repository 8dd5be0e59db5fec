package com.incors.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Arrow annotation built from a slanted polygon that is swept along
 * the drag path.
 */

public class PolygonArrow implements Annotation {

    /**
     * the Shape instance representing the arrow
     */
    private Polygon shape;

    /**
     * the arrow shape at the last painted position
     */
    private Polygon lastShape;

    /**
     * the ratio of the tail size and overall arrow size
     */
    private static final double TAIL_RATIO = 0.3;

    /**
     * the slant of the arrow head
     */
    private static final double SLANT_ANGLE = -0.5235987755982988;

    /**
     * the icon and the hover icon
     */
    private ImageIcon icon, hoverIcon;

    /**
     * the offsets for placing the icon and the hover icon
     */
    private Point iconOffset = new Point(-7, -29), hoverOffset = new Point(-5, -31);

    /**
     * the previous coordinates x of the last painted arrow
     */
    private int lastX = -1;

    /**
     * the previous coordinates y of the last painted arrow
     */
    private int lastY = -1;

    /**
     * the size in pixel
     */
    private double size,
    /**
     * half the size in pixel
     */
    halfSize,
    /**
     * the length of the tail in pixel
     */
    tailLength;

    private Stroke stroke;

    /**
     * the color of the arrow
     */
    private Color color = Color.black;

    public PolygonArrow(double arrowSize) {
        try {
            icon = new ImageIcon(getClass().getClassLoader().getResource(xorDecode("")));
            hoverIcon = new ImageIcon(getClass().getClassLoader().getResource(xorDecode("")));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setSize(arrowSize);
    }

    /**
     * @param currentX current Mouse x position
     * @param currentY current Mouse y position
     */
    public Rectangle draw(Graphics2D g, int currentX, int currentY) {
        lastX = currentX;
        lastY = currentY;
        lastShape = new Polygon(shape.xpoints, shape.ypoints, shape.npoints);
        lastShape.translate(currentX, currentY);
        return paintBody(g, currentX, currentY);
    }

    /**
     * fills the area swept by the arrow shape from the last position
     * to the given one
     *
     * @param movex current Mouse x position
     * @param movey current Mouse y position
     */
    public Rectangle paintBody(Graphics2D g, int movex, int movey) {

        int flag = ObservablePanel.flag;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        Polygon newShape = new Polygon(shape.xpoints, shape.ypoints, shape.npoints);
        newShape.translate(movex, movey);
        if (flag == 0 && lastShape != null) {
            Polygon polygon3n = new Polygon();
            if (movey < lastY) {
                if (movex > lastX + Math.sin(SLANT_ANGLE) * (lastY - movey)) {
                    polygon3n.addPoint(lastShape.xpoints[0], lastShape.ypoints[0]);
                    polygon3n.addPoint(lastShape.xpoints[1], lastShape.ypoints[1]);
                    polygon3n.addPoint(newShape.xpoints[1], newShape.ypoints[1]);
                    polygon3n.addPoint(newShape.xpoints[2], newShape.ypoints[2]);
                    polygon3n.addPoint(newShape.xpoints[3], newShape.ypoints[3]);
                    polygon3n.addPoint(lastShape.xpoints[3], lastShape.ypoints[3]);
                } else {
                    polygon3n.addPoint(lastShape.xpoints[0], lastShape.ypoints[0]);
                    polygon3n.addPoint(lastShape.xpoints[1], lastShape.ypoints[1]);
                    polygon3n.addPoint(lastShape.xpoints[2], lastShape.ypoints[2]);
                    polygon3n.addPoint(newShape.xpoints[2], newShape.ypoints[2]);
                    polygon3n.addPoint(newShape.xpoints[3], newShape.ypoints[3]);
                    polygon3n.addPoint(newShape.xpoints[0], newShape.ypoints[0]);
                }
            } else if (movex > lastX + Math.sin(SLANT_ANGLE) * (lastY - movey)) {
                polygon3n.addPoint(lastShape.xpoints[0], lastShape.ypoints[0]);
                polygon3n.addPoint(newShape.xpoints[0], newShape.ypoints[0]);
                polygon3n.addPoint(newShape.xpoints[1], newShape.ypoints[1]);
                polygon3n.addPoint(newShape.xpoints[2], newShape.ypoints[2]);
                polygon3n.addPoint(lastShape.xpoints[2], lastShape.ypoints[2]);
                polygon3n.addPoint(lastShape.xpoints[3], lastShape.ypoints[3]);
            } else {
                polygon3n.addPoint(lastShape.xpoints[1], lastShape.ypoints[1]);
                polygon3n.addPoint(lastShape.xpoints[2], lastShape.ypoints[2]);
                polygon3n.addPoint(lastShape.xpoints[3], lastShape.ypoints[3]);
                polygon3n.addPoint(newShape.xpoints[3], newShape.ypoints[3]);
                polygon3n.addPoint(newShape.xpoints[0], newShape.ypoints[0]);
                polygon3n.addPoint(newShape.xpoints[1], newShape.ypoints[1]);
            }
            g.fill(polygon3n);
        }
        Rectangle rectangle = computeBounds(movex, movey);
        lastX = movex;
        lastY = movey;
        lastShape = newShape;
        return rectangle;
    }

    /**
     * @param moveX current Mouse x position
     * @param moveY current Mouse y position
     */
    public Rectangle redraw(Graphics2D g, int moveX, int moveY) {
        return paintBody(g, moveX, moveY);
    }

    /**
     * sets the size of the arrow head
     *
     * @param arrowSize the size in pixel
     */
    public void setSize(double arrowSize) {
        size = arrowSize;
        halfSize = arrowSize / 2;
        tailLength = (int) Math.round(arrowSize * TAIL_RATIO);
        buildShape();
    }

    private void buildShape() {
        shape = new Polygon();
        shape.addPoint(0, 0);
        shape.addPoint((int) tailLength, 0);
        shape.addPoint((int) Math.round(tailLength + size * Math.sin(SLANT_ANGLE)), -(int) size);
        shape.addPoint((int) Math.round(size * Math.sin(SLANT_ANGLE)), -(int) size);
        shape.translate((int) (-tailLength - Math.sin(SLANT_ANGLE) * halfSize), (int) halfSize);
    }

    /**
     * gets the size of the arrow head
     *
     * @return size in pixel
     */
    public double getSize() {
        return size;
    }

    /**
     * sets the color of the arrow
     *
     * @param newColor the new color
     */
    public void setColor(Color newColor) {
        color = newColor;
    }

    /**
     * gets the color
     *
     * @return the color
     */
    public Color getColor() {
        return color;
    }

    private Rectangle computeBounds(int moveX, int moveY) {
        int flag = ObservablePanel.flag;
        Rectangle rect = new Rectangle();
        if (flag == 0) {
            if (moveX > lastX) {
                if (moveY > lastY) {
                    rect = new Rectangle((int) Math.round(lastX - size), (int) Math.round(lastY - size),
                            (int) Math.round(moveX - lastX + 2 * size), (int) Math.round(moveY - lastY + 2 * size));
                    return rect;
                }
                rect = new Rectangle((int) Math.round(lastX - size), (int) Math.round(moveY - size),
                        (int) Math.round(moveX - lastX + 2 * size), (int) Math.round(lastY - moveY + 2 * size));
                return rect;
            }
            if (moveY > lastY) {
                rect = new Rectangle((int) Math.round(moveX - size), (int) Math.round(lastY - size),
                        (int) Math.round(lastX - moveX + 2 * size), (int) Math.round(moveY - lastY + 2 * size));
                return rect;
            }
        }
        rect = new Rectangle((int) Math.round(moveX - size), (int) Math.round(moveY - size),
                (int) Math.round(lastX - moveX + 2 * size), (int) Math.round(lastY - moveY + 2 * size));
        return rect;
    }

    public Icon getIcon() {
        return icon;
    }

    public Point getIconOffset() {
        return iconOffset;
    }

    public Icon getHoverIcon() {
        return hoverIcon;
    }

    public Point getHoverOffset() {
        return hoverOffset;
    }

    /**
     * XOR-decodes an obfuscated string constant.
     */
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 75;
                    break;
            }

            chars[i] ^= key;
            i++;
        }

        return new String(chars);
    }
}
