/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.services.application;

public final class GoogleSignInUtils_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
