/*
 * When the hero option is focused, this looks up the requester at the index of the option whose id
 * matches and passes it to FocusRequester.d, falling back to the first requester.
 */
package com.weldevio.player.v2.discover

import androidx.compose.ui.focus.FocusRequester
import menu.MenuOption
import util.DelayUtils

suspend fun optionHeroSelection(
    isOptionHeroFocused: Boolean,
    options: List<MenuOption>,
    optionFocusRequesters: List<FocusRequester>,
    option: MenuOption
) {

    DelayUtils.shortDelay()
    if (isOptionHeroFocused) {

        // This index lookup assumes options and optionFocusRequesters are parallel lists, and
        // first() throws if the requesters are empty.
        options.forEachIndexed { index, o ->
            if (o.id == option.id) {

                FocusRequester.d(optionFocusRequesters[index])
                return

            }
        }

        FocusRequester.d(optionFocusRequesters.first())
    }
}
