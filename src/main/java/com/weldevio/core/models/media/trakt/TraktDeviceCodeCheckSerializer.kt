/*
 * Reads and writes DeviceTokenRequest as a structure of three required strings: code, client_id
 * and client_secret, at indices 0, 1 and 2. deserialize either takes all three in order or loops
 * over whatever indices the decoder reports, recording each one in a bitmask. It then hands the
 * mask and the three values to the DeviceTokenRequest constructor. serialize writes all three in
 * index order. Indices tie the descriptor, childSerializers and both methods together, so element
 * order must stay the same in all four.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.DeviceTokenRequest

@OptIn(InternalSerializationApi::class)
object TraktDeviceCodeCheckSerializer : GeneratedSerializer<DeviceTokenRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.weldevio.core.models.media.trakt.TraktDeviceCodeCheck",
            this,
            3
        ).apply {
            addElement("code", false)
            addElement("client_id", false)
            addElement("client_secret", false)
        }

    /**
     * One serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): DeviceTokenRequest {
        val dec = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read: code is 1, client_id is 2 and client_secret is 4.
        var idx1 = 0
        var code: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        // The sequential branch runs when the decoder reports that every element arrives in
        // descriptor order, so no index lookup is needed.
        dec.decodeSequentially().let { sequential -> if (sequential) {
            code = dec.decodeStringElement(descriptor, 0)
            clientId = dec.decodeStringElement(descriptor, 1)
            clientSecret = dec.decodeStringElement(descriptor, 2)
            // The sequential path reads every element, so the mask is 1 + 2 + 4 = 7.
            idx1 = 1 + 2 + 4
        }
        else {
            var working = true
            while (working) {
                when (val read = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        code = dec.decodeStringElement(descriptor, 0)
                        // Or-ing keeps earlier bits, so reading code and then client_secret gives
                        // 1 | 4 = 5. A repeated key overwrites the value without changing the
                        // mask.
                        idx1 = idx1 or 1
                    }
                    1 -> {
                        clientId = dec.decodeStringElement(descriptor, 1)
                        idx1 = idx1 or 2
                    }
                    2 -> {
                        clientSecret = dec.decodeStringElement(descriptor, 2)
                        idx1 = idx1 or 4
                    }
                    -1 -> { working = false }
                    else -> throw UnknownFieldException(read)
                }
            }
        }
        }
        dec.endStructure(descriptor)
        // Any element that was not read leaves its value null and its bit clear when the
        // constructor is called.
        return DeviceTokenRequest(idx1, code, clientId, clientSecret)
    }

    override fun serialize(encoder: Encoder, value: DeviceTokenRequest) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.code)
        enc.encodeStringElement(descriptor, 1, value.clientId)
        enc.encodeStringElement(descriptor, 2, value.clientSecret)
        enc.endStructure(descriptor)
    }
}
