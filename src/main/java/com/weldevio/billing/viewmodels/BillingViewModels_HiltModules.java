/*
 * Groups two holders for BillingViewModels. BindsModule declares an abstract binds method that
 * takes it as a ViewModel, and KeyModule.provide always returns true.
 */
package com.weldevio.billing.viewmodels;

import androidx.lifecycle.ViewModel;

public final class BillingViewModels_HiltModules {
  private BillingViewModels_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BillingViewModels vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
