/*
 * Sets the active source and loads its user into _user, which is null on a failed response. Only
 * when a user is found is the paging flow built. Returns the same instance.
 */
package com.weldevio.core.domain.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.weldevio.core.domain.model.thirdparty.ResolveSource

internal suspend fun ResolveImpl.getUser(resolve: ResolveSource): ResolveImpl {
    this.source = resolve

    val response = resolveInterface.user()
    _user.value = if (response.isSuccessful) response.body()?.data else null

    if (_user.value != null) {
        pagingFlow = Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = { ResolvePagingSource(this@getUser) }
        ).flow
    }
    return this
}
