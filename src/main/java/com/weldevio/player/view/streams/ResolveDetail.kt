/*
 * Opens the bottom sheet first, then fetches the file's detail by id through the resolver while
 * the loading flag is set. The result, which may be null, is stored in detail.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.CloudFileRef
import cloud.FileDetail
import com.weldevio.core.thirdparty.resolve.DebridResolver
import com.weldevio.core.thirdparty.service.DebridService
import sheet.BottomSheetUtils

suspend fun resolveDetail(
    file: CloudFileRef,
    isOpenBottomSheet: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    resolve: State<DebridService>,
    detail: MutableState<FileDetail?>
) {
    BottomSheetUtils.setOpen(isOpenBottomSheet, true)
    isLoading.value = true
    detail.value = (resolve.value as DebridResolver).fetchDetail(file.id)
    isLoading.value = false
}
