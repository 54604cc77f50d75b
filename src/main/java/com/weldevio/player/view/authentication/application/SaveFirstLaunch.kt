/*
 * Once when first composed, it resets the saved launch stage to 0 and then asks the view model to
 * load the profile.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import preferences.AppPreferences

@Composable
internal fun SaveFirstLaunch(
    context: Context,
    applicationViewModels: ApplicationViewModel
) {
    // The Unit key means recomposition doesn't repeat this.
    LaunchedEffect(Unit) {
        AppPreferences.setLaunchStage(context, 0)
        applicationViewModels.loadProfile()
    }
}
