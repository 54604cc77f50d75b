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
