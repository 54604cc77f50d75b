/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.viewmodels.media.collections;

public final class CollectionViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
