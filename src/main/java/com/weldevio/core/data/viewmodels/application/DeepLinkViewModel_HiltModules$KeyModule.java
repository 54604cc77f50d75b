/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.viewmodels.application;

public final class DeepLinkViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
