/*
 * Declares a nested KeyModule exposing one static method, provide(), that returns true.
 */
package com.weldevio.core.data.viewmodels.media.tmdb;

public final class TheMovieDatabaseViewModels_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
