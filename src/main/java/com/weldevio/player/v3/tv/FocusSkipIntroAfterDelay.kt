/*
 * Calls ow2.c() and then rl2.d with the skip-intro focus handle.
 */
package com.weldevio.player.v3.tv

import unnamed.ow2
import unnamed.rl2

suspend fun focusSkipIntroAfterDelay(skipIntroFocus: rl2) {
    ow2.c()
    rl2.d(skipIntroFocus)
}
