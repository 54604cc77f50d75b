/*
 * Holds a nested KeyModule whose static provide() unconditionally returns true.
 */
package com.weldevio.core.data.viewmodels.media;

public final class MediaEntryViewModels_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
