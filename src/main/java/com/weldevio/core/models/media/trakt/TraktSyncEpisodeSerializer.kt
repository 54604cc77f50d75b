/*
 * Converts a TraktSyncEpisode to and from any kotlinx.serialization format using a fixed
 * five-element layout: ids, rating, watched_at, collected_at and rated_at, with indices 0 to 4.
 * The descriptor defines the element names and indices, and childSerializers, deserialize and
 * serialize all rely on that same index order. On reading, a bitmask records which elements
 * appeared and is handed to the TraktSyncEpisode constructor. On writing, ids is always emitted,
 * and the four nullable fields are skipped when null unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.TraktItemIds
import models.TraktSyncEpisode

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktSyncEpisode$$serializer` : GeneratedSerializer<TraktSyncEpisode> {
    /**
     * Index order here is the contract for every method below, so adding or reordering an element
     * means changing all of them. The boolean marks an element as optional in the input; ids is
     * the only element that is not optional.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncEpisode", this, 5).apply {
            addElement("ids", false)
            addElement("rating", true)
            addElement("watched_at", true)
            addElement("collected_at", true)
            addElement("rated_at", true)
        }

    /**
     * Position i must be the serializer for descriptor element i; rating and the three timestamp
     * strings are wrapped as nullable.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(`TraktItemIds$$serializer`, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    /**
     * Reads either in one fixed pass or in a keyed loop, and in both cases builds a bitmask of the
     * elements it saw.
     */
    public override fun deserialize(decoder: Decoder): TraktSyncEpisode {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var ids: TraktItemIds?
        var rating: kotlin.Int?
        var watchedAt: kotlin.String?
        var collectedAt: kotlin.String?
        var ratedAt: kotlin.String?
        var mask: kotlin.Int
        // The decoder returns true only when it will deliver every element in declared order, so
        // no index lookup is needed.
        if (composite.decodeSequentially()) {
            ids = composite.decodeSerializableElement(descriptor, 0, `TraktItemIds$$serializer`, null)
            rating = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
            watchedAt = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            collectedAt = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            ratedAt = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            // 31 is 1+2+4+8+16, so all five presence bits are set.
            mask = 31
        } else {
            // Every field starts as null with mask 0, so an element missing from the input stays
            // null and its bit stays clear.
            var readMore = true
            ids = null
            rating = null
            watchedAt = null
            collectedAt = null
            ratedAt = null
            mask = 0
            while (readMore) {
                // -1 means the structure has no more elements; any other value is a descriptor
                // index, in whatever order the input lists its keys.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        readMore = false
                    }
                    0 -> {
                        // The current value is passed in as the previous value, so a repeated key
                        // is decoded against what was read before it.
                        ids = composite.decodeSerializableElement(descriptor, 0, `TraktItemIds$$serializer`, ids)
                        mask = mask.or(1)
                    }
                    1 -> {
                        rating = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, rating)
                        mask = mask.or(2)
                    }
                    2 -> {
                        watchedAt = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, watchedAt)
                        mask = mask.or(4)
                    }
                    3 -> {
                        collectedAt = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, collectedAt)
                        mask = mask.or(8)
                    }
                    4 -> {
                        ratedAt = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, ratedAt)
                        mask = mask.or(16)
                    }
                    else -> {
                        // Any index outside 0 to 4 aborts the decode.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input with only ids and watched_at gives mask 1 or 4 = 5, and rating,
        // collectedAt and ratedAt go in as null.
        return TraktSyncEpisode(mask, ids, rating, watchedAt, collectedAt, ratedAt)
    }

    /**
     * Writes the elements in index order, whatever order the values were read into locals.
     */
    public override fun serialize(encoder: Encoder, `value`: TraktSyncEpisode) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val idsSerializer = `TraktItemIds$$serializer`
        val ids = value.ids
        val ratedAt = value.ratedAt
        val collectedAt = value.collectedAt
        val watchedAt = value.watchedAt
        val rating = value.rating
        // ids is written unconditionally, to match its non-optional descriptor entry.
        composite.encodeSerializableElement(descriptor, 0, idsSerializer, ids)
        // A null field is left out unless the format asks for defaults to be encoded; a non-null
        // value is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || rating != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, rating)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || watchedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, watchedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || collectedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, collectedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || ratedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, ratedAt)
        }
        composite.endStructure(descriptor)
    }
}
