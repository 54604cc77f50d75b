package com.weldevio.billing.viewmodels;

public final class WeldevioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced
  static WeldevioViewModel keepFieldType;

  /**
   * Must equal WeldevioViewModel's fully qualified name exactly; renaming or moving the class
   * requires updating this string.
   */
  public static String lazyClassKeyName = "com.weldevio.billing.viewmodels.WeldevioViewModel";
}
