/*
 * Deletes the entry with this id on the IO dispatcher, then swaps pagingFlow for a fresh Pager so
 * collectors reload pages.
 */
package com.weldevio.core.domain.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResolveImpl.delete(id: String) {
    withContext(Dispatchers.IO) {
        resolveInterface.delete(id)
        pagingFlow = Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = { ResolvePagingSource(this@delete) }
        ).flow
    }
}
