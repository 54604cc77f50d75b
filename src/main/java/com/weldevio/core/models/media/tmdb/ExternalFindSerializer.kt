/*
 * Reads and writes an ExternalFind result made of two lists, movie_results of Movie at index 0 and
 * tv_results of Tv at index 1. Both list serializers come from ExternalFind.serializers by the
 * same index. The descriptor, childSerializers and the unchecked casts in both directions all
 * depend on that alignment. Decoding marks each list it reads in seen1, bit 0 for movies and bit 1
 * for tv, and passes the mask with both lists to the ExternalFind constructor. Encoding skips each
 * list on its own when it has no entries and the format does not ask for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import models.ExternalFind
import models.Movie
import models.Tv

@OptIn(InternalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `ExternalFind$$serializer` : GeneratedSerializer<ExternalFind> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.ExternalFind", this, 2).apply {
            // Both lists are optional. An absent key leaves its list empty and its bit in seen1
            // clear; for example, input with only tv_results gives seen1 = 0b10 (2).
            addElement("movie_results", isOptional = true)
            addElement("tv_results", isOptional = true)
        }

    /**
     * The array is rebuilt on each call, but its entries are the same shared serializers used by
     * deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ExternalFind.serializers
        return arrayOf(
            serializers[0],
            serializers[1],
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ExternalFind {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val serializers = ExternalFind.serializers
        // one bit per element that was present in the input
        var seen1 = 0
        var movieResults: List<Movie> = emptyList()
        var tvResults: List<Tv> = emptyList()
        // In sequential mode both lists are read in index order with no previous value, so seen1
        // ends at 0b11 (3).
        if (dec.decodeSequentially()) {
            movieResults = dec.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = serializers[0] as DeserializationStrategy<List<Movie>>,
                previousValue = null,
            )
            seen1 = seen1 or 0b1
            tvResults = dec.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = serializers[1] as DeserializationStrategy<List<Tv>>,
                previousValue = null,
            )
            seen1 = seen1 or 0b10
        } else {
            var done = false
            while (!done) {
                // In keyed mode the lists may come in either order. A repeated key passes the list
                // read so far as previousValue, and any index other than 0, 1 or DECODE_DONE
                // throws UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        movieResults = dec.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as DeserializationStrategy<List<Movie>>,
                            previousValue = movieResults,
                        )
                        seen1 = seen1 or 0b1
                    }
                    1 -> {
                        tvResults = dec.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = serializers[1] as DeserializationStrategy<List<Tv>>,
                            previousValue = tvResults,
                        )
                        seen1 = seen1 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // Named arguments bind by name, so listing seen1 between the two lists does not change
        // which parameter receives which value.
        return ExternalFind(
            movieResults = movieResults,
            seen1 = seen1,
            tvResults = tvResults,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, `value`: ExternalFind) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        val serializers = ExternalFind.serializers
        // The two checks are independent. With no movies and two tv results, only tv_results is
        // written, unless the format requests defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.movieResults != emptyList<Movie>()) {
            enc.encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = serializers[0] as SerializationStrategy<List<Movie>>,
                value = value.movieResults,
            )
        }

        // The Tv list uses the second shared serializer, cast like the first, so its entry must
        // stay at index 1.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.tvResults != emptyList<Tv>()) {
            enc.encodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = serializers[1] as SerializationStrategy<List<Tv>>,
                value = value.tvResults,
            )
        }

        enc.endStructure(descriptor)
    }
}
