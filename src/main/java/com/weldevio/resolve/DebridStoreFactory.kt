/*
 * Turns a provider name or code plus an API key into a DebridStore that wraps a Retrofit service
 * for that provider's base URL. createByCode maps the code to a DebridStoreName and then delegates
 * to create. Clients are built in two ways: either an OkHttp builder gets a provider-specific
 * interceptor and is passed through DebridHttp.configure before build, or
 * DebridHttp.authorizedClient is given the trimmed key. PikPak needs two services, and its drive
 * client authenticates through a PikPakAuth that is built on the user service.
 */
package com.weldevio.resolve

import com.weldevio.resolve.alldebrid.AllDebridApi
import com.weldevio.resolve.alldebrid.AllDebridStore
import com.weldevio.resolve.debrider.DebriderApi
import com.weldevio.resolve.debrider.DebriderStore
import com.weldevio.resolve.debridlink.DebridLinkApi
import com.weldevio.resolve.debridlink.DebridLinkStore
import com.weldevio.resolve.easydebrid.EasyDebridApi
import com.weldevio.resolve.easydebrid.EasyDebridStore
import com.weldevio.resolve.offcloud.OffCloudApi
import com.weldevio.resolve.offcloud.OffCloudStore
import com.weldevio.resolve.pikpak.PikPakAuth
import com.weldevio.resolve.pikpak.PikPakDriveApi
import com.weldevio.resolve.pikpak.PikPakStore
import com.weldevio.resolve.pikpak.PikPakUserApi
import com.weldevio.resolve.premiumize.PremiumizeApi
import com.weldevio.resolve.premiumize.PremiumizeStore
import com.weldevio.resolve.realdebrid.RealDebridApi
import com.weldevio.resolve.realdebrid.RealDebridStore
import com.weldevio.resolve.torbox.TorBoxApi
import com.weldevio.resolve.torbox.TorBoxStore

import okhttp3.OkHttpClient

import unnamed.AllDebridAuthInterceptor
import unnamed.DebridHttp
import unnamed.DebridStore
import unnamed.PikPakDriveAuthInterceptor
import unnamed.PikPakUserInterceptor
import unnamed.PremiumizeInterceptor

class DebridStoreFactory {

    fun create(name: DebridStoreName, apiKey: String): DebridStore? {
        // Surrounding whitespace is dropped before any branch uses the key, so " abc\n" is sent as
        // "abc".
        val trimmedKey = apiKey.trim()
        
        return when (name) {
            DebridStoreName.ALL_DEBRID -> {
                val builder = OkHttpClient.Builder().addInterceptor(AllDebridAuthInterceptor(trimmedKey.trim()))
                // configure runs on the builder before build, so whatever it sets is part of the
                // client that Retrofit receives.
                DebridHttp.configure(builder)
                val service = DebridHttp.retrofit("https://api.alldebrid.com/", builder.build()).create(AllDebridApi::class.java)
                AllDebridStore(service)
            }
            DebridStoreName.PREMIUMIZE -> {
                // This branch does not use the key: the interceptor is built with no arguments,
                // and the store gets only the service.
                val builder = OkHttpClient.Builder().addInterceptor(PremiumizeInterceptor())
                DebridHttp.configure(builder)
                val service = DebridHttp.retrofit("https://www.premiumize.me/api/", builder.build()).create(PremiumizeApi::class.java)
                PremiumizeStore(service)
            }
            DebridStoreName.REAL_DEBRID -> {
                // These base URLs end in a slash, which Retrofit requires so that relative
                // endpoint paths resolve under them.
                val service = DebridHttp.retrofit("https://api.real-debrid.com/", DebridHttp.authorizedClient(trimmedKey)).create(RealDebridApi::class.java)
                RealDebridStore(service)
            }
            DebridStoreName.DEBRID_LINK -> {
                val service = DebridHttp.retrofit("https://debrid-link.com/api/", DebridHttp.authorizedClient(trimmedKey)).create(DebridLinkApi::class.java)
                DebridLinkStore(service)
            }
            DebridStoreName.DEBRIDER -> {
                val service = DebridHttp.retrofit("https://debrider.app/api/", DebridHttp.authorizedClient(trimmedKey)).create(DebriderApi::class.java)
                DebriderStore(service)
            }
            DebridStoreName.TOR_BOX -> {
                val service = DebridHttp.retrofit("https://api.torbox.app/", DebridHttp.authorizedClient(trimmedKey)).create(TorBoxApi::class.java)
                // TorBox is the only store shown that also gets the trimmed key directly,
                // alongside the service.
                TorBoxStore(service, trimmedKey)
            }
            DebridStoreName.EASY_DEBRID -> {
                val service = DebridHttp.retrofit("https://easydebrid.com/api/", DebridHttp.authorizedClient(trimmedKey)).create(EasyDebridApi::class.java)
                EasyDebridStore(service)
            }
            DebridStoreName.OFF_CLOUD -> {
                val service = DebridHttp.retrofit("https://offcloud.com/", DebridHttp.authorizedClient(trimmedKey)).create(OffCloudApi::class.java)
                OffCloudStore(service)
            }
            DebridStoreName.PIK_PAK -> {
                val userBuilder = OkHttpClient.Builder().addInterceptor(PikPakUserInterceptor())
                DebridHttp.configure(userBuilder)
                // The user service has its own client, whose interceptor does not depend on the
                // key.
                val userService = DebridHttp.retrofit("https://user.mypikpak.com/", userBuilder.build()).create(PikPakUserApi::class.java)
                // PikPakAuth combines the key with the user service, and the drive client relies
                // on that object.
                val pikPakAuth = PikPakAuth(trimmedKey, userService)
                // The drive interceptor holds the same PikPakAuth instance that is passed to the
                // store, so both share one authentication state.
                val driveBuilder = OkHttpClient.Builder().addInterceptor(PikPakDriveAuthInterceptor(pikPakAuth))
                DebridHttp.configure(driveBuilder)
                val driveService = DebridHttp.retrofit(
                    "https://api-drive.mypikpak.com/", 
                    driveBuilder.build()
                ).create(PikPakDriveApi::class.java)
                PikPakStore(userService, driveService, pikPakAuth)
            }
        }
    }

    fun createByCode(code: String, apiKey: String): DebridStore? {
        // Codes must match exactly, including case. An unknown code returns null before any HTTP
        // client is built.
        val debridName = DebridStoreName.entries.find { it.code == code } ?: return null
        return create(debridName, apiKey)
    }
}
