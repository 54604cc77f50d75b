package com.weldevio.player.v2.viewmodels

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @Test
    fun castFrameworkFindsTheOptionsProviderAndGetsTheDefaultMediaReceiver() {
        val app = ApplicationProvider.getApplicationContext<Context>()

        // The framework reads the provider's options, then needs Play services' Cast module, which this host
        // lacks, as a device without Play services does.
        val task = CastContext.getSharedInstance(app) { it.run() }
        assertTrue(task.exception.toString(), task.exception is ModuleUnavailableException)

        // What CastContext reads before that: the manifest's provider class, instantiated, and its options.
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(name!!).asSubclass(OptionsProvider::class.java).getDeclaredConstructor().newInstance()
        assertEquals(CastOptionsProvider::class.java, provider.javaClass)
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, provider.getCastOptions(app).receiverApplicationId)
        assertNull(provider.getAdditionalSessionProviders(app))
    }
}
