/*
 * Converts a list-ids value with two optional elements, "trakt" (Int) and "slug" (String), to and
 * from any kotlinx.serialization format. deserialize collects both values plus a bitmask of which
 * elements were read and passes all three to the TraktListIds constructor. serialize writes an
 * element only when it is non-null or the format asks for defaults. The addElement order, the
 * childSerializers order and the when branches must all use the same indices.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import sb.TraktListIds

object `TraktListIds$$serializer` : GeneratedSerializer<TraktListIds> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.weldevio.core.models.media.trakt.TraktListIds",
        `TraktListIds$$serializer`,
        2
    ).apply {
        // The index comes from call order ("trakt" is 0, "slug" is 1), and true marks the element
        // optional, so input may leave it out.
        addElement("trakt", true)
        addElement("slug", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): TraktListIds {
        // Bit 0x1 means "trakt" was read and 0x2 means "slug" was read; for example, input holding
        // only "slug" ends with mask 0x2.
        var bitMask0 = 0

        var `trakt`: Int? = null
        var `slug`: String? = null

        val dec = decoder.beginStructure(descriptor)
        // A format returning true promises every element in index order, so both are read with no
        // index lookup and the mask is set to 0x3.
        if (dec.decodeSequentially()) {
            `trakt` = dec.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            `slug` = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            bitMask0 = 0x3
        } else {
            N@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@N
                    0 -> {
                        // A repeated key is decoded again with the earlier value as the previous
                        // one, the result replaces it, and the bit is simply set again.
                        `trakt` = dec.decodeNullableSerializableElement(descriptor, 0, IntSerializer, `trakt`)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        `slug` = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, `slug`)
                        bitMask0 = bitMask0 or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        return TraktListIds(
            bitMask0,
            `trakt`,
            `slug`
        )
    }

    override fun serialize(encoder: Encoder, value: TraktListIds) {
        val dec = encoder.beginStructure(descriptor)
        // With defaults off, a null trakt is left out of the output entirely instead of being
        // written as null.
        if (dec.shouldEncodeElementDefault(descriptor, 0) || value.trakt != null) {
            dec.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.trakt)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 1) || value.slug != null) {
            dec.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.slug)
        }
        dec.endStructure(descriptor)
    }
}
