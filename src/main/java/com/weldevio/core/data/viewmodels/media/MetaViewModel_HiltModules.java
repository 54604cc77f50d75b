/*
 * Wraps a KeyModule class; its static provide() takes no input, returns true.
 */
package com.weldevio.core.data.viewmodels.media;

public final class MetaViewModel_HiltModules {

    public static final class KeyModule {

        public static boolean provide() {
            return true;
        }
    }
}
