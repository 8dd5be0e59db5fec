/*
 * Draws a thick arrow that follows a mouse drag. draw sets the start point, a 135-degree direction
 * and a trailing point one head length away. Each paintBody call then fills a band of width size
 * from the previous point to the current one, joined with a cap: a circle on the current point
 * plus a triangle reaching back toward the trailing point. lastX/lastY, tipX/tipY and angle carry
 * state from call to call, so draw must run before paintBody or redraw. redraw only forwards to
 * paintBody, and each call returns the bounds of the filled area.
 */
package com.incors.ui;

import com.incors.font.VectorFont;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Arrow annotation whose body follows the mouse while dragging and
 * ends in a head at the current position.
 */

public class CurvedArrow implements Annotation {

    private Area bodyArea;

    private Area headArea;

    private AffineTransform bodyTransform = new AffineTransform();

    /**
     * the transformation for the cap (including its rotation)
     */
    private AffineTransform rotation = new AffineTransform();

    /**
     * the translation of the rotated cap to the current position
     */
    private AffineTransform translation = new AffineTransform();

    /**
     * Loaded from class-loader resources in the constructor; a field stays null if loading throws
     * before it is assigned.
     */
    private ImageIcon icon, hoverIcon;
    /**
     * Fixed offsets handed out by getIconOffset and getHoverOffset; setSize does not change them.
     */
    private Point iconOffset = new Point(-5, -47), hoverOffset = new Point(-4, -48);

    double spareValue;

    /**
     * the size of the arrow head / length
     */
    double size,
    /**
     * half the size, used as half the width of the body
     */
    halfSize;

    /**
     * Previous drag point; -1 until draw sets it to the start position.
     */
    float lastX = -1, lastY = -1;

    /**
     * Trailing point one head length behind the current point. The next direction is measured from
     * here, and the cap's triangle ends here.
     */
    float tipX, tipY;

    /**
     * angle is the last drawn direction in radians, measured as atan2(dx, -dy), so 0 points up the
     * screen and π/2 points right.
     */
    double unusedAngle, angle;

    Color color = Color.black;

