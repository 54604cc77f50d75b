/*
 * Builds BillingViewModels instances for Dagger. The factory holds three dependency providers from
 * construction onward, and each get call pulls one value from every provider and hands them to
 * newInstance, which calls the constructor. Callers can pass either Dagger or javax.inject
 * providers to create, and the javax ones are adapted first.
 */
package com.weldevio.billing.viewmodels;

import android.content.Context;

import com.weldevio.billing.repository.BillingRepository;
import com.weldevio.core.data.services.addons.AccountManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BillingViewModels_Factory implements Factory<BillingViewModels> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AccountManagerInterface> accountManagerProvider;

  public BillingViewModels_Factory(Provider<Context> contextProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AccountManagerInterface> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public BillingViewModels get() {
    // Providers are asked in constructor argument order on every call, and this class keeps no
    // instance between calls.
    return newInstance(contextProvider.get(), billingRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static BillingViewModels_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BillingRepository> billingRepositoryProvider,
      javax.inject.Provider<AccountManagerInterface> accountManagerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // end up in the same constructor.
    return create(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(billingRepositoryProvider), Providers.asDaggerProvider(accountManagerProvider));
  }

  public static BillingViewModels_Factory create(Provider<Context> contextProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AccountManagerInterface> accountManagerProvider) {
    return new BillingViewModels_Factory(contextProvider, billingRepositoryProvider, accountManagerProvider);
  }

  /**
   * Static, so an instance can be built from values already in hand, without any provider.
   */
  public static BillingViewModels newInstance(Context context, BillingRepository billingRepository,
      AccountManagerInterface accountManager) {
    return new BillingViewModels(context, billingRepository, accountManager);
  }
}
