/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.viewmodels.media;

public final class OrionViewModelProvider_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
