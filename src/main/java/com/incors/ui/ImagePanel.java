/*
 * Panel that paints an image loaded from the class path, stretched to its full size, behind its
 * children.
 */
package com.incors.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {
    private Image background;

    public ImagePanel() {
        setOpaque(false);
        try {
            // If loading fails, the exception is printed and background stays null.
            ImageIcon imageIcon = new ImageIcon(this.getClass().getClassLoader().getResource(decrypt("")));
            background = imageIcon.getImage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Drawn before super.paintComponent; because the panel is non-opaque, super does not fill
        // the background, so the image stays visible.
        g2.drawImage(background, 0, 0, getWidth(), getHeight(), this);

        super.paintComponent(g);
    }
    
    // decrypt strings
    private static String decrypt(String s) {
        // Each char is XORed with a key that cycles through five values by position, so applying
        // it twice restores the input.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0: key = 45; break;
                case 1: key = 84; break;
                case 2: key = 122; break;
                case 3: key = 53; break;
                default: key = 15; break;
            }
            chars[i] ^= key;
            i++;
        }
        return new String(chars);
    }
}
