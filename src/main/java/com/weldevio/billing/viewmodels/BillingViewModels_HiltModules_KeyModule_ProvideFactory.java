/*
 * Exposes KeyModule's value as a Dagger Factory. Both get and provide delegate to
 * KeyModule.provide, and create returns one shared instance.
 */
package com.weldevio.billing.viewmodels;

import dagger.internal.Factory;

public final class BillingViewModels_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BillingViewModels_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BillingViewModels_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, thread-safely, when InstanceHolder is first initialized, for
   * example on the first create call.
   */
  public static final class InstanceHolder {
    static final BillingViewModels_HiltModules_KeyModule_ProvideFactory INSTANCE = new BillingViewModels_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
