/*
 * Reads and writes ProxyHeaders as two optional string-to-string maps, request and response, both
 * null when absent. The shared headerSerializers array holds one map serializer per field.
 * childSerializers, deserialize and serialize all index into that array with the field numbers the
 * descriptor assigns. A null map is left out on write unless the format requests defaults, and a
 * missing key is read back as null.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ProxyHeadersSerializer : GeneratedSerializer<ProxyHeaders> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.ProxyHeaders", this, 2).apply {
            // Index 0 is request and index 1 is response; headerSerializers and the encode and
            // decode calls rely on this order.
            addElement("request", true)
            addElement("response", true)
        }

    // Serializers for the request and response header maps
    private val headerSerializers: Array<KSerializer<Map<String, String>>> = arrayOf(
        MapSerializer(StringSerializer, StringSerializer),
        MapSerializer(StringSerializer, StringSerializer),
    )

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both maps are wrapped as nullable here, matching the nullable decode and encode calls
        // below.
        return arrayOf<KSerializer<*>>(headerSerializers[0].nullable, headerSerializers[1].nullable)
    }

    override fun deserialize(decoder: Decoder): ProxyHeaders {
        val descriptor: SerialDescriptor = descriptor
        var local0: Map<String, String>? = null
        var local1: Map<String, String>? = null
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The array is fetched once so both branches use the same serializer for each index.
        val local2: Array<KSerializer<Map<String, String>>> = headerSerializers
        if (composite.decodeSequentially()) {
            local0 = composite.decodeNullableSerializableElement(descriptor, 0, local2[0], null)
            local1 = composite.decodeNullableSerializableElement(descriptor, 1, local2[1], null)
        } else {
            var forceStop = false
            while (!forceStop) {
                val index: Int = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> forceStop = true
                    0 -> {
                        // The map decoded so far is passed back as the previous value, so a
                        // repeated request key is decoded against it instead of starting from
                        // null.
                        local0 = composite.decodeNullableSerializableElement(descriptor, 0, local2[0], local0)
                    }

                    1 -> {
                        local1 = composite.decodeNullableSerializableElement(descriptor, 1, local2[1], local1)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return ProxyHeaders(local0, local1)
    }

    override fun serialize(encoder: Encoder, value: ProxyHeaders) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val local0: Array<KSerializer<Map<String, String>>> = headerSerializers
        // A null map is written only when the format asks for defaults, while a non-null map, even
        // an empty one, is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.request != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, local0[0], value.request)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.response != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, local0[1], value.response)
        }
        composite.endStructure(descriptor)
    }
}
