package com.weldevio.billing.viewmodels;

import androidx.lifecycle.ViewModel;

public final class WeldevioViewModel_HiltModules {
    private WeldevioViewModel_HiltModules() {
    }

    /**
     * Binds WeldevioViewModel under the ViewModel type. The private constructor means this class
     * is never instantiated.
     */
    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(WeldevioViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
