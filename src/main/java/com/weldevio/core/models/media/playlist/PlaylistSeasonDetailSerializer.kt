/*
 * Converts PlaylistSeasonDetail to and from a structure of three optional elements: seasons (a
 * list), info and episodes (a map). The list and map serializers come from
 * PlaylistSeasonDetail.serializers at slots 0 and 2, while info uses
 * PlaylistSeasonInfo$$serializer. childSerializers, deserialize and serialize all index these
 * identically. Decoding fills three locals plus a bit mask of read indices for the constructor.
 * Encoding skips empty collections and a default info unless defaults are requested.
 */
package com.weldevio.core.models.media.playlist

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

import models.PlaylistSeasonDetail
import models.PlaylistSeasonInfo

@OptIn(InternalSerializationApi::class)
object `PlaylistSeasonDetail$$serializer` : GeneratedSerializer<PlaylistSeasonDetail> {
    /**
     * Declaration order sets the indices 0, 1 and 2 that every method below relies on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistSeasonDetail", this, 3).apply {
            addElement("seasons", true)
            addElement("info", true)
            addElement("episodes", true)
        }

    /**
     * Must list serializers in descriptor order; slots 0 and 2 come from the model's serializers
     * array, and slot 1 is the info serializer object.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s0 = PlaylistSeasonDetail.serializers[0]
        val s1 = `PlaylistSeasonInfo$$serializer`
        val s2 = PlaylistSeasonDetail.serializers[2]
        return arrayOf(s0, s1, s2)
    }

    override fun deserialize(decoder: Decoder): PlaylistSeasonDetail {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Fetched once and indexed at 0 and 2. Slot 1 is not read here because info has its own
        // serializer object.
        val serializers = PlaylistSeasonDetail.serializers

        var seasons: List<*>? = null
        var info: PlaylistSeasonInfo? = null
        var episodes: Map<*, *>? = null
        // Bit mask of the elements present in the input
        var seen = 0

        if (composite.decodeSequentially()) {
            seasons = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<*>>)
            info = composite.decodeSerializableElement(descriptor, 1, `PlaylistSeasonInfo$$serializer`)
            episodes = composite.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Map<*, *>>)
            // 0b111 = 7, since all three elements were read.
            seen = 7
        } else {
            run loop@{
                while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> return@loop
                        0 -> {
                            // The element types are star-projected, so the casts are unchecked.
                            // The previous value is passed in, so a repeated key reaches the
                            // collection serializer together with what was already read.
                            seasons = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<*>>, seasons)
                            seen = seen or 1
                        }
                        1 -> {
                            info = composite.decodeSerializableElement(descriptor, 1, `PlaylistSeasonInfo$$serializer`, info)
                            seen = seen or 2
                        }
                        2 -> {
                            episodes = composite.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Map<*, *>>, episodes)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        composite.endStructure(descriptor)
        // A missing seasons or episodes stays null rather than empty. For example, input with only
        // info gives seen = 2.
        return PlaylistSeasonDetail(seen, seasons, info, episodes)
    }

    override fun serialize(encoder: Encoder, value: PlaylistSeasonDetail) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = PlaylistSeasonDetail.serializers

        // Collection equality is by contents, so an empty seasons list or episodes map is omitted
        // whatever its concrete type.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.seasons != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 0, serializers[0] as SerializationStrategy<List<*>>, value.seasons)
        }
        // info is compared with a new PlaylistSeasonInfo() by equals and omitted when equal,
        // unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.info != PlaylistSeasonInfo()) {
            composite.encodeSerializableElement(descriptor, 1, `PlaylistSeasonInfo$$serializer`, value.info)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.episodes != emptyMap<Any?, Any?>()) {
            composite.encodeSerializableElement(descriptor, 2, serializers[2] as SerializationStrategy<Map<*, *>>, value.episodes)
        }

        composite.endStructure(descriptor)
    }
}
