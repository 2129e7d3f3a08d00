/*
 * Injects dependencies into the given MxDiningApp application instance.
 */
package com.jalmevel.mxdiningv2.app;

public interface MxDiningAppInjector {
  void inject(MxDiningApp mxDiningApp);
}
