package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's full-screen canvas, which no registry serves: a plain MIDP 2.0
 * Canvas that takes the whole screen.
 */
public abstract class FullCanvas extends Canvas
{
  /**
   * Commands can still be added here, unlike Nokia's FullCanvas, whose addCommand throws.
   */
  protected FullCanvas()
  {
    setFullScreenMode(true);
  }
}
