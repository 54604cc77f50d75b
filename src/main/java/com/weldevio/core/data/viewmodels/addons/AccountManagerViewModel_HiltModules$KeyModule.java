/*
 * Holds a single static method, provide, which always returns true.
 */
package com.weldevio.core.data.viewmodels.addons;

public final class AccountManagerViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
