package com.weldevio.core.domain.repository

import com.weldevio.core.domain.model.thirdparty.MagnetStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Polls the cloud once per second and emits true as soon as a cached or downloaded entry shows up, false after the last attempt.
internal suspend fun ResolveImpl.checkCachedFlow(id: String, maxAttempts: Int): Flow<Boolean> = flow {
    repeat(maxAttempts) {
        // The delay comes before each check, so the first check runs after one second; a
        // maxAttempts of 0 emits false at once.
        delay(1000)
        // A thrown call still uses up an attempt and polling continues.
        runCatching { resolveInterface.check(id) }.getOrNull()?.let {
            if (it.isSuccessful) {
                val checkFiles =
                    (it.body()?.data?.files ?: emptyList()).any { f -> f.status == MagnetStatus.MagnetStatusCached.value || f.status == MagnetStatus.MagnetStatusDownloaded.value }
                if (checkFiles) {
                    emit(true)
                    return@flow
                }
            }
        }
    }
    emit(false)
}
