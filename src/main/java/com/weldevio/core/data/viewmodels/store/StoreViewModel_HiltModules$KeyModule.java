/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.viewmodels.store;

public final class StoreViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
