/*
 * Converts PlaylistMediaModel to and from kotlinx.serialization formats by hand, in the shape the
 * serialization plugin generates. The descriptor fixes thirteen element names and their indices,
 * and serialize, deserialize and childSerializers all address elements by those same indices, so
 * the four must change together. Writing skips any element still equal to its default unless the
 * format asks for defaults. Reading accepts elements in any order, records each one seen as a bit
 * in an Int mask, and passes that mask to the model's constructor together with the decoded
 * values.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.PlaylistMediaModel

/**
 * The opt-ins are required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * part of the library's internal and experimental API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PlaylistMediaModelSerializer : GeneratedSerializer<PlaylistMediaModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistMediaModel", this, 13).apply {
            // An element's index is its position in this list, so stream_id is 0. Every addElement
            // passes true, which marks each element optional in the descriptor.
            addElement("stream_id", true)
            addElement("series_id", true)
            addElement("stream_icon", true)
            addElement("cover", true)
            addElement("stream_type", true)
            addElement("name", true)
            addElement("plot", true)
            // Indices 7 and 8 are two separate keys, release_date and releaseDate. They are read
            // into date and releasedDate respectively and never merged.
            addElement("release_date", true)
            addElement("releaseDate", true)
            addElement("category_id", true)
            addElement("container_extension", true)
            addElement("epg_channel_id", true)
            // This is the last element, so valid indices run from 0 to 12 and the mask uses bits
            // 0x1 through 0x1000.
            addElement("backdrop_path", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entry 12 is taken from the model's own table. The other twelve are built here.
        val childSerializers = PlaylistMediaModel.childSerializers
        // The order must match the descriptor. Indices 0, 1 and 11 are nullable because id,
        // episodeID and epg_channel_id may hold null, while indices 2 to 10 are plain strings.
        return arrayOf(
            Long.serializer().nullable,
            Long.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            childSerializers[12]
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlaylistMediaModel) {
        // Every element write goes through this composite encoder, and endStructure at the end
        // closes it.
        val output = encoder.beginStructure(descriptor)
        // Fetched so that index 12 can be written with the model's own list serializer.
        val childSerializers = PlaylistMediaModel.childSerializers

        // Elements equal to their defaults are skipped unless the format asks for them
        // ID
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            // The value goes through a nullable wrapper, so when the format asks for defaults a
            // null id is still written as null.
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
        }

        // ID EPISODE
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.episodeID != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.episodeID)
        }
        // Each string is compared with its empty default. A model whose y_img is empty writes no
        // stream_icon key unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.y_img != "") {
            output.encodeStringElement(descriptor, 2, value.y_img)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.cover != "") {
            output.encodeStringElement(descriptor, 3, value.cover)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.type != "") {
            output.encodeStringElement(descriptor, 4, value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.title != "") {
            output.encodeStringElement(descriptor, 5, value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.description != "") {
            output.encodeStringElement(descriptor, 6, value.description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.date != "") {
            output.encodeStringElement(descriptor, 7, value.date)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.releasedDate != "") {
            output.encodeStringElement(descriptor, 8, value.releasedDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.categoryId != "") {
            output.encodeStringElement(descriptor, 9, value.categoryId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.containerExtension != "") {
            output.encodeStringElement(descriptor, 10, value.containerExtension)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.epg_channel_id != null) {
            // The channel id uses the nullable path like indices 0 and 1, so null is its default
            // rather than an empty string.
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.epg_channel_id)
        }
        // This is list equality, so any empty list counts as the default and is skipped, not only
        // one particular instance.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.backdrop_path != emptyList<String>()) {
            // The cast is unchecked. It holds only while childSerializers[12] handles
            // List<String>.
            output.encodeSerializableElement(
                descriptor, 12, childSerializers[12] as SerializationStrategy<List<String>>, value.backdrop_path
            )
        }

        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlaylistMediaModel {
        val input = decoder.beginStructure(descriptor)
        // Needed here for the unchecked cast when decoding index 12.
        val childSerializers = PlaylistMediaModel.childSerializers

        // Bit mask of the elements that were present
        var other = 0

        // Every local starts as null, so an element missing from the input reaches the constructor
        // as null, with its bit in the mask left clear.
        var id: Long? = null
        var id_episode: Long? = null
        var y_img: String? = null
        var cover: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var date: String? = null
        var released_date: String? = null
        var category: String? = null
        var container_extension: String? = null
        var epg_channel_id: String? = null
        var backdrop_path: List<String>? = null

        // decodeSequentially is true only for formats that promise every element in descriptor
        // order. In that case each element is read once at its fixed index without asking the
        // decoder which key comes next.
        if (input.decodeSequentially()) {
            // null is passed as the previous value because nothing has been read yet.
            id = input.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), null)
            id_episode = input.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), null)
            y_img = input.decodeStringElement(descriptor, 2)
            cover = input.decodeStringElement(descriptor, 3)
            type = input.decodeStringElement(descriptor, 4)
            title = input.decodeStringElement(descriptor, 5)
            description = input.decodeStringElement(descriptor, 6)
            date = input.decodeStringElement(descriptor, 7)
            released_date = input.decodeStringElement(descriptor, 8)
            category = input.decodeStringElement(descriptor, 9)
            container_extension = input.decodeStringElement(descriptor, 10)
            epg_channel_id = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
            // After this last read the mask is set to 8191, which is 2^13 − 1, with bits 0 through
            // 12 all set.
            backdrop_path = input.decodeSerializableElement(
                descriptor, 12, childSerializers[12] as DeserializationStrategy<List<String>>, null
            )
            // All 13 elements present
            other = 8191
        } else {
            // Otherwise, elements arrive in whatever order the input has them, and each index read
            // sets its own bit. For example, input holding only stream_id and name leaves the mask
            // at 0x1 or 0x20 = 33.
            loop@ while (true) {
                // Any index outside 0 to 12 falls through to the else branch and throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    // ENDS ITERATION
                    CompositeDecoder.DECODE_DONE -> break@loop

                    // DECODES ITEM
                    0 -> {
                        // The value read so far is passed as the previous value, so a repeated key
                        // gives the decoder whatever the earlier occurrence produced.
                        id = input.decodeNullableSerializableElement(descriptor, index, Long.serializer(), id)
                        other = other or 0x1
                    }

                    1 -> {
                        id_episode =
                            input.decodeNullableSerializableElement(descriptor, index, Long.serializer(), id_episode)
                        other = other or 0x2
                    }

                    2 -> {
                        y_img = input.decodeStringElement(descriptor, index)
                        other = other or 0x4
                    }

                    3 -> {
                        cover = input.decodeStringElement(descriptor, index)
                        other = other or 0x8
                    }

                    4 -> {
                        type = input.decodeStringElement(descriptor, index)
                        other = other or 0x10
                    }

                    5 -> {
                        title = input.decodeStringElement(descriptor, index)
                        other = other or 0x20
                    }

                    6 -> {
                        description = input.decodeStringElement(descriptor, index)
                        other = other or 0x40
                    }

                    7 -> {
                        date = input.decodeStringElement(descriptor, index)
                        other = other or 0x80
                    }

                    8 -> {
                        released_date = input.decodeStringElement(descriptor, index)
                        other = other or 0x100
                    }

                    9 -> {
                        category = input.decodeStringElement(descriptor, index)
                        other = other or 0x200
                    }

                    10 -> {
                        container_extension = input.decodeStringElement(descriptor, index)
                        other = other or 0x400
                    }

                    11 -> {
                        // Same previous-value handling as for id; a null here still sets bit 0x800
                        // because the key was present.
                        epg_channel_id =
                            input.decodeNullableSerializableElement(descriptor, index, String.serializer(), epg_channel_id)
                        other = other or 0x800
                    }

                    12 -> {
                        // This uses the same unchecked cast as serialize, with the list decoded so
                        // far passed as the previous value.
                        backdrop_path = input.decodeSerializableElement(
                            descriptor, index, childSerializers[12] as DeserializationStrategy<List<String>>, backdrop_path
                        )
                        other = other or 0x1000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Reached after either branch, so the structure is closed the same way for sequential and
        // keyed input.
        input.endStructure(descriptor)

        // The mask comes first, followed by the thirteen values in descriptor order. Any element
        // never read is passed as null.
        return PlaylistMediaModel(other, id, id_episode, y_img, cover, type, title,
            description, date, released_date, category, container_extension, epg_channel_id, backdrop_path)
    }
}
