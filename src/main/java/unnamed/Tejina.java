/*
 * Starts the desktop application. main sets the default locale unless embedded, installs the
 * Quartz look and feel, and constructs a Tejina. The constructor shows a centered splash window,
 * builds and centers the main window, then swaps the splash for it. Static state is shared across
 * the app: enabled, the services key from StateStore, and lazily loaded properties. Properties
 * come from PersistentSettings when embedded and from a file otherwise. BackgroundTask.initialized
 * gates both getProperties and a VectorFont counter update.
 */
package unnamed;

import com.incors.d.LicenseKey;
import com.incors.d.Version;
import com.incors.font.VectorFont;
import com.incors.plaf.quartz.QuartzLookAndFeel;
import com.incors.ui.MainWindow;
import com.incors.ui.PersistentSettings;
import com.incors.ui.SplashWindow;
import com.incors.ui.StateStore;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Tejina {
   public static boolean embedded = false;
   public static final int VERSION_MAJOR;
   private static final int VERSION_MINOR;
   private static final int BUILD;
   private static final int REVISION;
   public static final Version localeConfig;
   public static boolean enabled;
   private static Properties properties;
   private static LicenseKey services;
   private SplashWindow splashWindow;
   private MainWindow mainWindow;
   static Class cachedClass;

   public Tejina() {
      // Captured before any work, so the counter step at the end uses the flag as it stood on
      // entry.
      boolean taskFlag = BackgroundTask.initialized;
      services = StateStore.load();

      // System.getProperty returns null for an unset key, so a missing property throws
      // NullPointerException here; it is printed and enabled keeps its value.
      try {
         if (System.getProperty(decode("")).equals(decode(""))) {
            if (System.getProperty(decode("")).equals(decode(""))
               || System.getProperty(decode("")).equals(decode(""))
               || System.getProperty(decode("")).equalsIgnoreCase(decode(""))
               || System.getProperty(decode("")).equalsIgnoreCase(decode(""))
               ) {
               if (!System.getProperty(decode("")).equalsIgnoreCase(decode(""))) {
                  enabled = false;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Both windows are centered on the primary screen size given by the default toolkit.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      this.splashWindow = new SplashWindow();
      this.splashWindow
         .setLocation(
            (screenSize.width - this.splashWindow.getWidth()) / 2,
            (screenSize.height - this.splashWindow.getHeight()) / 2
         );
      this.splashWindow.setVisible(true);
      this.mainWindow = new MainWindow();
      this.mainWindow.validate();
      // getSize returns a copy, so the clamping below only changes the values used for centering;
      // the window keeps its size, and its origin is never placed off the top-left edge.
      Dimension frameSize = this.mainWindow.getSize();
      if (frameSize.height > screenSize.height) {
         frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width) {
         frameSize.width = screenSize.width;
      }

      this.mainWindow.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      // The splash is hidden and disposed only after the main window is fully built, so it stays
      // visible while construction runs.
      this.splashWindow.setVisible(false);
      this.splashWindow.dispose();
      this.mainWindow.setVisible(true);
      if (taskFlag) {
         VectorFont.instanceCount++;
      }
   }

   private void disposeSplash() {
      this.splashWindow.setVisible(false);
      this.splashWindow.dispose();
   }

   public static LicenseKey getServices() {
      return services;
   }

   public static void setServices(LicenseKey newServices) {
      services = newServices;
   }

   /**
    * Embedding code sets embedded before calling main to keep its own default locale.
    */
   public static void main(String[] args) {
      if (!embedded) {
         Locale.setDefault(localeConfig.getLocale());
      }

      try {
         // If the look and feel fails to install, startup continues with whatever look and feel is
         // current.
         UIManager.setLookAndFeel(new QuartzLookAndFeel());
      } catch (Exception e) {
         e.printStackTrace();
      }

      String key = decode("");
      // Stores the look and feel's class loader in its defaults under a decoded key.
      UIManager.getLookAndFeelDefaults().put(key, QuartzLookAndFeel.class.getClassLoader());

      try {
         new Tejina();
      } catch (Throwable t) {
         // Any Throwable from construction, errors included, is shown with text from a resource
         // bundle and then ends the process with status -1.
         JOptionPane.showMessageDialog(
            null,
            ResourceBundle.getBundle(decode("")).getString(decode("")) + "\n" + t.toString(),
            ResourceBundle.getBundle(decode("")).getString(decode("")),
            JOptionPane.ERROR_MESSAGE
         );
         System.exit(-1);
      }
   }

   public static Properties getProperties() {
      // While the shared flag is true, nothing is loaded and the current field is returned, which
      // may still be null.
      boolean taskFlag = BackgroundTask.initialized;
      if (!taskFlag) {
         if (properties == null) {
            properties = new Properties();
            if (!taskFlag) {
               if (embedded) {
                  // When embedded, the fresh Properties object is replaced by the one
                  // PersistentSettings returns.
                  properties = PersistentSettings.load();
               } else {
                  try {
                     FileInputStream stream = new FileInputStream(decode(""));
                     // Load failures are swallowed, so the caller gets an empty or partly filled
                     // Properties object instead of an exception.
                     properties.load(stream);
                     stream.close();
                  } catch (Exception e) {
                  }
               }
            }
         }
      }

      return properties;
   }

   static Class forName(String className) {
      try {
         // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
         // carries the same message.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // XOR-decodes an encoded string constant
   private static String decode(String encoded) {
      // Uses the same loop as the theme's helper but its own five keys, chosen by index % 5; for
      // example, index 3 uses 70.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;
      int checkEnd;
      if (length == 1) {
         checkEnd = 0;
      } else {
         checkEnd = 1;
      }

      while (true) {
         if (checkEnd != 0) {
            if (index >= length) {
               return new String(chars);
            }

            checkEnd = 0;
            continue;
         }

         char[] target = chars;
         int position = index;
         while (true) {
            char current = target[position];
            int key;
            switch (index % 5) {
               case 0:
                  key = 89;
                  break;
               case 1:
                  key = 80;
                  break;
               case 2:
                  key = 30;
                  break;
               case 3:
                  key = 70;
                  break;
               default:
                  key = 54;
            }

            target[position] = (char) (current ^ key);
            ++index;
            if (length != 0) {
               checkEnd = 1;
               break;
            }

            target = chars;
            position = length;
         }
      }
   }

   static {
      VERSION_MAJOR = 1;
      VERSION_MINOR = 1;
      BUILD = 3;
      REVISION = 1;
      localeConfig = new Version(1, 3, 1);
      // The application starts enabled; only the property checks in the constructor turn it off.
      enabled = true;
   }
}
