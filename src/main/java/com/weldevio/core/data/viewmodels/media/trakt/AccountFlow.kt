/*
 * Builds a flow of the signed-in user from the stored entity. Each fetched result first goes to
 * applyUserInfo, and then only its user field is emitted.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.database.model.app.AddonEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal fun TraktViewModels.accountFlow(
    entity: AddonEntity?,
    enabled: Boolean
): Flow<Any?> {
    val access = entity?.accessToken.orEmpty()
    // A null entity, a blank token or a disabled add-on gives a single null emission.
    return if (enabled && access.isNotBlank()) {
        traktAuthRepository.getUserFlow("Bearer $access")
            .onEach {
                applyUserInfo(it, entity)
            }
            .flowOn(Dispatchers.Default)
            .flatMapLatest {
                userInfoOf(it)
            }
    } else flowOf(null)
}
