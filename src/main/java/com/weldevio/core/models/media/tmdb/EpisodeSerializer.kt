/*
 * Converts an Episode to and from any kotlinx.serialization format through a single object that
 * implements GeneratedSerializer. The descriptor fixes nine elements in index order, and
 * childSerializers, the decode branches and the encode calls all use those same indices, so they
 * must change together. deserialize fills locals that start at fallback values and records each
 * element it reads as one bit in seen1. It then passes the mask and the values to the Episode
 * constructor. serialize always writes id, and writes each other element only when the format asks
 * for defaults or the value differs from a fixed comparison value.
 */
package com.weldevio.core.models.media.tmdb

import kotlin.DeprecationLevel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import models.Episode

@OptIn(InternalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `Episode$$serializer` : GeneratedSerializer<Episode> {
    /**
     * Every element is addressed by position below, from air_date at 0 to vote_average at 8. Only
     * id (index 3) is registered as not optional, so a format may leave out any of the other
     * eight.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Episode", this, 9).apply {
            addElement("air_date", isOptional = true)
            addElement("episode_number", isOptional = true)
            addElement("season_number", isOptional = true)
            addElement("id", isOptional = false)
            addElement("name", isOptional = true)
            addElement("overview", isOptional = true)
            addElement("runtime", isOptional = true)
            addElement("still_path", isOptional = true)
            addElement("vote_average", isOptional = true)
        }

    /**
     * There is one serializer per element, in descriptor order. still_path at index 7 is the only
     * nullable one, which is why it goes through the nullable serializable element calls instead
     * of decodeStringElement or encodeStringElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Long.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        String.serializer().nullable,
        Double.serializer(),
    )

    override fun deserialize(decoder: Decoder): Episode {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        // one bit per element that was present in the input
        var seen1 = 0
        // These are the values an element keeps when the input never mentions it. Each one reaches
        // the constructor next to seen1, whose bits tell which values were actually read; for
        // example, input holding only id and name leaves seen1 at 0b11000 (24).
        var airDate: String = ""
        var episodeNumber: Int = 0
        var seasonNumber: Int = 0
        var id: Long = 0L
        var name: String = ""
        var overview: String = ""
        var runtime: Long = 0L
        var stillPath: String? = null
        var voteAverage: Double = 0.0

        // In sequential mode the decoder hands over elements in index order without reporting
        // indices, so all nine are read and seen1 ends at 0b111111111 (511).
        if (dec.decodeSequentially()) {
            airDate = dec.decodeStringElement(descriptor, 0)
            seen1 = seen1 or 0b1

            episodeNumber = dec.decodeIntElement(descriptor, 1)
            seen1 = seen1 or 0b10

            seasonNumber = dec.decodeIntElement(descriptor, 2)
            seen1 = seen1 or 0b100

            id = dec.decodeLongElement(descriptor, 3)
            seen1 = seen1 or 0b1000

            name = dec.decodeStringElement(descriptor, 4)
            seen1 = seen1 or 0b10000

            overview = dec.decodeStringElement(descriptor, 5)
            seen1 = seen1 or 0b100000

            runtime = dec.decodeLongElement(descriptor, 6)
            seen1 = seen1 or 0b1000000

            // previousValue is still null here, because in sequential mode each element is read
            // exactly once.
            stillPath = dec.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                deserializer = String.serializer(),
                previousValue = stillPath,
            )
            seen1 = seen1 or 0b10000000

            voteAverage = dec.decodeDoubleElement(descriptor, 8)
            seen1 = seen1 or 0b100000000
        } else {
            // Otherwise the decoder names each element as it meets it, in any order, until it
            // returns DECODE_DONE. A key that appears twice is simply read again: the later value
            // replaces the earlier one and its bit stays set.
            var done = false
            while (!done) {
                // Any index other than DECODE_DONE or 0..8 throws UnknownFieldException. The
                // exception leaves the loop before endStructure is called and before any Episode
                // is built.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true

                    0 -> {
                        airDate = dec.decodeStringElement(descriptor, 0)
                        seen1 = seen1 or 0b1
                    }

                    1 -> {
                        episodeNumber = dec.decodeIntElement(descriptor, 1)
                        seen1 = seen1 or 0b10
                    }

                    2 -> {
                        seasonNumber = dec.decodeIntElement(descriptor, 2)
                        seen1 = seen1 or 0b100
                    }

                    3 -> {
                        id = dec.decodeLongElement(descriptor, 3)
                        seen1 = seen1 or 0b1000
                    }

                    4 -> {
                        name = dec.decodeStringElement(descriptor, 4)
                        seen1 = seen1 or 0b10000
                    }

                    5 -> {
                        overview = dec.decodeStringElement(descriptor, 5)
                        seen1 = seen1 or 0b100000
                    }

                    6 -> {
                        runtime = dec.decodeLongElement(descriptor, 6)
                        seen1 = seen1 or 0b1000000
                    }

                    7 -> {
                        // Here previousValue is whatever index 7 already produced, which is null
                        // unless still_path occurred earlier in the same input.
                        stillPath = dec.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 7,
                            deserializer = String.serializer(),
                            previousValue = stillPath,
                        )
                        seen1 = seen1 or 0b10000000
                    }

                    8 -> {
                        voteAverage = dec.decodeDoubleElement(descriptor, 8)
                        seen1 = seen1 or 0b100000000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure closes the composite opened by beginStructure and must come after the last
        // element read. The Episode is built only once it returns, so a failure there yields no
        // object.
        dec.endStructure(descriptor)
        return Episode(
            seen1 = seen1,
            airDate = airDate,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            id = id,
            name = name,
            overview = overview,
            runtime = runtime,
            stillPath = stillPath,
            voteAverage = voteAverage,
        )
    }

    /**
     * Writes elements in descriptor order between beginStructure and endStructure. For each
     * optional element, shouldEncodeElementDefault lets the format force output; otherwise the
     * element is left out when it equals its comparison value. For example, an episodeNumber of 0
     * is skipped and 3 is written.
     */
    override fun serialize(encoder: Encoder, value: Episode) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.airDate != "") {
            enc.encodeStringElement(descriptor, 0, value.airDate)
        }

        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.episodeNumber != 0) {
            enc.encodeIntElement(descriptor, 1, value.episodeNumber)
        }

        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.seasonNumber != 0) {
            enc.encodeIntElement(descriptor, 2, value.seasonNumber)
        }

        // id is not optional in the descriptor, so it is written on every call, including when it
        // is 0.
        enc.encodeLongElement(descriptor, 3, value.id)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.name != "") {
            enc.encodeStringElement(descriptor, 4, value.name)
        }

        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.overview != "") {
            enc.encodeStringElement(descriptor, 5, value.overview)
        }

        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.runtime != 0L) {
            enc.encodeLongElement(descriptor, 6, value.runtime)
        }

        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.stillPath != "") {
            enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.stillPath)
        }

        // compareTo follows Double.compareTo rather than IEEE equality, so -0.0 and NaN both count
        // as different from 0.0 and are written; only a plain 0.0 is skipped.
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.voteAverage.compareTo(0.0) != 0) {
            enc.encodeDoubleElement(descriptor, 8, value.voteAverage)
        }

        enc.endStructure(descriptor)
    }
}
