/*
 * Creates and destroys the OpenGL ES 2 rendering context of a map surface. Creating a context logs
 * EGL errors before and after the create call, then resumes the surface. Destroying a context
 * starts the surface's start task on a new thread before the context itself is destroyed.
 */
package com.esri.android.map;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class Es2ContextFactory
  implements GLSurfaceView.EGLContextFactory
{
  final MapSurface surface;

  Es2ContextFactory(MapSurface surface)
  {
    this.surface = surface;
  }

  public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
  {
    MapSurface.logEglErrors("Before eglCreateContext", egl);
    // EGL_CONTEXT_CLIENT_VERSION 2, EGL_NONE
    EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[] { 12440, 2, 12344 });
    MapSurface.logEglErrors("After eglCreateContext", egl);
    this.surface.resume();
    return context;
  }

  public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
  {
    new Thread(this.surface.startTask).start();
    egl.eglDestroyContext(display, context);
  }
}
