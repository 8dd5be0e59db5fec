/*
 * Stand-in for the maker's licence library (package com.incors.d): what decides
 * whether a key fits this program.
 */
package com.incors.d;

public interface KeyValidator {
   boolean validate(LicenseKey key);
}
