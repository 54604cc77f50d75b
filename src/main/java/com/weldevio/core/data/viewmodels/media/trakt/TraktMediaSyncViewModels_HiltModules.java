/*
 * Contains only a nested KeyModule whose provide() method returns the constant true.
 */
package com.weldevio.core.data.viewmodels.media.trakt;

public final class TraktMediaSyncViewModels_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
