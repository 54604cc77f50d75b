package com.weldevio.core.memory

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Starts the memory monitoring of the process for as long as it lives. */
object MemPool {

    fun initialize(application: Application) {
        val manager = MemoryManager(application)
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch { manager.startMonitoring() }
    }
}
