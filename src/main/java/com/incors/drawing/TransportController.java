package com.incors.drawing;

/** What the transport buttons drive: an animation that can be played,
 *  paused, stepped and stopped, and that tells its frame listeners when it
 *  starts anew and when it has finished. */
public interface TransportController {

  public void register(Animatable frameListener);

  public boolean canPlay();

  public void play();

  public void pause();

  public void rewind();

  public void stepBack();

  public void stepForward();

  public void stop();}
