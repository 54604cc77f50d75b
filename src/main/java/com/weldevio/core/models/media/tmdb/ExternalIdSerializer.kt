/*
 * Reads and writes an ExternalId made of an Int id at index 0 and a String imdb_id at index 1.
 * deserialize collects whichever elements appear, records them as bits in seen1 and passes the
 * mask with the values to the ExternalId constructor. serialize decides per element, calling
 * shouldEncodeElementDefault first and comparing the value only if the format does not force
 * output.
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

import models.ExternalId

@OptIn(InternalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `ExternalId$$serializer` : GeneratedSerializer<ExternalId> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.ExternalId", this, 2).apply {
            // Both elements are optional. Missing input leaves id at 0, imdbId as "" and the
            // matching bit clear.
            addElement("id", isOptional = true)
            addElement("imdb_id", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): ExternalId {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        // one bit per element that was present in the input
        var seen1 = 0
        var id: Int = 0
        var imdbId: String = ""
        // In sequential mode both elements are read in order, which sets seen1 to 0b11 (3).
        if (dec.decodeSequentially()) {
            id = dec.decodeIntElement(descriptor, 0)
            seen1 = seen1 or 0b1
            imdbId = dec.decodeStringElement(descriptor, 1)
            seen1 = seen1 or 0b10
        } else {
            var done = false
            while (!done) {
                // In keyed mode elements may arrive in either order. A repeated key overwrites the
                // earlier value, and an index other than 0, 1 or DECODE_DONE throws
                // UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        done = true
                    }
                    0 -> {
                        id = dec.decodeIntElement(descriptor, 0)
                        seen1 = seen1 or 0b1
                    }
                    1 -> {
                        imdbId = dec.decodeStringElement(descriptor, 1)
                        seen1 = seen1 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        return ExternalId(
            seen1 = seen1,
            id = id,
            imdbId = imdbId,
        )
    }

    override fun serialize(encoder: Encoder, `value`: ExternalId) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != -1) {
            enc.encodeIntElement(descriptor, 0, value.id)
        }
        // An empty imdbId is skipped unless defaults are requested. Decoding that output yields ""
        // again, with bit 1 of seen1 clear.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.imdbId != "") {
            enc.encodeStringElement(descriptor, 1, value.imdbId)
        }
        enc.endStructure(descriptor)
    }
}
