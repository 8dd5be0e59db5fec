package com.incors.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Finds the program's components and windows as a user sees them, and acts on the event thread. */
final class Screen {
   private Screen() {
   }

   /** The components of a type under a container (menus included), in the order they were added. */
   static <T> List<T> all(Component root, Class<T> type) {
      List<T> found = new ArrayList<>();
      collect(root, type, found);
      return found;
   }

   private static <T> void collect(Component c, Class<T> type, List<T> found) {
      if (type.isInstance(c)) {
         found.add(type.cast(c));
      }
      Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents()
            : c instanceof Container ? ((Container)c).getComponents() : new Component[0];
      for (Component child : children) {
         collect(child, type, found);
      }
   }

   static <T> T first(Component root, Class<T> type) {
      return all(root, type).get(0);
   }

   /** The button that the program joined to a listener of the given class. */
   static AbstractButton button(Component root, Class<?> listener) {
      for (AbstractButton b : all(root, AbstractButton.class)) {
         for (ActionListener l : b.getActionListeners()) {
            if (listener.isInstance(l)) {
               return b;
            }
         }
      }
      throw new AssertionError("no button with a " + listener.getSimpleName());
   }

   /** Waits for a window of the type to show, as a modal dialog does while its opener waits. */
   static <T extends Window> T showing(Class<T> type) throws Exception {
      for (int i = 0; i < 100; i++) {
         for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
               return type.cast(w);
            }
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no " + type.getSimpleName() + " shows");
   }

   static void edt(Runnable action) throws Exception {
      SwingUtilities.invokeAndWait(action);
   }
}
