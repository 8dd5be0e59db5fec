package com.incors.drawing;

public interface Animatable {
  
  public void advance();

  public void rewind();}
