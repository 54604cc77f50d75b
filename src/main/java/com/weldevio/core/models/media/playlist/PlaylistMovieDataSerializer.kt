/*
 * Converts PlaylistMovieData to and from kotlinx.serialization formats in the same hand-built,
 * plugin-shaped form. It covers four elements whose indices the descriptor, childSerializers,
 * serialize and deserialize must share. Writing omits elements equal to their defaults unless the
 * format requests them. Reading records each element seen as a bit in a mask, which goes to the
 * constructor along with the values.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.PlaylistMovieData

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PlaylistMovieDataSerializer : GeneratedSerializer<PlaylistMovieData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistMovieData", this, 4).apply {
            // Four optional elements at indices 0 to 3 map to mask bits 0x1, 0x2, 0x4 and 0x8.
            addElement("stream_id", true)
            addElement("name", true)
            addElement("container_extension", true)
            addElement("direct_source", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Unlike the media model, no entry here is nullable and none comes from the model's own
        // table.
        return arrayOf(
            Long.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: PlaylistMovieData) {
        val output = encoder.beginStructure(descriptor)

        // Elements equal to their defaults are skipped unless the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != -1L) {
            // The id is compared with -1L, so an id of -1 is left out unless defaults are
            // requested.
            output.encodeLongElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            output.encodeStringElement(descriptor, 1, value.title)
        }
        // The container default is "mkv", so a movie with extension mkv writes no
        // container_extension key, while one with mp4 does.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.containerExtension != "mkv") {
            output.encodeStringElement(descriptor, 2, value.containerExtension)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.directSource != "") {
            output.encodeStringElement(descriptor, 3, value.directSource)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlaylistMovieData {
        val input = decoder.beginStructure(descriptor)

        // id starts at 0L because it is a non-null Long. When stream_id is absent, its mask bit
        // stays clear.
        var id: Long = 0L
        var title: String? = null
        var containerExtension: String? = null
        var directSource: String? = null

        // Bit mask of the elements that were present
        var other = 0

        // Sequential formats deliver all four elements in order, after which the mask is set to
        // 15, binary 1111.
        if (input.decodeSequentially()) {
            id = input.decodeLongElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            containerExtension = input.decodeStringElement(descriptor, 2)
            directSource = input.decodeStringElement(descriptor, 3)
            // All 4 elements present
            other = 15
        } else {
            // Keyed formats may send any subset in any order. For example, only name and
            // direct_source give a mask of 0x2 or 0x8 = 10.
            loop@ while (true) {
                // An index outside 0 to 3 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    // ENDS ITERATION
                    CompositeDecoder.DECODE_DONE -> break@loop

                    // DECODES ITEM
                    0 -> {
                        id = input.decodeLongElement(descriptor, index)
                        other = other or 0x1
                    }

                    1 -> {
                        title = input.decodeStringElement(descriptor, index)
                        other = other or 0x2
                    }

                    2 -> {
                        containerExtension = input.decodeStringElement(descriptor, index)
                        other = other or 0x4
                    }

                    3 -> {
                        directSource = input.decodeStringElement(descriptor, index)
                        other = other or 0x8
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)

        // Any string element that was never read is passed as null, with its bit clear in the
        // mask.
        return PlaylistMovieData(other, id, title, containerExtension, directSource)
    }
}
