/*
 * Converts a Genre to and from kotlinx.serialization formats using two elements, id at index 0 and
 * name at index 1. Decoding reads whichever elements arrive, marks each in seen1 and passes the
 * mask with the values to the Genre constructor. Encoding writes both elements on every call, with
 * no default check.
 */
package com.weldevio.core.models.media.tmdb

import kotlin.DeprecationLevel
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

import models.Genre

/**
 * Serializer for Genre under the serial name "com.weldevio.core.models.media.tmdb.Genres". Both
 * elements are marked required.
 */
@OptIn(InternalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `Genres$$serializer` : GeneratedSerializer<Genre> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Genres", this, 2).apply {
            addElement("id", isOptional = false)
            addElement("name", isOptional = false)
        }

    /**
     * The serializers follow descriptor order, Int for id and then String for name, matching the
     * element indices used in both directions.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Genre {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        // one bit per element that was present in the input
        var seen1 = 0
        var id: Int = 0
        var name: String = ""
        // In sequential mode both elements are read by index without a loop, leaving seen1 = 0b11
        // (3).
        if (dec.decodeSequentially()) {
            id = dec.decodeIntElement(descriptor, 0)
            seen1 = seen1 or 0b1
            name = dec.decodeStringElement(descriptor, 1)
            seen1 = seen1 or 0b10
        } else {
            var done = false
            while (!done) {
                // In keyed mode a missing name keeps "" and leaves bit 1 clear, so input with only
                // id reaches the constructor with seen1 = 1. Any index other than 0, 1 or
                // DECODE_DONE throws UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        done = true
                    }
                    0 -> {
                        id = dec.decodeIntElement(descriptor, 0)
                        seen1 = seen1 or 0b1
                    }
                    1 -> {
                        name = dec.decodeStringElement(descriptor, 1)
                        seen1 = seen1 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure has to run after the element reads and before the Genre is built; an
        // exception from it means no Genre is returned.
        dec.endStructure(descriptor)
        return Genre(
            seen1 = seen1,
            id = id,
            name = name,
        )
    }

    /**
     * Neither element goes through shouldEncodeElementDefault, so an id of 0 and an empty name are
     * still written.
     */
    override fun serialize(encoder: Encoder, `value`: Genre) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.name)
        enc.endStructure(descriptor)
    }
}
