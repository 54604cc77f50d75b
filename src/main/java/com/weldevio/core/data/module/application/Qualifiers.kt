package com.weldevio.core.data.module.application

import javax.inject.Qualifier

/** The app's own API (ApplicationServiceProvider). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppApi

/** The account API (AccountManagerInterface), whose client carries ResolveInterceptor. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AccountApi

/** The Trakt API, whose client carries TraktHeaderInterceptor and TraktRefreshInterceptor. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TraktApi

/** Trakt's OAuth calls, on the base client with TraktAuthInterceptor only (TraktRefreshInterceptor's refresh). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TraktAuthApi
