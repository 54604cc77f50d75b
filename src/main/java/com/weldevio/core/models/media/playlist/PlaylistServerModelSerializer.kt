/*
 * Converts PlaylistServerModel to and from any kotlinx.serialization format as a structure of
 * three string elements: url, port and server_protocol. The descriptor fixes the element names and
 * indices, and childSerializers, deserialize and serialize all rely on that same index order.
 * Decoding collects each string and a bit mask of which ones were read, then passes both to the
 * model's constructor. Encoding writes an element only when it differs from its default or when
 * the format asks for defaults.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import playlist.PlaylistServerModel

@OptIn(InternalSerializationApi::class)
public object PlaylistServerModelSerializer : GeneratedSerializer<PlaylistServerModel> {
    /**
     * Serial name and element order: index 0 is url, 1 is port and 2 is server_protocol. Each
     * element is added as optional, so formats accept input that omits it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistServerModel", this, 3).apply {
        addElement("url", true)
        addElement("port", true)
        addElement("server_protocol", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    @Suppress("NAME_SHADOWING")
    override fun deserialize(decoder: Decoder): PlaylistServerModel {
        return decoder.decodeStructure(descriptor) {
            var bitField0 = 0
            var url: String? = null
            var port: String? = null
            var serverProtocol: String? = null

            // When the format promises every element in index order, the loop is skipped and all
            // three bits are set at once (0b111 = 7).
            if (decodeSequentially()) { // sequential decoding protocol
                url = decodeStringElement(descriptor, 0)
                port = decodeStringElement(descriptor, 1)
                serverProtocol = decodeStringElement(descriptor, 2)
                bitField0 = 0b111
            } else {
                // Otherwise elements may arrive in any order or be missing, and each read ORs in
                // its own bit. For example, input with only url and server_protocol ends with
                // 0b101 = 5 and port still null. A repeated key overwrites the earlier value.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            url = decodeStringElement(descriptor, 0)
                            bitField0 = bitField0 or 0b1
                        }
                        1 -> {
                            port = decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 0b10
                        }
                        2 -> {
                            serverProtocol = decodeStringElement(descriptor, 2)
                            bitField0 = bitField0 or 0b100
                        }
                        // DECODE_DONE ends the structure, and any index outside 0..2 throws
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Fields that were never read are passed as null, with their bit clear in the mask.
            PlaylistServerModel(bitField0, url, port, serverProtocol)
        }
    }

    override fun serialize(encoder: Encoder, value: PlaylistServerModel) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format is configured to write defaults.
            // Otherwise an element equal to its default is left out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.url != "") encodeStringElement(descriptor, 0, value.url)
            if (shouldEncodeElementDefault(descriptor, 1) || value.port != "") encodeStringElement(descriptor, 1, value.port)
            // Here the default is "http": a value of "https" is always written, while "http" is
            // skipped unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 2) || value.serverProtocol != "http") encodeStringElement(descriptor, 2, value.serverProtocol)
        }
    }
}
