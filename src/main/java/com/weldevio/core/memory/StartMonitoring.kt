/*
 * Polls the JVM heap every five seconds for as long as the calling coroutine is active, and sorts
 * the ratio of used to maximum memory into NORMAL, WARNING or CRITICAL. Only when the level
 * changes does it log the change, store it in _memoryLevel and call onLevelChanged.
 */
package com.weldevio.core.memory

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.weldevio.core.utils.DebugLog
import kotlin.math.roundToInt

internal suspend fun MemoryManager.startMonitoring() {
        while (currentCoroutineContext().isActive) {
            val runtime = Runtime.getRuntime()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            val memoryRatio = usedMemory.toDouble() / maxMemory

            // Example: 600MB used of an 800MB maximum gives 0.75, which is at least 0.7 but below
            // 0.85, so the level is WARNING.
            val newLevel = when {
                memoryRatio >= 0.85 -> MemoryManager.MemoryLevel.CRITICAL
                memoryRatio >= 0.7 -> MemoryManager.MemoryLevel.WARNING
                else -> MemoryManager.MemoryLevel.NORMAL
            }

            if (newLevel != _memoryLevel.value) {
                val mb = 1024 * 1024
                DebugLog.log(
                    "MemoryManager",
                    "Memory Level Change: ${_memoryLevel.value} -> $newLevel | " +
                            "Used: ${usedMemory / mb}MB / ${maxMemory / mb}MB (${(memoryRatio * 100).roundToInt()}%)"
                )
                _memoryLevel.value = newLevel
                onLevelChanged(newLevel)
            }

            // Sample the heap every five seconds
            delay(5000L)
        }
    }
