/*
 * Keeps two lists in state flows. The addons come from the account API and are exposed as a flow;
 * the source accounts come from the local Room database and are exposed only as the last loaded
 * value.
 */
package com.weldevio.core.data.viewmodels.addons

import android.content.Context
import androidx.lifecycle.ViewModel
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.models.addons.AddonDto
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.app.AddonEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import database.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The user's addons on the account API, and the media source accounts stored on this device. */
@HiltViewModel
class AddonViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountManager: AccountManagerInterface,
) : ViewModel() {

    private val _addons = MutableStateFlow<List<AddonDto>>(emptyList())
    val addons: StateFlow<List<AddonDto>> = _addons.asStateFlow()

    private val _thirdParties = MutableStateFlow<List<AddonEntity>>(emptyList())

    suspend fun loadAddons(): List<AddonDto> {
        try {
            // A missing body gives an empty list; on an exception the previous list is kept and
            // returned.
            _addons.value = accountManager.metadatas().body()?.data.orEmpty()
        } catch (e: Exception) {
            DebugLog.log("AddonViewModel", "addons not loaded: $e")
        }
        return _addons.value
    }

    suspend fun loadThirdParties() {
        // Not wrapped in a try, so a database error reaches the caller.
        _thirdParties.value = AppDatabase.getInstance(context).addons().getAll()
    }

    /**
     * Empty until loadThirdParties has run.
     */
    fun getThirdParties(): List<AddonEntity> = _thirdParties.value
}
