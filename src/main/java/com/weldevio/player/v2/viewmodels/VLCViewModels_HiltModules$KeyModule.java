/*
 * Exposes a static provide method that always returns true and needs no instance.
 */
package com.weldevio.player.v2.viewmodels;

public final class VLCViewModels_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
