/*
 * Builds WeldevioViewModel instances from four providers: a Context, a WeldevioBillingRepository,
 * an AccountManagerInterface and a StoreRepository. The factory only stores the providers, and get
 * resolves each one and hands the values to newInstance, which calls the view model constructor.
 * The two create overloads differ only in input type. One takes the providers as they are, and the
 * other passes each TheMovieDatabasePagingSourceWithMovie argument through
 * Providers.asDaggerProvider.
 */
package com.weldevio.billing.viewmodels;

import android.content.Context;

import inject.Provider;
import internal.Providers;

import com.weldevio.billing.repository.WeldevioBillingRepository;
import com.weldevio.core.data.repository.application.StoreRepository;
import com.weldevio.core.data.services.addons.AccountManagerInterface;

import source.TheMovieDatabasePagingSourceWithMovie;

/**
 * Produces a new WeldevioViewModel on every get call, pulling all four dependencies from their
 * providers at that moment rather than at construction.
 */
public final class WeldevioViewModel_Factory implements Provider<WeldevioViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<WeldevioBillingRepository> clientProvider;

  private final Provider<AccountManagerInterface> accountManagerProvider;

  private final Provider<StoreRepository> storeProvider;

  public WeldevioViewModel_Factory(Provider<Context> contextProvider,
      Provider<WeldevioBillingRepository> clientProvider,
      Provider<AccountManagerInterface> accountManagerProvider,
      Provider<StoreRepository> storeProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public WeldevioViewModel get() {
    // Java evaluates the arguments left to right, so the Context provider is queried first and the
    // store provider last. Each call gets fresh values from all four.
    return newInstance(contextProvider.get(), clientProvider.get(), accountManagerProvider.get(), storeProvider.get());
  }

  public static WeldevioViewModel_Factory create(
      TheMovieDatabasePagingSourceWithMovie contextProvider,
      TheMovieDatabasePagingSourceWithMovie clientProvider,
      TheMovieDatabasePagingSourceWithMovie accountManagerProvider,
      TheMovieDatabasePagingSourceWithMovie storeProvider) {
    // Each argument is wrapped on its own, and positions must keep the constructor's context,
    // client, account manager, store order, since nothing checks which wrapped source goes where.
    return new WeldevioViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(storeProvider));
  }

  public static WeldevioViewModel_Factory create(Provider<Context> contextProvider,
      Provider<WeldevioBillingRepository> clientProvider,
      Provider<AccountManagerInterface> accountManagerProvider,
      Provider<StoreRepository> storeProvider) {
    return new WeldevioViewModel_Factory(contextProvider, clientProvider, accountManagerProvider, storeProvider);
  }

  public static WeldevioViewModel newInstance(Context context, WeldevioBillingRepository client,
      AccountManagerInterface accountManager, StoreRepository store) {
    return new WeldevioViewModel(context, client, accountManager, store);
  }
}
