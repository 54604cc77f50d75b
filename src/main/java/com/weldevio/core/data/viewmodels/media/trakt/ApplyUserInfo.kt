/*
 * Passes a user-info result and the entity's refresh token (empty when the entity is null) to
 * handleUserInfoResponse.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.database.model.app.AddonEntity
import userinfo.UserInfoResult

internal suspend fun TraktViewModels.applyUserInfo(
    info: UserInfoResult,
    entity: AddonEntity?
) {
    handleUserInfoResponse(
        info,
        entity?.refreshToken.orEmpty()
    )
}
