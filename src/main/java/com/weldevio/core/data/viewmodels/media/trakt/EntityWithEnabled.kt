/*
 * Pairs the entity with the enabled flag so both travel as one value.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.database.model.app.AddonEntity

internal fun entityWithEnabled(
    entity: AddonEntity?,
    enabled: Boolean
): Pair<AddonEntity?, Boolean> = entity to enabled
