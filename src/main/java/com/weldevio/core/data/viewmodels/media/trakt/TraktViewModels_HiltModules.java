/*
 * Nests one KeyModule class with a static provide() that yields true every call.
 */
package com.weldevio.core.data.viewmodels.media.trakt;

public final class TraktViewModels_HiltModules {

    public static final class KeyModule {

        public static boolean provide() {
            return true;
        }
    }
}
