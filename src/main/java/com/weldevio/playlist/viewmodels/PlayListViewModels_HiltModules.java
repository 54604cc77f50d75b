/*
 * Defines a nested KeyModule; calling its static provide() always gives true.
 */
package com.weldevio.playlist.viewmodels;

public final class PlayListViewModels_HiltModules {

    public static final class KeyModule {

        public static boolean provide() {
            return true;
        }
    }
}
