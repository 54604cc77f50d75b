/*
 * Supplies WeldevioBillingRepository instances: get reads a Context from the held provider and
 * passes it to newInstance, which invokes the constructor. The two create overloads build the
 * factory either from a Provider of Context as given or from a
 * TheMovieDatabasePagingSourceWithMovie passed through Providers.asDaggerProvider.
 */
package com.weldevio.billing.repository;

import android.content.Context;

import inject.Provider;
import internal.Providers;
import source.TheMovieDatabasePagingSourceWithMovie;

/**
 * Builds a fresh WeldevioBillingRepository on every get call with no caching, so two calls give
 * two distinct instances unless scoped elsewhere.
 */
public final class WeldevioBillingRepository_Factory implements Provider<WeldevioBillingRepository> {
  private final Provider<Context> contextProvider;

  public WeldevioBillingRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeldevioBillingRepository get() {
    return newInstance(contextProvider.get());
  }

  public static WeldevioBillingRepository_Factory create(
      TheMovieDatabasePagingSourceWithMovie contextProvider) {
    return new WeldevioBillingRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static WeldevioBillingRepository_Factory create(Provider<Context> contextProvider) {
    return new WeldevioBillingRepository_Factory(contextProvider);
  }

  /**
   * Static and independent of any factory, so code already holding a Context can build the
   * repository directly.
   */
  public static WeldevioBillingRepository newInstance(Context context) {
    return new WeldevioBillingRepository(context);
  }
}
