/*
 * Picks an EGL configuration whose red, green, blue and alpha sizes equal the requested ones and
 * whose depth and stencil sizes are at least the requested ones. chooseConfig asks EGL for every
 * configuration that meets the minimal spec. selectConfig then returns the first match in EGL's
 * order.
 */
package com.esri.android.map;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ExactConfigChooser
  implements GLSurfaceView.EGLConfigChooser
{
  private static int RENDERABLE_TYPE_ES2 = 4;
  private static int[] CONFIG_SPEC = new int[9];
  /**
   * A single scratch buffer is reused by every attribute query, so one chooser must not be queried
   * from two threads at once.
   */
  private int[] attribValue = new int[1];
  int redSize;
  int greenSize;
  int blueSize;
  int alphaSize;
  int depthSize;
  int stencilSize;

  // EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE of at least 4, ES2 renderable, EGL_NONE
  static
  {
    CONFIG_SPEC[0] = EGL10.EGL_RED_SIZE;
    CONFIG_SPEC[1] = 4;
    CONFIG_SPEC[2] = EGL10.EGL_GREEN_SIZE;
    CONFIG_SPEC[3] = 4;
    CONFIG_SPEC[4] = EGL10.EGL_BLUE_SIZE;
    CONFIG_SPEC[5] = 4;
    CONFIG_SPEC[6] = EGL10.EGL_RENDERABLE_TYPE;
    CONFIG_SPEC[7] = RENDERABLE_TYPE_ES2;
    CONFIG_SPEC[8] = EGL10.EGL_NONE;
  }

  public ExactConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil)
  {
    this.redSize = red;
    this.greenSize = green;
    this.blueSize = blue;
    this.alphaSize = alpha;
    this.depthSize = depth;
    this.stencilSize = stencil;
  }

  /**
   * Returns the queried value, or defaultValue when the query fails. Every caller passes 0, so a
   * failed depth or stencil query passes only when the required size is 0 or less.
   */
  private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
  {
    if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue))
      defaultValue = this.attribValue[0];
    return defaultValue;
  }

  public EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
  {
    int count = configs.length;
    for (int j = 0; j < count; j++)
    {
      EGLConfig config = configs[j];
      if ((getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0) >= this.depthSize) && (getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0) >= this.stencilSize))
      {
        int red = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
        int green = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
        int blue = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
        int alpha = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
        // Example: a request for 5-6-5 color with alpha 0 rejects an 8-8-8-8 configuration even
        // though it has more bits.
        if ((red == this.redSize) && (green == this.greenSize) && (blue == this.blueSize) && (alpha == this.alphaSize))
          return config;
      }
    }
    return null;
  }

  public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
  {
    int[] configCount = new int[1];
    egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, configCount);
    int n = configCount[0];
    // No configuration meeting even the minimal spec throws an exception, while candidates that
    // match nothing exactly make selectConfig return null.
    if (n <= 0)
      throw new IllegalArgumentException("No configs match configSpec");
    EGLConfig[] configs = new EGLConfig[n];
    egl.eglChooseConfig(display, CONFIG_SPEC, configs, n, configCount);
    return selectConfig(egl, display, configs);
  }
}
