/*
 * Converts a playback entry to and from kotlinx.serialization formats under the serial name ending
 * in TraktMediaCenterItem. The entry has three nullable nested objects (movie, episode and show)
 * and four non-null values (progress as a Double, and watched_at, expires_at and paused_at as
 * Strings). deserialize reads whichever elements appear, records each one in a seven-bit mask, and
 * passes the mask and values to the PlaybackEntry constructor. serialize omits an element left at
 * null, 0.0 or the empty string unless the format asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import sb.PlaybackEntry
import sb.TraktEpisodeRequest
import sb.TraktMovie
import sb.TraktSeason

object `TraktMediaCenterItem$$serializer` : GeneratedSerializer<PlaybackEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.weldevio.core.models.media.trakt.TraktMediaCenterItem",
        `TraktMediaCenterItem$$serializer`,
        7
    ).apply {
        // Only the index links a key to a property: watched_at is 4 and maps to watchedAt.
        // Renaming a string here changes the wire key without touching the Kotlin side.
        addElement("movie", true)
        addElement("episode", true)
        addElement("show", true)
        addElement("progress", true)
        addElement("watched_at", true)
        addElement("expires_at", true)
        addElement("paused_at", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The last four serializers are non-nullable, which matches the decodeDoubleElement and
        // decodeStringElement calls below; making one nullable would require changing those calls
        // and the serialize checks too.
        return arrayOf(
            `TraktMovie$$serializer`.nullable,
            `TraktEpisodeRequest$$serializer`.nullable,
            `TraktSeason$$serializer`.nullable,
            DoubleSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): PlaybackEntry {
        // Each index i sets bit 1 shl i, so 0x1 is movie and 0x40 is paused_at; for example,
        // movie, progress and paused_at give 0x1 or 0x8 or 0x40 = 0x49.
        var bitMask0 = 0

        var `movie`: TraktMovie? = null
        var `episode`: TraktEpisodeRequest? = null
        var `show`: TraktSeason? = null
        // If an element never arrives, its local keeps this starting value (0.0 or null), and only
        // its cleared bit in the mask records that it was absent.
        var `progress` = 0.0
        var `watchedAt`: String? = null
        var `expiresAt`: String? = null
        var `pausedAt`: String? = null

        val dec = decoder.beginStructure(descriptor)
        if (dec.decodeSequentially()) {
            `movie` = dec.decodeNullableSerializableElement(descriptor, 0, `TraktMovie$$serializer`, null)
            `episode` = dec.decodeNullableSerializableElement(descriptor, 1, `TraktEpisodeRequest$$serializer`, null)
            `show` = dec.decodeNullableSerializableElement(descriptor, 2, `TraktSeason$$serializer`, null)
            `progress` = dec.decodeDoubleElement(descriptor, 3)
            `watchedAt` = dec.decodeStringElement(descriptor, 4)
            `expiresAt` = dec.decodeStringElement(descriptor, 5)
            `pausedAt` = dec.decodeStringElement(descriptor, 6)
            // 0x7f sets all seven bits, since sequential formats always deliver every element.
            bitMask0 = 0x7f
        } else {
            N@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@N
                    0 -> {
                        `movie` = dec.decodeNullableSerializableElement(descriptor, 0, `TraktMovie$$serializer`, `movie`)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        `episode` = dec.decodeNullableSerializableElement(descriptor, 1, `TraktEpisodeRequest$$serializer`, `episode`)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        `show` = dec.decodeNullableSerializableElement(descriptor, 2, `TraktSeason$$serializer`, `show`)
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        // Primitive elements take no previous value, so a repeated key simply
                        // overwrites the earlier reading.
                        `progress` = dec.decodeDoubleElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0x8
                    }
                    4 -> {
                        `watchedAt` = dec.decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x10
                    }
                    5 -> {
                        `expiresAt` = dec.decodeStringElement(descriptor, 5)
                        bitMask0 = bitMask0 or 0x20
                    }
                    6 -> {
                        `pausedAt` = dec.decodeStringElement(descriptor, 6)
                        bitMask0 = bitMask0 or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        return PlaybackEntry(
            bitMask0,
            `movie`,
            `episode`,
            `show`,
            `progress`,
            `watchedAt`,
            `expiresAt`,
            `pausedAt`
        )
    }

    override fun serialize(encoder: Encoder, value: PlaybackEntry) {
        val dec = encoder.beginStructure(descriptor)
        // The three nested objects use the same null test as the other serializers, so a null
        // movie, episode or show is dropped when defaults are off.
        if (dec.shouldEncodeElementDefault(descriptor, 0) || value.movie != null) {
            dec.encodeNullableSerializableElement(descriptor, 0, `TraktMovie$$serializer`, value.movie)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 1) || value.episode != null) {
            dec.encodeNullableSerializableElement(descriptor, 1, `TraktEpisodeRequest$$serializer`, value.episode)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 2) || value.show != null) {
            dec.encodeNullableSerializableElement(descriptor, 2, `TraktSeason$$serializer`, value.show)
        }
        // Any progress that compares unequal to 0.0 is written; for example, 0.5 is written, while
        // 0.0 is skipped when defaults are off.
        if (dec.shouldEncodeElementDefault(descriptor, 3) || value.progress.compareTo(0.0) != 0) {
            dec.encodeDoubleElement(descriptor, 3, value.progress)
        }
        // The timestamp strings are skipped only when they equal the empty string and defaults are
        // off; any other value, even a blank space, is written.
        if (dec.shouldEncodeElementDefault(descriptor, 4) || value.watchedAt != "") {
            dec.encodeStringElement(descriptor, 4, value.watchedAt)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 5) || value.expiresAt != "") {
            dec.encodeStringElement(descriptor, 5, value.expiresAt)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 6) || value.pausedAt != "") {
            dec.encodeStringElement(descriptor, 6, value.pausedAt)
        }
        dec.endStructure(descriptor)
    }
}