    /**
     * Icon load failures are printed and swallowed so the arrow can still be drawn; setSize runs
     * either way.
     */
    public CurvedArrow(double arrowSize) {
        try {
            icon = new ImageIcon(getClass().getClassLoader().getResource(xorDecode("")));
            hoverIcon = new ImageIcon(getClass().getClassLoader().getResource(xorDecode("")));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setSize(arrowSize);
    }

    public Rectangle draw(Graphics2D g, int x, int y) {
        // initial direction of 135 degrees
        angle = 2.356194490192345;
        lastX = x;
        lastY = y;

        // With size 9 the head length is 10, and 135 degrees puts the trailing point about 7.07
        // left of and 7.07 above the start.
        double newSize = size / 0.9;
        tipX = (float) (lastX - newSize * Math.sin(angle));
        tipY = (float) (lastY + newSize * Math.cos(angle));
        // The last point equals the current one here, so the band has no area. The direction back
        // from the trailing point is again 135 degrees at about one head length, so the first
        // paint shows only the full cap.
        return paintBody(g, x, y);
    }

    public Rectangle redraw(Graphics2D g, int x, int y) {
        return paintBody(g, x, y);
    }

    /**
     * halfSize is both the band's half-width and the cap circle's radius; the stored trailing
     * point is not recomputed.
     */
    public void setSize(double newSize) {
        size = newSize;
        halfSize = newSize / 2;
    }

    public double getSize() {
        return size;
    }

    public void setColor(Color newColor) {
        color = newColor;
    }

    public Color getColor() {
        return color;
    }

    /**
     * builds the Shape instance of the cap (without translation or rotation).
     *
     * @param axisA the width of the cap
     * @param axisB the length of the cap
     * @return the head as Shape
     */
    private Shape buildHead(double axisA, double axisB) {
        GeneralPath generalpath = new GeneralPath();
        // The triangle's sides leave the circle at half of asin(axisA / axisB), so axisA must not
        // exceed axisB for Math.asin to return a number; 9 and 10 give about 0.56 rad.
        double angle = Math.asin(axisA / axisB) / 2;
        generalpath.moveTo((float) (halfSize - halfSize * Math.cos(angle)),
                (float) (halfSize * Math.sin(angle)));
        generalpath.lineTo((float) (halfSize + halfSize * Math.cos(angle)),
                (float) (halfSize * Math.sin(angle)));
        generalpath.lineTo((float) halfSize, (float) axisB);
        generalpath.closePath();
        // The circle of diameter axisA is centred on (halfSize, 0), the pivot that paintBody
        // rotates about and moves onto the current point; the triangle tip lies axisB below it.
        generalpath.append(new Ellipse2D.Float(0, (float) -halfSize, (float) axisA, (float) axisA),
                false);
        return generalpath;
    }

    /**
     * draws the body from the last position up to the given one, and the head
     *
     * @param g the grapics context for drawing
     * @param currentX current x coordinate
     * @param currentY current y coordinate
     * @return the bounding rectangle of the drawn arrow
     */
    public Rectangle paintBody(Graphics2D g, int currentX, int currentY) {
        // A shared static counter is read once; the band and head-length logic below is laid out
        // for the value 0.
        int flag = ObservablePanel.flag;
        float x = currentX;
        float y = currentY;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        Shape cap;
        // Direction from the previous trailing point to the current point; a trailing point 10 to
        // the left gives atan2(10, 0) = π/2.
        double angleSubtract = Math.atan2(x - tipX, tipY - y);
        double angleDelta = Math.abs(angleSubtract - angle);
        GeneralPath generalpath = new GeneralPath();
        double psi;
        if (flag == 0) {
            // Subtracting π keeps the turn within [0, π] for the thresholds below.
            if (angleDelta > 3.1415926535897931D)
                angleDelta -= 3.1415926535897931D;
            // psi is the direction of motion since the last point, and (cos psi, sin psi) is
            // perpendicular to it, so halfSize along that vector gives the band's edges. A move of
            // 10 to the right gives psi = π/2, with offsets straight up and down.
            psi = Math.atan2(x - lastX, lastY - y);
        } else {
            psi = Math.atan2(angleDelta, 3.1415926535897931D);
        }
        double sinPsi = Math.sin(psi);
        double cosPsi = Math.cos(psi);
        double cosPhi = Math.cos(angleSubtract);
        double sinPhi = Math.sin(angleSubtract);
        if (flag == 0) {
            // atan(0.45) is about 0.42 rad. Turns between that and π minus it get a five-point
            // outline through the old trailing point; other turns get the plain four-point band.
            if (angleDelta > Math.atan(0.45D) && angleDelta < 3.1415926535897931D - Math.atan(0.45D)) {
                // the direction turned noticeably: the segment starts at the previous tip
                if ((angleSubtract - angle < 3.1415926535897931D && angleSubtract > angle)
                        || angle - angleSubtract > 3.1415926535897931D) {
                    // The enclosing test checks whether the new direction is larger than the old
                    // within π, or wrapped past it, and so picks which band edge joins the
                    // trailing point first.
                    generalpath.moveTo(tipX, tipY);
                    generalpath.lineTo((float) (lastX + halfSize * cosPsi), (float) (lastY + halfSize * sinPsi));
                    generalpath.lineTo((float) (lastX - halfSize * cosPsi), (float) (lastY - halfSize * sinPsi));
                    generalpath.lineTo((float) (x - halfSize * cosPsi), (float) (y - halfSize * sinPsi));
                    generalpath.lineTo((float) (x + halfSize * cosPsi), (float) (y + halfSize * sinPsi));
                } else {
                    generalpath.moveTo(tipX, tipY);
                    generalpath.lineTo((float) (lastX - halfSize * cosPsi), (float) (lastY - halfSize * sinPsi));
                    generalpath.lineTo((float) (lastX + halfSize * cosPsi), (float) (lastY + halfSize * sinPsi));
                    generalpath.lineTo((float) (x + halfSize * cosPsi), (float) (y + halfSize * sinPsi));
                    generalpath.lineTo((float) (x - halfSize * cosPsi), (float) (y - halfSize * sinPsi));
                }
            } else {
                // A quadrilateral joining the last point's pair of edge points to the current
                // point's pair.
                generalpath.moveTo((float) (lastX - halfSize * cosPsi), (float) (lastY - halfSize * sinPsi));
                generalpath.lineTo((float) (lastX + halfSize * cosPsi), (float) (lastY + halfSize * sinPsi));
                generalpath.lineTo((float) (x + halfSize * cosPsi), (float) (y + halfSize * sinPsi));
                generalpath.lineTo((float) (x - halfSize * cosPsi), (float) (y - halfSize * sinPsi));
            }
        }
        generalpath.closePath();
        Area area = new Area(generalpath);
        // Distance from the current point to the previous trailing point. With size 9, a distance
        // of 12 gives the full head length of 10, and 9.5 gives a head 9.5 long.
        double lastYPosition = Math.sqrt(Math.pow(x - tipX, 2D) + Math.pow(y - tipY, 2D));
        // distance from the current point to the next tip, limited to the full head length
        double headLength = size / 0.9D;
        if (flag == 0) {
            if (lastYPosition > size / 0.9D) {
                cap = buildHead(size, size / 0.9D);
                if (flag != 0) {
                    headLength = lastYPosition;
                    cap = buildHead(size, lastYPosition);
                }
            } else {
                headLength = lastYPosition;
                cap = buildHead(size, lastYPosition);
            }
        } else {
            headLength = lastYPosition;
            cap = buildHead(size, lastYPosition);
        }
        // Rotating about the circle centre by the drag direction turns the triangle toward the old
        // trailing point; the translation then moves that centre onto (x, y).
        rotation.setToRotation(angleSubtract, halfSize, 0.0D);
        Shape rotatedCap = rotation.createTransformedShape(cap);
        translation.setToTranslation(x - halfSize, y);
        Shape placedCap = translation.createTransformedShape(rotatedCap);
        area.add(new Area(placedCap));
        g.fill(area);
        // The new trailing point lies headLength back along the line toward the old one, where the
        // placed triangle ends; an old point 12 to the left with head length 10 gives (x - 10, y).
        lastX = x;
        lastY = y;
        tipX = (float) (lastX - headLength * sinPhi);
        tipY = (float) (lastY + headLength * cosPhi);
        angle = angleSubtract;
        Rectangle rectangle = area.getBounds();
        if (VectorFont.instanceCount != 0) {
            flag++;
            ObservablePanel.flag = flag;
        }
        return rectangle;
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
        // Each char is XORed with one of five keys chosen by its index mod 5, so the sixth char
        // reuses the first key.
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 112;
                    break;
            }

            chars[i] ^= key;
            i++;
        }

        return new String(chars);
    }
}
