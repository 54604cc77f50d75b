/*
 * Groups a KeyModule holder whose static provide() returns true without any checks.
 */
package com.weldevio.player.view.dashboard.home;

public final class HomeViewModelTV_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
