/*
 * Converts a TraktSyncItems value to and from kotlinx.serialization formats as five optional,
 * nullable list elements: movies, shows, episodes, people and ids. The serializer for each list
 * comes from TraktSyncItems.serializers, with entry i serving element i. Decoding fills locals and
 * a presence mask, then builds the object with its no-argument constructor and assigns each
 * property. For every element whose bit is clear, the property is set to null. Encoding writes
 * every non-null list, and writes null lists only when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.TraktSyncEpisode
import models.TraktSyncItems

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktSyncItems$$serializer` : GeneratedSerializer<TraktSyncItems> {
    /**
     * Five optional elements; their indices 0 to 4 are used directly in childSerializers,
     * deserialize and serialize.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncItems", this, 5).apply {
            addElement("movies", true)
            addElement("shows", true)
            addElement("episodes", true)
            addElement("people", true)
            addElement("ids", true)
        }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry is cast to KSerializer<Any> so that .nullable can wrap it, because every list
        // property may hold null.
        return arrayOf<KSerializer<*>>((TraktSyncItems.serializers[0] as KSerializer<Any>).nullable, (TraktSyncItems.serializers[1] as KSerializer<Any>).nullable, (TraktSyncItems.serializers[2] as KSerializer<Any>).nullable, (TraktSyncItems.serializers[3] as KSerializer<Any>).nullable, (TraktSyncItems.serializers[4] as KSerializer<Any>).nullable)
    }

    /**
     * Unlike the other serializers, this one builds the result by assigning properties after
     * decoding instead of passing a mask to a constructor.
     */
    public override fun deserialize(decoder: Decoder): TraktSyncItems {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var movies: List<TraktSyncMovie>?
        var shows: List<TraktSyncShow>?
        var episodes: List<TraktSyncEpisode>?
        var people: List<TraktSyncPerson>?
        var ids: List<TraktSyncIds>?
        var mask: kotlin.Int
        // The decoder promises all five elements in order, so each is read once by its fixed
        // index.
        if (composite.decodeSequentially()) {
            movies = composite.decodeNullableSerializableElement(descriptor, 0, TraktSyncItems.serializers[0] as DeserializationStrategy<List<TraktSyncMovie>>, null)
            shows = composite.decodeNullableSerializableElement(descriptor, 1, TraktSyncItems.serializers[1] as DeserializationStrategy<List<TraktSyncShow>>, null)
            episodes = composite.decodeNullableSerializableElement(descriptor, 2, TraktSyncItems.serializers[2] as DeserializationStrategy<List<TraktSyncEpisode>>, null)
            people = composite.decodeNullableSerializableElement(descriptor, 3, TraktSyncItems.serializers[3] as DeserializationStrategy<List<TraktSyncPerson>>, null)
            ids = composite.decodeNullableSerializableElement(descriptor, 4, TraktSyncItems.serializers[4] as DeserializationStrategy<List<TraktSyncIds>>, null)
            // 31 is 1+2+4+8+16, so every element counts as present.
            mask = 31
        } else {
            var readMore = true
            movies = null
            shows = null
            episodes = null
            people = null
            ids = null
            mask = 0
            while (readMore) {
                // -1 signals the end of the structure; other values name the element that comes
                // next in the input.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        readMore = false
                    }
                    0 -> {
                        // The list read so far is passed as the previous value, so a repeated key
                        // is decoded against it.
                        movies = composite.decodeNullableSerializableElement(descriptor, 0, TraktSyncItems.serializers[0] as DeserializationStrategy<List<TraktSyncMovie>>, movies)
                        mask = mask.or(1)
                    }
                    1 -> {
                        shows = composite.decodeNullableSerializableElement(descriptor, 1, TraktSyncItems.serializers[1] as DeserializationStrategy<List<TraktSyncShow>>, shows)
                        mask = mask.or(2)
                    }
                    2 -> {
                        episodes = composite.decodeNullableSerializableElement(descriptor, 2, TraktSyncItems.serializers[2] as DeserializationStrategy<List<TraktSyncEpisode>>, episodes)
                        mask = mask.or(4)
                    }
                    3 -> {
                        people = composite.decodeNullableSerializableElement(descriptor, 3, TraktSyncItems.serializers[3] as DeserializationStrategy<List<TraktSyncPerson>>, people)
                        mask = mask.or(8)
                    }
                    4 -> {
                        ids = composite.decodeNullableSerializableElement(descriptor, 4, TraktSyncItems.serializers[4] as DeserializationStrategy<List<TraktSyncIds>>, ids)
                        mask = mask.or(16)
                    }
                    else -> {
                        // Indices beyond 4 are rejected with an error.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The no-argument constructor is required here, and all five properties must be
        // assignable.
        val items = TraktSyncItems()
        // Example: input with only episodes gives mask 4, so items.episodes gets the decoded list
        // and the other four properties are set to null.
        if (mask.and(1) == 0) {
            items.movies = null
        } else {
            items.movies = movies
        }
        if (mask.and(2) == 0) {
            items.shows = null
        } else {
            items.shows = shows
        }
        if (mask.and(4) == 0) {
            items.episodes = null
        } else {
            items.episodes = episodes
        }
        if (mask.and(8) == 0) {
            items.people = null
        } else {
            items.people = people
        }
        if (mask.and(16) == 0) {
            items.ids = null
        } else {
            items.ids = ids
        }
        return items
    }

    /**
     * Emits the elements in index order from the current property values.
     */
    public override fun serialize(encoder: Encoder, `value`: TraktSyncItems) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null list is left out unless the format asks for defaults; a non-null list, even an
        // empty one, is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.movies != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, TraktSyncItems.serializers[0] as SerializationStrategy<List<TraktSyncMovie>>, value.movies)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.shows != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, TraktSyncItems.serializers[1] as SerializationStrategy<List<TraktSyncShow>>, value.shows)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.episodes != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, TraktSyncItems.serializers[2] as SerializationStrategy<List<TraktSyncEpisode>>, value.episodes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.people != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, TraktSyncItems.serializers[3] as SerializationStrategy<List<TraktSyncPerson>>, value.people)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.ids != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, TraktSyncItems.serializers[4] as SerializationStrategy<List<TraktSyncIds>>, value.ids)
        }
        composite.endStructure(descriptor)
    }
}
