/*
 * Provides a KeyModule inner class whose static provide() simply returns true.
 */
package com.weldevio.playlist.viewmodels;

public final class ProgrammeGuideViewModels_HiltModules {

    public static final class KeyModule {

        public static boolean provide() {
            return true;
        }
    }
}
