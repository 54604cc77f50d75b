/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.resolve;

public final class DebridViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
