/*
 * Hands straight off to the third-party view model's addon refresh.
 */
package com.weldevio.player.view.dashboard.profile

import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel

internal fun refreshAddonsOnOpen(thirdParties: ThirdPartyViewModel) {
    thirdParties.refreshAddons()
}
