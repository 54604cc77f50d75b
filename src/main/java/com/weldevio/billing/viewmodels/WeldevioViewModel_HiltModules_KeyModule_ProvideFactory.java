/*
 * Exposes the KeyModule flag as a Provider of Boolean. create returns one shared instance held by
 * InstanceHolder, and get forwards through provide to KeyModule.provide, which always returns
 * true.
 */
package com.weldevio.billing.viewmodels;

import inject.Provider;

public final class WeldevioViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
    public static WeldevioViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return WeldevioViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WeldevioViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        /**
         * Initialized once, when InstanceHolder is first accessed from create.
         */
        static final WeldevioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeldevioViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
