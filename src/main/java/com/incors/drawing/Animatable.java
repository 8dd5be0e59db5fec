/*
 * Contract for objects told when an animation finishes or rewinds.
 */
package com.incors.drawing;

public interface Animatable {
  
  public void animationFinished();

  public void rewind();}
