/*
 * Polls Orion for an authenticated user inside the caller's scope and is meant to be bounded by a
 * timeout. Each round waits, fetches the current auth code and, if one exists, looks up the user
 * by its token.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.media.OrionViewModel
import com.weldevio.core.models.streams.AuthCodeResponse
import com.weldevio.core.models.streams.UserO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Polls for the user at the auth code's interval (at least one second) until found or cancelled
internal suspend fun CoroutineScope.userWithTimeout(
    orionViewModel: OrionViewModel,
    auth: State<AuthCodeResponse>
): UserO? {
    while (isActive) {
        // The interval is read every round, so a new value in auth applies to the next wait.
        val interval = auth.value.interval
        delay(
            maxOf(
                interval.toDuration(DurationUnit.SECONDS),
                1.toDuration(DurationUnit.SECONDS)
            )
        )
        val authCode = orionViewModel.fetchAuth()
        if (authCode != null) {
            val user = orionViewModel.fetchUser(authCode.token)
            if (user != null) {
                return user
            }
        }
    }

    // Reached only if the scope stops being active without throwing, because cancellation during
    // delay throws instead.
    return null
}
