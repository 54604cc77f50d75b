/*
 * Keeps the fully qualified BillingViewModels class name as a string, next to a static field of
 * that type.
 */
package com.weldevio.billing.viewmodels;

public final class BillingViewModels_HiltModules_BindsModule_Binds_LazyMapKey {
  static BillingViewModels keepFieldType;

  public static String lazyClassKeyName = "com.weldevio.billing.viewmodels.BillingViewModels";
}
