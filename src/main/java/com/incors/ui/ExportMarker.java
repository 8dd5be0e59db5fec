/*
 * Declares an empty package-private interface with no members or methods.
 */
package com.incors.ui;

interface ExportMarker {
}
