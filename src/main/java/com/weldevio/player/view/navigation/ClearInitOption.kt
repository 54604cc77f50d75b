/*
 * Writes null into any MutableState whose value type accepts null.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState

suspend fun clearInitOption(
    initOption: MutableState<in Nothing?>
){
    initOption.value = null
}
