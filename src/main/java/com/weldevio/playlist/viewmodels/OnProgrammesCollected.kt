/*
 * Receives one PagingData snapshot of programmes, and its body performs no action.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.PagingData

private suspend inline fun onProgrammesCollected(
    it: PagingData<Programme>,
) {
}
