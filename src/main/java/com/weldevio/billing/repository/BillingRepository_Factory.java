/*
 * Supplies BillingRepository instances: get pulls a Context from the stored provider and hands it
 * to newInstance, which calls the constructor directly.
 */
package com.weldevio.billing.repository;

import android.content.Context;

import inject.Provider;
import internal.Providers;
import source.TheMovieDatabasePagingSourceWithMovie;

public final class BillingRepository_Factory implements Provider<BillingRepository> {
  private final Provider<Context> contextProvider;

  public BillingRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingRepository get() {
    // The Context is fetched on every call, not at construction, so each call builds a separate
    // repository.
    return newInstance(contextProvider.get());
  }

  public static BillingRepository_Factory create(
      TheMovieDatabasePagingSourceWithMovie contextProvider) {
    // This overload passes its argument through Providers.asDaggerProvider before using the
    // ordinary constructor.
    return new BillingRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static BillingRepository_Factory create(Provider<Context> contextProvider) {
    return new BillingRepository_Factory(contextProvider);
  }

  public static BillingRepository newInstance(Context context) {
    return new BillingRepository(context);
  }

}
