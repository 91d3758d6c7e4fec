package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas that puts itself in full-screen mode.
 */
public abstract class FullCn extends Canvas {

  public FullCn() {
    setFullScreenMode(true);
  }
}
