/*
 * Parcelable and serializable identifier made of tmdb and trakt strings plus an optional playlist
 * id.
 */
package com.weldevio.core.models.media

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import parcel.MediaStreamIdCreator

@Serializable
data class BaseMediaStreamId(
    val tmdb: String,
    val trakt: String,
    val playlistId: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written as tmdb, then trakt, then playlistId, and the CREATOR must read them back
     * in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tmdb)
        parcel.writeString(trakt)
        parcel.writeString(playlistId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseMediaStreamId> = MediaStreamIdCreator(8)
    }
}
