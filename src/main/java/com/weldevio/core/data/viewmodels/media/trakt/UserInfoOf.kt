/*
 * Wraps the user field of a user-info result in a one-value flow.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import userinfo.UserInfoResult

internal fun userInfoOf(info: UserInfoResult): Flow<Any?> = flow {
    emit(info.user)
}
