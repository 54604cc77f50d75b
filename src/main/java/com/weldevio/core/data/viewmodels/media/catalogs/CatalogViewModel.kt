/*
 * Fetches the account's catalogs on each call to loadCatalogs and publishes them through a state
 * flow that starts empty.
 */
package com.weldevio.core.data.viewmodels.media.catalogs

import androidx.lifecycle.ViewModel
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.models.application.Catalog
import com.weldevio.core.utils.DebugLog
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The user's catalogs (libraries) kept by the account API. */
@HiltViewModel
class CatalogViewModel @Inject constructor(
    private val accountManager: AccountManagerInterface,
) : ViewModel() {

    private val _catalogs = MutableStateFlow<List<Catalog>>(emptyList())
    val catalogs: StateFlow<List<Catalog>> = _catalogs.asStateFlow()

    suspend fun loadCatalogs() {
        try {
            val response = accountManager.catalogs()
            // A missing body yields an empty list; an exception is logged and leaves the previous
            // catalogs in place.
            _catalogs.value = response.body()?.data.orEmpty()
        } catch (e: Exception) {
            DebugLog.log("CatalogViewModel", "catalogs not loaded: $e")
        }
    }
}
