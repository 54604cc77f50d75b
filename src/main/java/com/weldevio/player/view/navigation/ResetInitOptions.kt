/*
 * Nulls both stored initial options, so the next initDefaultOption call chooses and selects a
 * first option again.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import menu.MenuOption

fun resetInitOptions(initOption: MutableState<MenuOption?>, initOptionPlaylist: MutableState<Any?>) {
    initOption.value = null
    initOptionPlaylist.value = null
}
