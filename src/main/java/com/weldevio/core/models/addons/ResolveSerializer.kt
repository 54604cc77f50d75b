/*
 * Hand-written kotlinx.serialization serializer for Resolve, which has eight elements: id, name
 * and api_key are required, while three nullable strings and two flags are optional. Decoding
 * tracks each element it reads as a bit in an eight-bit mask and fails only when one of the three
 * required bits is missing. An optional element that is absent keeps its starting value of null or
 * false. Encoding always writes the three required elements, and writes each optional one only
 * when it differs from that starting value or the format asks for defaults.
 */
package com.weldevio.core.models.addons

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ResolveSerializer : GeneratedSerializer<Resolve> {
    /**
     * The true flags mark indexes 3 to 7 as optional, and they must stay in step with the starting
     * values in deserialize and the conditions in serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.Resolve", this, 8).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("api_key", false)
            addElement("refresh_token", true)
            addElement("client_id", true)
            addElement("client_secret", true)
            addElement("is_active", true)
            addElement("add_to_cloud", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): Resolve {
        val desc = descriptor
        val decoder = decoder.beginStructure(desc)
        // Bit n of seen, from 0x01 for id up to 0x80 for add_to_cloud, is set when element n is
        // read.
        var seen = 0
        var id = 0L
        var name = ""
        var apiKey = ""
        // An absent optional element leaves these starting values in the built Resolve; the values
        // for id, name and apiKey are never used when those elements are absent, because their
        // absence throws.
        var refreshToken: String? = null
        var clientID: String? = null
        var clientSecret: String? = null
        var isActive = false
        var addToCloud = false

        // In sequential mode every element, optional ones included, is read by index, so the mask
        // is set to 0xFF.
        if (decoder.decodeSequentially()) {
            // Read in order
            id = decoder.decodeLongElement(desc, 0)
            name = decoder.decodeStringElement(desc, 1)
            apiKey = decoder.decodeStringElement(desc, 2)
            refreshToken = decoder.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            clientID = decoder.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
            clientSecret = decoder.decodeNullableSerializableElement(desc, 5, String.serializer(), null)
            isActive = decoder.decodeBooleanElement(desc, 6)
            addToCloud = decoder.decodeBooleanElement(desc, 7)
            seen = 0xFF
        } else {
            while (true) {
                // Otherwise elements come in any order until -1, and any index outside 0 to 7
                // throws UnknownFieldException.
                when (val i = decoder.decodeElementIndex(desc)) {
                    -1 -> break
                    0 -> {
                        id = decoder.decodeLongElement(desc, 0)
                        seen = seen or 0x01
                    }
                    1 -> {
                        name = decoder.decodeStringElement(desc, 1)
                        seen = seen or 0x02
                    }
                    2 -> {
                        apiKey = decoder.decodeStringElement(desc, 2)
                        seen = seen or 0x04
                    }
                    3 -> {
                        refreshToken = decoder.decodeNullableSerializableElement(desc, 3, String.serializer(), refreshToken)
                        seen = seen or 0x08
                    }
                    4 -> {
                        clientID = decoder.decodeNullableSerializableElement(desc, 4, String.serializer(), clientID)
                        seen = seen or 0x10
                    }
                    5 -> {
                        clientSecret = decoder.decodeNullableSerializableElement(desc, 5, String.serializer(), clientSecret)
                        seen = seen or 0x20
                    }
                    6 -> {
                        isActive = decoder.decodeBooleanElement(desc, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        addToCloud = decoder.decodeBooleanElement(desc, 7)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        decoder.endStructure(desc)
        // id, name and api_key are required
        if ((seen and 0x07) != 0x07) throwMissingFieldException(seen, 0x07, desc)
        return Resolve(id, name, apiKey, refreshToken, clientID, clientSecret, isActive, addToCloud)
    }

    override fun serialize(encoder: Encoder, value: Resolve) {
        val desc = descriptor
        val encoder = encoder.beginStructure(desc)
        encoder.encodeLongElement(desc, 0, value.id)
        encoder.encodeStringElement(desc, 1, value.name)
        encoder.encodeStringElement(desc, 2, value.apiKey)
        // An optional element is skipped when it equals its decode default of null unless the
        // format asks for defaults, so the value decodes back the same either way.
        if (encoder.shouldEncodeElementDefault(desc, 3) || value.refreshToken != null) {
            encoder.encodeNullableSerializableElement(desc, 3, String.serializer(), value.refreshToken)
        }
        if (encoder.shouldEncodeElementDefault(desc, 4) || value.clientID != null) {
            encoder.encodeNullableSerializableElement(desc, 4, String.serializer(), value.clientID)
        }
        if (encoder.shouldEncodeElementDefault(desc, 5) || value.clientSecret != null) {
            encoder.encodeNullableSerializableElement(desc, 5, String.serializer(), value.clientSecret)
        }
        // The default for each flag is false, so true is always written and false is written only
        // when defaults are encoded.
        if (encoder.shouldEncodeElementDefault(desc, 6) || value.isActive) {
            encoder.encodeBooleanElement(desc, 6, value.isActive)
        }
        if (encoder.shouldEncodeElementDefault(desc, 7) || value.addToCloud) {
            encoder.encodeBooleanElement(desc, 7, value.addToCloud)
        }
        encoder.endStructure(desc)
    }
}
