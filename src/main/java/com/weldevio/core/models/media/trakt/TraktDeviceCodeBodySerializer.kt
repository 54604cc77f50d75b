/*
 * Converts DeviceCodeRequest to and from a structure with one required string element, client_id,
 * using the kotlinx.serialization encoder and decoder interfaces directly. The descriptor fixes
 * the element's name and index, and childSerializers gives its element serializer. deserialize and
 * serialize each open the structure with that descriptor, move the single value at index 0, and
 * close it again.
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
import models.DeviceCodeRequest

@OptIn(InternalSerializationApi::class)
object TraktDeviceCodeBodySerializer : GeneratedSerializer<DeviceCodeRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktDeviceCodeBody", this, 1).apply {
            addElement("client_id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): DeviceCodeRequest {
        val dec = decoder.beginStructure(descriptor)
        // Bitmask of the elements actually read. Bit 0 is client_id, so the mask ends as 1 when
        // the key was present and 0 when it was absent.
        var idx1 = 0
        var clientId: String? = null
        dec.decodeSequentially().let { sequential -> if (sequential) {
            clientId = dec.decodeStringElement(descriptor, 0)
            idx1 = 1
        }
        else {
            var working = true
            while (working) {
                // decodeElementIndex returns -1 once the structure has no more elements. Any index
                // other than 0 or -1 fails with UnknownFieldException.
                when (val read = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        clientId = dec.decodeStringElement(descriptor, 0)
                        idx1 = 1
                    }
                    -1 -> { working = false }
                    else -> throw UnknownFieldException(read)
                }
            }
        }
        }
        dec.endStructure(descriptor)
        // If client_id never arrives, clientId stays null and the mask stays 0. Both are passed to
        // the constructor unchanged.
        return DeviceCodeRequest(idx1, clientId)
    }

    override fun serialize(encoder: Encoder, value: DeviceCodeRequest) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.clientId)
        enc.endStructure(descriptor)
    }

}
