/*
 * Starts the application. It sets the system look and feel, then builds the main frame and sizes
 * it. It keeps the frame within the screen outside debug mode, centres it and fixes its size. It
 * then shows the frame and only after that starts its memory panel.
 */
package com.incors.app;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * Starts the application
 */
public class Launcher {

	public Launcher() {
		boolean debug = HelpBrowser.debug;
		MainFrame frame = new MainFrame();
		// usePack is set by its field initializer, which runs before this constructor body, so it
		// is already true here.
		if (!debug && usePack) {
			frame.pack();
		} else {
			frame.validate();
		}

		// Center window and switch on
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		if (debug) {
			// in debug mode a frame taller than the screen gets the screen width
			if (frameSize.height > screenSize.height) {
				frameSize.width = screenSize.width;
			}
		} else {
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
		}
		// The clamped size is used only to place the frame. With a 1280x1024 screen and an 800x600
		// frame, the frame is placed at (240, 212).
		frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		frame.setResizable(false);
		frame.setVisible(true);
		frame.memoryPanel.start();
	}

	public static void main(String[] args) {
		try {
			// This runs before any component is created so that the frame picks up the look and
			// feel. If it fails, the trace is printed and the default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Launcher();
	}

	boolean usePack = true;
}
