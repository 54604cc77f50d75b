/*
 * Exposes connectivity as a cold flow: each collector registers a callback for internet-capable
 * networks, gets the current status once, and the callback is unregistered when collection ends.
 */
package com.weldevio.player.v2.viewmodels

import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.weldevio.core.data.viewmodels.application.NetworkStatus

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val VLCViewModels.networkStatus: Flow<NetworkStatus>
    get() = callbackFlow {
        // Set shared with the callback, and seeded below with the active network.
        val networks: MutableSet<Network> = mutableSetOf()
        val callback = NetworkStatusCallback(
            networks,
            this,
        )

        val request =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        // Registered before reading activeNetwork, so a change in between still reaches the
        // callback.
        connectivityManager.registerNetworkCallback(request, callback)

        // Trigger initial value with the current network status.
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            trySend(NetworkStatus.DISCONNECTED)
        } else {
            networks += activeNetwork
            trySend(NetworkStatus.CONNECTED)
        }

        // Suspends until the collector cancels, then unregisters the callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
