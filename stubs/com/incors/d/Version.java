/*
 * Stand-in for the maker's licence library (package com.incors.d): the program's
 * version number, shown as major.minor.build, and the locale the program runs in.
 */
package com.incors.d;

import java.util.Locale;

public class Version {
   private final int major;
   private final int minor;
   private final int build;

   public Version(int major, int minor, int build) {
      this.major = major;
      this.minor = minor;
      this.build = build;
   }

   public Locale getLocale() {
      return Locale.getDefault();
   }

   public String toString() {
      return major + "." + minor + "." + build;
   }
}
