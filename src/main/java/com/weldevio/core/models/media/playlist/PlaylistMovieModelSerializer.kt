/*
 * Converts PlaylistMovieModel to and from a two-element structure, with info at index 0 and
 * movie_data at index 1, both optional. Decoding reads each nested object through its own
 * serializer, using PlaylistMovieDetail$$serializer for info. It records the indices read in a bit
 * mask that is passed to the model's constructor. Encoding writes an element only when the encoder
 * requests defaults or the value differs from a newly constructed instance.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import models.PlaylistMovieData
import models.PlaylistMovieDetail
import models.PlaylistMovieModel

@OptIn(InternalSerializationApi::class)
object `PlaylistMovieModel$$serializer` : GeneratedSerializer<PlaylistMovieModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistMovieModel", this, 2).apply {
            addElement("info", true)
            addElement("movie_data", true)
        }

    /**
     * The order must match the descriptor: index 0 is the detail serializer and index 1 the data
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val detailSerializer = `PlaylistMovieDetail$$serializer`
        val dataSerializer = `PlaylistMovieData$$serializer`
        return arrayOf(detailSerializer, dataSerializer)
    }

    override fun deserialize(decoder: Decoder): PlaylistMovieModel {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var mediaInfo: PlaylistMovieDetail? = null
        var movieData: PlaylistMovieData? = null
        // Bit mask of the elements present in the input
        var seen = 0

        if (composite.decodeSequentially()) {
            mediaInfo = composite.decodeSerializableElement(descriptor, 0, `PlaylistMovieDetail$$serializer`)
            movieData = composite.decodeSerializableElement(descriptor, 1, `PlaylistMovieData$$serializer`)
            // Both bits are set, 0b11 = 3, since sequential decoding reads both elements.
            seen = 3
        } else {
            run loop@{
                while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> return@loop
                        0 -> {
                            // The previous mediaInfo is passed along, so a repeated info key hands
                            // the earlier object to the detail serializer. Bit 0 (value 1) marks
                            // info as read, and bit 1 (value 2) marks movie_data.
                            mediaInfo = composite.decodeSerializableElement(
                                descriptor,
                                0,
                                `PlaylistMovieDetail$$serializer`,
                                mediaInfo
                            )
                            seen = seen or 1
                        }

                        1 -> {
                            movieData =
                                composite.decodeSerializableElement(descriptor, 1, `PlaylistMovieData$$serializer`, movieData)
                            seen = seen or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        composite.endStructure(descriptor)
        // An absent element leaves its variable null. For example, input with only movie_data
        // gives seen = 2 and a null mediaInfo.
        return PlaylistMovieModel(seen, mediaInfo, movieData)
    }

    override fun serialize(encoder: Encoder, value: PlaylistMovieModel) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // The comparison uses equals against a new PlaylistMovieDetail(), so that constructor runs
        // on every encode. An info equal to that instance is left out unless defaults are
        // requested.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.info != PlaylistMovieDetail()) {
            composite.encodeSerializableElement(descriptor, 0, `PlaylistMovieDetail$$serializer`, value.info)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.movieData != PlaylistMovieData()) {
            composite.encodeSerializableElement(descriptor, 1, `PlaylistMovieData$$serializer`, value.movieData)
        }

        composite.endStructure(descriptor)
    }
}
