/*
 * Supplies a new DebridStoreFactory and wraps a given factory in a DebridResolveFactory, creating
 * new instances on each call.
 */
package com.weldevio.resolve

import unnamed.DebridResolveFactory
import unnamed.ResolveFactory

object DebridModule {

    fun provideDebridStoreFactory(): DebridStoreFactory = DebridStoreFactory()

    fun provideResolveFactory(factory: DebridStoreFactory): ResolveFactory {
        return DebridResolveFactory(factory)
    }
}
