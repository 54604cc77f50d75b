/*
 * Opens the bottom sheet, then has the resolver load the file by id. The loading flag stays true
 * only while that load runs, and nothing is returned or stored.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.CloudFileRef
import com.weldevio.core.thirdparty.resolve.DebridResolver
import com.weldevio.core.thirdparty.service.DebridService
import sheet.BottomSheetUtils

suspend fun resolveWithLoading(
    file: CloudFileRef,
    isOpenBottomSheet: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    resolve: State<DebridService>
) {
    BottomSheetUtils.setOpen(isOpenBottomSheet, true)
    isLoading.value = true
    (resolve.value as DebridResolver).loadFile(file.id)
    isLoading.value = false
}
