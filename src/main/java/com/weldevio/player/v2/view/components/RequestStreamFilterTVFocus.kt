package com.weldevio.player.v2.view.components

import unnamed.f82
import unnamed.pi2

suspend fun requestStreamFilterTVFocus(focusRequester: f82) {
    // Suspend first so the focus target exists before requesting focus
    pi2.c()
    // Runs only after pi2.c() returns. If that throws, focus is never requested.
    f82.d(focusRequester)
}
