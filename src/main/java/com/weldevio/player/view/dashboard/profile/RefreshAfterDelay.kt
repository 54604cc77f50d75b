/*
 * Reloads the user first, then suspends on DelayUtils.awaitDelay, so the wait follows the reload.
 */
package com.weldevio.player.view.dashboard.profile

import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import util.DelayUtils

suspend fun refreshAfterDelay(applicationViewModels: ApplicationViewModel) {
    applicationViewModels.reloadUser()
    DelayUtils.awaitDelay()
}
