/*
 * Converts a TraktSyncErrors value to and from kotlinx.serialization formats as six optional list
 * elements: movies, shows, seasons, episodes, people and ids. Each element's list serializer comes
 * from the TraktSyncErrors.serializers array, and element i uses entry i. Decoding records present
 * elements in a six-bit mask and passes it to the TraktSyncErrors constructor together with the
 * lists. Encoding writes a list only if it differs from an empty list, or when the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlin.collections.emptyList
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.TraktSyncErrors

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktSyncErrors$$serializer` : GeneratedSerializer<TraktSyncErrors> {
    /**
     * All six elements are optional, so an input object with none of these keys is accepted. The
     * indices 0 to 5 here are the ones used in every method below.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncErrors", this, 6).apply {
            addElement("movies", true)
            addElement("shows", true)
            addElement("seasons", true)
            addElement("episodes", true)
            addElement("people", true)
            addElement("ids", true)
        }

    /**
     * Entry i of TraktSyncErrors.serializers must match element i; reordering either side
     * mismatches names and types.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(TraktSyncErrors.serializers[0], TraktSyncErrors.serializers[1], TraktSyncErrors.serializers[2], TraktSyncErrors.serializers[3], TraktSyncErrors.serializers[4], TraktSyncErrors.serializers[5])
    }

    /**
     * Decodes either sequentially or by keyed index, and collects a bitmask of which lists were
     * present.
     */
    public override fun deserialize(decoder: Decoder): TraktSyncErrors {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var movies: List<TraktSyncErrorIds>?
        var shows: List<TraktSyncErrorIds>?
        var seasons: List<TraktSyncErrorIds>?
        var episodes: List<TraktSyncErrorIds>?
        var people: List<TraktSyncErrorIds>?
        var ids: List<TraktSyncErrorIds>?
        var mask: kotlin.Int
        // In this branch the decoder supplies all six elements in order, so each list is read
        // straight into its slot.
        if (composite.decodeSequentially()) {
            movies = composite.decodeSerializableElement(descriptor, 0, TraktSyncErrors.serializers[0] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            shows = composite.decodeSerializableElement(descriptor, 1, TraktSyncErrors.serializers[1] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            seasons = composite.decodeSerializableElement(descriptor, 2, TraktSyncErrors.serializers[2] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            episodes = composite.decodeSerializableElement(descriptor, 3, TraktSyncErrors.serializers[3] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            people = composite.decodeSerializableElement(descriptor, 4, TraktSyncErrors.serializers[4] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            ids = composite.decodeSerializableElement(descriptor, 5, TraktSyncErrors.serializers[5] as DeserializationStrategy<List<TraktSyncErrorIds>>, null)
            // 63 is 1+2+4+8+16+32, so all six presence bits are set.
            mask = 63
        } else {
            // Lists start as null with mask 0; only elements found in the input set a bit and a
            // value.
            var readMore = true
            mask = 0
            movies = null
            shows = null
            seasons = null
            episodes = null
            people = null
            ids = null
            while (readMore) {
                // -1 ends the loop; other values are descriptor indices in input order.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        readMore = false
                    }
                    0 -> {
                        // The earlier value is passed in, so a repeated key is decoded with the
                        // list already read.
                        movies = composite.decodeSerializableElement(descriptor, 0, TraktSyncErrors.serializers[0] as DeserializationStrategy<List<TraktSyncErrorIds>>, movies)
                        mask = mask.or(1)
                    }
                    1 -> {
                        shows = composite.decodeSerializableElement(descriptor, 1, TraktSyncErrors.serializers[1] as DeserializationStrategy<List<TraktSyncErrorIds>>, shows)
                        mask = mask.or(2)
                    }
                    2 -> {
                        seasons = composite.decodeSerializableElement(descriptor, 2, TraktSyncErrors.serializers[2] as DeserializationStrategy<List<TraktSyncErrorIds>>, seasons)
                        mask = mask.or(4)
                    }
                    3 -> {
                        episodes = composite.decodeSerializableElement(descriptor, 3, TraktSyncErrors.serializers[3] as DeserializationStrategy<List<TraktSyncErrorIds>>, episodes)
                        mask = mask.or(8)
                    }
                    4 -> {
                        people = composite.decodeSerializableElement(descriptor, 4, TraktSyncErrors.serializers[4] as DeserializationStrategy<List<TraktSyncErrorIds>>, people)
                        mask = mask.or(16)
                    }
                    5 -> {
                        ids = composite.decodeSerializableElement(descriptor, 5, TraktSyncErrors.serializers[5] as DeserializationStrategy<List<TraktSyncErrorIds>>, ids)
                        mask = mask.or(32)
                    }
                    else -> {
                        // Any index outside 0 to 5 stops decoding with an error.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input containing only episodes and ids gives mask 8 or 32 = 40; the other four
        // lists go in as null with their bits clear.
        return TraktSyncErrors(mask, movies, shows, seasons, episodes, people, ids)
    }

    /**
     * Writes the elements in index order, skipping each list that equals an empty list unless the
     * format wants defaults.
     */
    public override fun serialize(encoder: Encoder, `value`: TraktSyncErrors) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // The comparison is list equality, so any empty list counts as equal to emptyList,
        // whatever its concrete type.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.movies != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 0, TraktSyncErrors.serializers[0] as SerializationStrategy<List<TraktSyncErrorIds>>, value.movies)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.shows != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 1, TraktSyncErrors.serializers[1] as SerializationStrategy<List<TraktSyncErrorIds>>, value.shows)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.seasons != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 2, TraktSyncErrors.serializers[2] as SerializationStrategy<List<TraktSyncErrorIds>>, value.seasons)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.episodes != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 3, TraktSyncErrors.serializers[3] as SerializationStrategy<List<TraktSyncErrorIds>>, value.episodes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.people != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 4, TraktSyncErrors.serializers[4] as SerializationStrategy<List<TraktSyncErrorIds>>, value.people)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.ids != emptyList<TraktSyncErrorIds>()) {
            composite.encodeSerializableElement(descriptor, 5, TraktSyncErrors.serializers[5] as SerializationStrategy<List<TraktSyncErrorIds>>, value.ids)
        }
        // Closes the structure once the six checks have run, whether or not any element was
        // written.
        composite.endStructure(descriptor)
    }
}
