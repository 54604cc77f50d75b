/*
 * Seeds the catalog repository once with seven fixed entries, then keeps every current catalog's
 * state flow collected for as long as the ViewModel lives. A boolean preference guards the seeding
 * and is set only after all seven inserts return. The two coroutines started in init run
 * concurrently, so the observer may receive lists before seeding finishes. When a new list arrives
 * from the repository, the collectors for the previous list are cancelled and new ones are
 * started.
 */
package com.weldevio.core.data.viewmodels.addons

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import preferences.AppPreferences
import com.weldevio.nativelib.base.NativeLib
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CatalogViewModel(
    private val application: Application,
    private val repository: CatalogRepository,
) : ViewModel() {

    init {
        viewModelScope.launch {
            val context = application.applicationContext
            // A missing key reads as false, so a fresh install always takes the seeding branch.
            val isUpsertCatalog = AppPreferences.getPreferences(context).getBoolean("IS_UPSERT_CATALOG", false)

            if (!isUpsertCatalog) {
                // The ids "1" to "7" are fixed, so if seeding runs again it targets the same seven
                // ids rather than new ones.
                insertOrReplace(
                    id = "1",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613df2f2c2a529641e21ac89db733f905baae934ac3d71f4347493b5704ce5d75095d11f17ff6a02cdfa02652ebceaead5423136ea039aa9171bc412d4c6268499f116761818f39cc24c85056bb115844b6748ac0f76c6e4037d3b5f9fb6305a115b8", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "2",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613df2f2c2a529641e21ac89db733f905baae934ac3d71f4347493b5704ce5d75095d8cac32c3b3d96961e6d0cb1b5e16bad9a779db5098331ae892c86e909d3295794cb069051ed55f205e9a23480f590be017076c918250625c9549bd547ff8fc88", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "3",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9b05bede2776e3aca3ca1ba9b2a1cf1f26d671dfcdd359ec049d90290fd94fc3d21ab01922109ee23507d30708a34cf9517f5c8ddf3e09b13929be9d671f5a62d", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "4",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613dfe43c5653b674738333c42d4f6c4001cef89cc2183f0f5c41cddff6460132899782d1c2c82f53b635b867b4fa85b2be77cc5f14718c9f5c5aa61a11afe20fc5890a5f0e04437ebd13c07ab7d0af3a13bb", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "5",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be974cd601901a2fb592255488c3fed970ae6351045844b987849e24ef64132f2f81bfb5dc32cdf7be4b5af56dd4da71ef0a7573c71f87651b9aeb7927101ad35e7", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "6",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9ebc43d33a9be389ae14c0c4c4e7eac4ca91606124c4743aabfd2e790708e9f9c203af56c5334fa1fbbe9e7fbcb1f6c283176c681652f1c55cca7f3216267e674", "com.weldevio.player")
                )
                insertOrReplace(
                    id = "7",
                    url = NativeLib.a.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9fbccc249e1e8328201484c3a1f5bb32d5b066660c8e304f30c67c4a7f12084ee113d781bcf81961eea635b41f58c60b5b4a0853767ec23d865dcf8b74216f8e5", "com.weldevio.player")
                )

                // The flag is written only after the seventh insert returns. If the coroutine is
                // cancelled or an insert throws first, the flag stays false and seeding repeats
                // the next time this ViewModel is created. The core-ktx edit block applies
                // asynchronously by default.
                AppPreferences.getPreferences(context).edit {
                    putBoolean("IS_UPSERT_CATALOG", true)
                }
            }
        }

        // Each emitted list is handled inside coroutineScope, whose child collectors run until the
        // next list cancels them.
        viewModelScope.launch {
            // collectLatest cancels the block for the previous list, including its child
            // collectors, before handling the next one.
            repository.observeAll().collectLatest { catalogs ->
                coroutineScope {
                    // Keep each catalog's state flow collected in its own coroutine
                    catalogs.forEach { catalog ->
                        launch {
                            // The empty body discards every value, so the only effect is keeping
                            // the subscription running while this list is current.
                            catalog.state.collect { }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the repository call returns. It is used for seeding here and is public so
     * other callers can use it.
     */
    suspend fun insertOrReplace(id: String, url: String) {
        repository.insertOrReplace(id, url)
    }
}
