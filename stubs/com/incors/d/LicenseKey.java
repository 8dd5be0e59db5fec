/*
 * Stand-in for the maker's licence library (package com.incors.d). The key format
 * and its verification are not part of this project, so this stand-in verifies
 * nothing: it refuses every key, and the program stays unregistered.
 */
package com.incors.d;

public class LicenseKey {
   public LicenseKey(String key) {
      throw new IllegalArgumentException("key refused: no key can be verified here");
   }

   public boolean matchesVersion(Version version) {
      return false;
   }

   public boolean matchesType(int type) {
      return false;
   }

   public boolean hasFeatures() {
      return false;
   }

   public int getSkipBytes() {
      return 0;
   }

   public String getCredits() {
      return "";
   }
}
