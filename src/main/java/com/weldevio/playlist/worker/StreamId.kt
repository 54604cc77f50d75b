package com.weldevio.playlist.worker

/** The id a playlist stream link ends with: ".../live/user/pass/123.ts" gives 123; null when it ends otherwise. */
fun streamId(link: String): Long? =
    link.substringBefore('?').substringAfterLast('/').substringBefore('.').toLongOrNull()
