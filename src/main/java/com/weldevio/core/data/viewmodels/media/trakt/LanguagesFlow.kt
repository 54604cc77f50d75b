/*
 * Gives the movies languages flow authorised with the entity's bearer token, or a single empty
 * list when there is no entity.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.database.model.app.AddonEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun TraktViewModels.languagesFor(
    entity: AddonEntity?
): Flow<Any?> =
    entity?.let {
        languageRepository.languagesFlow(
            "Bearer ${it.accessToken}",
            "movies"
        )
    } ?: flowOf(emptyList())
