/*
 * Calls bringIntoView on the option requester and suspends until that call returns.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun scrollOptionIntoView(
    optionBringIntoViewRequester: BringIntoViewRequester
) {

    optionBringIntoViewRequester.bringIntoView()

}
