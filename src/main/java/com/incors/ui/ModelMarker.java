/*
 * Empty package-private interface; implementing it adds no methods or behaviour.
 */
package com.incors.ui;

interface ModelMarker {}
