/*
 * Exposes a static provide method that always returns true and needs no instance.
 */
package com.weldevio.core.data.viewmodels.media.catalogs;

public final class CatalogViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
