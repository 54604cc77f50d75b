/*
 * Reads and writes an Episodes wrapper whose single element, episodes, holds a list of Episode.
 * The list serializer is not built here; it is taken from Episodes.serializers at index 0 for
 * childSerializers and for the casts in both directions. That array entry and descriptor index 0
 * must therefore stay aligned. Decoding sets bit 0 of seen1 when the list appears and passes the
 * mask to the Episodes constructor. Encoding drops the element when the list has no entries,
 * unless the format asks for defaults.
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

import models.Episode
import models.Episodes

@OptIn(InternalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `Episodes$$serializer` : GeneratedSerializer<Episodes> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Episodes", this, 1).apply {
            // The single element is optional. Input without an episodes key therefore decodes to
            // an empty list with seen1 = 0.
            addElement("episodes", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Episodes.serializers[0],
    )

    /**
     * The cast narrows the shared serializer entry to List<Episode> and is unchecked. Decoding
     * only works while Episodes.serializers[0] really handles that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Episodes {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val serializers = Episodes.serializers
        // one bit per element that was present in the input
        var seen1 = 0
        var episodes: List<Episode> = emptyList()

        // In sequential mode the list is read once with no previous value, which sets seen1 to 1.
        if (dec.decodeSequentially()) {
            episodes = dec.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = serializers[0] as DeserializationStrategy<List<Episode>>,
                previousValue = null,
            )
            seen1 = seen1 or 0b1
        } else {
            var done = false
            while (!done) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true

                    0 -> {
                        // The current list is passed as previousValue, so if episodes occurs
                        // again, the list serializer decides how the new elements combine with
                        // those already read.
                        episodes = dec.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as DeserializationStrategy<List<Episode>>,
                            previousValue = episodes,
                        )
                        seen1 = seen1 or 0b1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        dec.endStructure(descriptor)
        return Episodes(
            seen1 = seen1,
            episodes = episodes,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Episodes) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        val serializers = Episodes.serializers
        // Equality with emptyList() compares contents, so any list with no elements is skipped,
        // not only the emptyList instance; one episode or more is always written.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.episodes != emptyList<Episode>()) {
            enc.encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = serializers[0] as SerializationStrategy<List<Episode>>,
                value = value.episodes,
            )
        }

        enc.endStructure(descriptor)
    }
}
