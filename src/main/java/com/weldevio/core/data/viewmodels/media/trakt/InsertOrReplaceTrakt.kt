/*
 * Saves the Trakt tokens as the add-on entity with id "trakt", stamped with the current time,
 * through traktAuthRepository. Only the token lengths are logged.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.app.AddonEntity

internal suspend fun TraktViewModels.insertOrReplaceTrakt(
    accessToken: String,
    refreshToken: String
) {
    DebugLog.debug(
        "TraktViewModels",
        "Insert or replace " +
                "${accessToken.length} " +
                "${refreshToken.length}"
    )

    traktAuthRepository.insertOrReplaceTrakt(
        context,
        AddonEntity(
            id = "trakt",
            accessToken = accessToken,
            refreshToken = refreshToken,
            createdAt = System.currentTimeMillis()
        )
    )
}
