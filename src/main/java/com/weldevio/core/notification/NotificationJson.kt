package com.weldevio.core.notification

import kotlinx.serialization.json.Json

/** The JSON format of the alarm payload that travels in the alarm broadcast. */
internal object NotificationJson {
    val json: Json = Json { ignoreUnknownKeys = true }
}
