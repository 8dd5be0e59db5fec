/*
 * PaintContext that fills each requested tile with colours blended from startColor to endColor by
 * each pixel's distance from startPoint. That distance is divided by endPoint's distance from the
 * origin (0,0) and capped at 1, so pixels beyond it take endColor. Each channel, alpha included,
 * is interpolated linearly and truncated to int. Output uses the default ARGB colour model, with
 * samples written in red, green, blue, alpha band order.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class GradientPaintContext implements PaintContext {
    protected Point2D startPoint;
    protected Point2D endPoint;

    protected Color startColor;
    protected Color endColor;

    public GradientPaintContext(Point2D start, Color startColor, Point2D end, Color endColor) {
        this.startPoint = start;
        this.startColor = startColor;
        this.endPoint = end;
        this.endColor = endColor;
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    public void dispose() {
    }

    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    /**
     * X and Y are the device coordinates of the tile's top-left corner; W and H are its size.
     */
    public Raster getRaster(int X, int Y, int W, int H) {
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(W, H);

        // Four samples per pixel, in the band order of the default model's raster.
        int[] data = new int[W * H * 4];
        double maxDistance = endPoint.distance(0, 0);

        for (int j = 0; (j < H); j++) {
            for (int i = 0; (i < W); i++) {

                // Absolute coordinates X+i, Y+j keep neighbouring tiles continuous. Example: with
                // startPoint (0,0) and endPoint (100,0), pixel (50,0) gets 0.5, so red blending
                // from 0 to 200 becomes 100.
                double distance = startPoint.distance(X + i, Y + j) / maxDistance;

                if (distance > 1) {
                    distance = 1;
                }

                // Row-major pixel index times four samples.
                int base = (j * W + i) * 4;
                data[base + 0] = (int) (startColor.getRed() + distance * (endColor.getRed() - startColor.getRed()));
                data[base + 1] = (int) (startColor.getGreen() + distance * (endColor.getGreen() - startColor.getGreen()));
                data[base + 2] = (int) (startColor.getBlue() + distance * (endColor.getBlue() - startColor.getBlue()));
                data[base + 3] = (int) (startColor.getAlpha() + distance * (endColor.getAlpha() - startColor.getAlpha()));
            }
        }

        raster.setPixels(0, 0, W, H, data);
        return raster;
    }
}
