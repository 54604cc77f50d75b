package com.weldevio.core.memory

import android.app.Application
import android.content.ComponentCallbacks2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the process's memory level, which [startMonitoring] samples, and asks the application's
 * components to trim their caches when the level rises.
 */
internal class MemoryManager(private val application: Application) {

    enum class MemoryLevel { NORMAL, WARNING, CRITICAL }

    val _memoryLevel = MutableStateFlow(MemoryLevel.NORMAL)

    @Suppress("DEPRECATION")
    fun onLevelChanged(level: MemoryLevel) {
        when (level) {
            MemoryLevel.NORMAL -> {}
            MemoryLevel.WARNING -> application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            MemoryLevel.CRITICAL -> application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        }
    }
}
