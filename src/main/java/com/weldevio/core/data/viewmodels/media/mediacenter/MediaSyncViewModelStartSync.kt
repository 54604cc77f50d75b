/*
 * Seeds data once, guarded by a boolean preference, with seven sync calls on the IO dispatcher,
 * then collects the repository's entries into MediaSyncCollector. The flag is written only after
 * all seven calls return, so a failure leaves it false and all of the seeding runs again on the
 * next start. The final collect keeps this function suspended while the flow is being collected.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import androidx.core.content.edit
import com.weldevio.nativelib.base.NativeLib
import gc.LocaleProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaSyncViewModel.startSync() {
    val prefs = LocaleProvider.preferences(context.applicationContext)
    val key = "IS_UPSERT_CATALOG"
    // The bundled addons are stored only once; the flag is set after all of them are in.
    if (!prefs.getBoolean(key, false)) {
        // The sync calls run one after another on the IO dispatcher, in id order.
        withContext(Dispatchers.IO) {
            // Each call pairs an id string with a value decoded through NativeLib, using the same
            // second argument every time.
            sync("1", NativeLib.decode("9b1677a0d242225df704a2f0d8b613df2f2c2a529641e21ac89db733f905baae934ac3d71f4347493b5704ce5d75095d11f17ff6a02cdfa02652ebceaead5423136ea039aa9171bc412d4c6268499f116761818f39cc24c85056bb115844b6748ac0f76c6e4037d3b5f9fb6305a115b8", "com.weldevio.player"))

            sync("2", NativeLib.decode("9b1677a0d242225df704a2f0d8b613df2f2c2a529641e21ac89db733f905baae934ac3d71f4347493b5704ce5d75095d8cac32c3b3d96961e6d0cb1b5e16bad9a779db5098331ae892c86e909d3295794cb069051ed55f205e9a23480f590be017076c918250625c9549bd547ff8fc88", "com.weldevio.player"))

            sync("3", NativeLib.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9b05bede2776e3aca3ca1ba9b2a1cf1f26d671dfcdd359ec049d90290fd94fc3d21ab01922109ee23507d30708a34cf9517f5c8ddf3e09b13929be9d671f5a62d", "com.weldevio.player"))

            sync("4", NativeLib.decode("9b1677a0d242225df704a2f0d8b613dfe43c5653b674738333c42d4f6c4001cef89cc2183f0f5c41cddff6460132899782d1c2c82f53b635b867b4fa85b2be77cc5f14718c9f5c5aa61a11afe20fc5890a5f0e04437ebd13c07ab7d0af3a13bb", "com.weldevio.player"))

            sync("5", NativeLib.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be974cd601901a2fb592255488c3fed970ae6351045844b987849e24ef64132f2f81bfb5dc32cdf7be4b5af56dd4da71ef0a7573c71f87651b9aeb7927101ad35e7", "com.weldevio.player"))

            sync("6", NativeLib.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9ebc43d33a9be389ae14c0c4c4e7eac4ca91606124c4743aabfd2e790708e9f9c203af56c5334fa1fbbe9e7fbcb1f6c283176c681652f1c55cca7f3216267e674", "com.weldevio.player"))

            sync("7", NativeLib.decode("9b1677a0d242225df704a2f0d8b613dfcdff2bedaef16c1e4a92fa135a3a2be9fbccc249e1e8328201484c3a1f5bb32d5b066660c8e304f30c67c4a7f12084ee113d781bcf81961eea635b41f58c60b5b4a0853767ec23d865dcf8b74216f8e5", "com.weldevio.player"))

            // edit(commit = false) queues the write with apply instead of committing it
            // synchronously.
            LocaleProvider.preferences(context.applicationContext).edit(commit = false) { putBoolean(key, true) }
        }
    }

    // Each value the repository emits goes to a collector bound to this view model, and the call
    // returns only when collection ends.
    repository.observeAll().collect(MediaSyncCollector(this@startSync))
}
