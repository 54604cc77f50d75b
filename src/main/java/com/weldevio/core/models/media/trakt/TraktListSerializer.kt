/*
 * Converts a list value with three optional elements (name, ids and privacy) to and from
 * kotlinx.serialization formats. ids is read and written as a nested structure through the
 * TraktListIds serializer. privacy goes through the serializer held in slot 2 of
 * TraktList.`$childSerializers`, cast to the TraktListPrivacy type. deserialize gathers the values
 * and a three-bit presence mask and hands them to the TraktList constructor. serialize skips each
 * null element unless the format asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import sb.TraktList
import sb.TraktListIds

object `TraktList$$serializer` : GeneratedSerializer<TraktList> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.weldevio.core.models.media.trakt.TraktList",
        `TraktList$$serializer`,
        3
    ).apply {
        // These calls fix the indices name=0, ids=1 and privacy=2, which every index in this
        // object relies on; each element is optional.
        addElement("name", true)
        addElement("ids", true)
        addElement("privacy", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This method, deserialize and serialize all cast slot 2 of the shared array to the
        // privacy serializer, so that slot must keep holding it at index 2.
        val statics = TraktList.`$childSerializers`
        return arrayOf(
            StringSerializer.nullable,
            `TraktListIds$$serializer`.nullable,
            (statics[2] as KSerializer<TraktListPrivacy>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): TraktList {
        // The bits are 0x1 for name, 0x2 for ids and 0x4 for privacy; for example, input with only
        // name and privacy gives 0x1 or 0x4 = 0x5.
        var bitMask0 = 0

        var `name`: String? = null
        var `ids`: TraktListIds? = null
        var `privacy`: TraktListPrivacy? = null

        val dec = decoder.beginStructure(descriptor)
        val statics = TraktList.`$childSerializers`
        // Sequential formats supply all three elements in order, so each is read directly and the
        // mask becomes 0x7 with no per-index check.
        if (dec.decodeSequentially()) {
            `name` = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            `ids` = dec.decodeNullableSerializableElement(descriptor, 1, `TraktListIds$$serializer`, null)
            `privacy` =
                dec.decodeNullableSerializableElement(descriptor, 2, statics[2] as DeserializationStrategy<TraktListPrivacy>, null)
            bitMask0 = 0x7
        } else {
            N@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@N
                    0 -> {
                        `name` = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, `name`)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        // The earlier ids value is passed as the previous value, so a repeated
                        // "ids" key is decoded with it and the new result replaces it.
                        `ids` = dec.decodeNullableSerializableElement(descriptor, 1, `TraktListIds$$serializer`, `ids`)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        `privacy` = dec.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            statics[2] as DeserializationStrategy<TraktListPrivacy>,
                            `privacy`
                        )
                        bitMask0 = bitMask0 or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // This call must come after the loop so the format can close the object before the
        // TraktList is built from the collected values.
        dec.endStructure(descriptor)
        return TraktList(
            bitMask0,
            `name`,
            `ids`,
            `privacy`
        )
    }

    override fun serialize(encoder: Encoder, value: TraktList) {
        val dec = encoder.beginStructure(descriptor)
        val statics = TraktList.`$childSerializers`
        if (dec.shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
            dec.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
        }
        if (dec.shouldEncodeElementDefault(descriptor, 1) || value.ids != null) {
            dec.encodeNullableSerializableElement(descriptor, 1, `TraktListIds$$serializer`, value.ids)
        }
        // A null privacy is omitted unless the format encodes defaults; otherwise it goes through
        // the same cast serializer as in deserialize.
        if (dec.shouldEncodeElementDefault(descriptor, 2) || value.privacy != null) {
            dec.encodeNullableSerializableElement(
                descriptor,
                2,
                statics[2] as SerializationStrategy<TraktListPrivacy>,
                value.privacy
            )
        }
        dec.endStructure(descriptor)
    }
}
