/*
 * Converts a DeviceCodeResponse to and from a five-element structure: three strings (device_code,
 * user_code, verification_url) and two ints (expires_in, interval). The descriptor's element order
 * defines indexes 0 to 4, which serialize, deserialize and childSerializers all share, so adding,
 * removing or reordering a field means editing all four. Defaults are the empty string for the
 * string fields and 0 for the int fields. Elements equal to their default are dropped on output
 * unless the format requests defaults. Any element missing on input is rebuilt with that same
 * default.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sb.DeviceCodeResponse

@OptIn(InternalSerializationApi::class)
object TraktDeviceCodeSerializer : GeneratedSerializer<DeviceCodeResponse> {
    /**
     * Every element is optional, and the snake_case names here are the keys the format reads and
     * writes, not the Kotlin property names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktDeviceCode", this, 5).apply {
        addElement("device_code", true)
        addElement("user_code", true)
        addElement("verification_url", true)
        addElement("expires_in", true)
        addElement("interval", true)
    }

    override fun serialize(encoder: Encoder, value: DeviceCodeResponse) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.deviceCode != "") {
            output.encodeStringElement(descriptor, 0, value.deviceCode)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userCode != "") {
            output.encodeStringElement(descriptor, 1, value.userCode)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.verificationUrl != "") {
            output.encodeStringElement(descriptor, 2, value.verificationUrl)
        }
        // Int fields treat 0 as the default, so an expiresIn of 600 is written while 0 is omitted
        // under a format that skips defaults.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.expiresIn != 0) {
            output.encodeIntElement(descriptor, 3, value.expiresIn)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.interval != 0) {
            output.encodeIntElement(descriptor, 4, value.interval)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeviceCodeResponse {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var deviceCode: String? = null
        var userCode: String? = null
        var verificationUrl: String? = null
        // The int locals start at 0 instead of null, so a missing expires_in or interval needs no
        // fallback at construction.
        var expiresIn = 0
        var interval = 0
        // Used only when the format guarantees all five elements in descriptor order; each decode
        // call must then match the type at that index.
        if (input.decodeSequentially()) {
            deviceCode = input.decodeStringElement(descriptor, 0)
            userCode = input.decodeStringElement(descriptor, 1)
            verificationUrl = input.decodeStringElement(descriptor, 2)
            expiresIn = input.decodeIntElement(descriptor, 3)
            interval = input.decodeIntElement(descriptor, 4)
        } else {
            var done = true
            while (done) {
                // Fields can come in any order or be missing; -1 signals the end, and an index
                // above 4 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> deviceCode = input.decodeStringElement(descriptor, 0)
                    1 -> userCode = input.decodeStringElement(descriptor, 1)
                    2 -> verificationUrl = input.decodeStringElement(descriptor, 2)
                    3 -> expiresIn = input.decodeIntElement(descriptor, 3)
                    4 -> interval = input.decodeIntElement(descriptor, 4)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Missing strings become "" here, while missing ints already hold 0 from their initial
        // values.
        return DeviceCodeResponse(deviceCode ?: "", userCode ?: "", verificationUrl ?: "", expiresIn, interval)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor indexes: three string serializers for 0 to 2, then two
        // int serializers for 3 and 4.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer())
    }
}
