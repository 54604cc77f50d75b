/*
 * Returns manifest.value when it is set; otherwise it downloads manifest.json from baseUrl,
 * decodes it and appends its sourceInfo to source. Failures and exceptions give null.
 */
package com.weldevio.core.thirdparty.service

import model.Manifest
import okhttp3.Request

private suspend fun BaseAbstractThirdParty.detailResult(): Manifest? {
    return manifest.value ?: run {
        try {
            val manifestUrl = "${baseUrl.value}/manifest.json"
            val request = Request.Builder().url(manifestUrl).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                val body = response.body ?: return null
                val rawJson = body.string()
                val manifestValue = json.decodeFromString<Manifest>(rawJson)
                manifest.k(manifestValue)
                source = source + manifestValue.sourceInfo
                manifestValue.sourceInfo.toString()
                manifestValue
            }
        } catch (e: Exception) {
            null
        }
    }
}
