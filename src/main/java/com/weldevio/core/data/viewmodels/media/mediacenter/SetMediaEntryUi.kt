/*
 * Stores the next access value, the access token and the user into syncFlow in one atomic update.
 * scrobbleTraktIo later reads this access token.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import auth.AuthTokens
import kotlinx.coroutines.flow.update
import trakt.TraktUser2

internal fun setMediaEntryUi(viewModel: MediaSyncViewModel, nextAccess: String, tokens: AuthTokens, user: TraktUser2) {
    viewModel.syncFlow.update {
        it.copy(
            nextAccess = nextAccess,
            accessToken = tokens.accessToken,
            user = user
        )
    }
}
