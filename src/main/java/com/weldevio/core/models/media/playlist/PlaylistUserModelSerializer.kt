/*
 * Reads and writes PlaylistUserModel as a two-element string structure, with username at index 0
 * and password at index 1. The descriptor, childSerializers, deserialize and serialize all share
 * that index order. Decoding tracks which elements were present in a bit mask, which is passed to
 * the constructor with the values. Encoding omits elements equal to their defaults unless the
 * format asks for them.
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
import playlist.PlaylistUserModel

@OptIn(InternalSerializationApi::class)
public object PlaylistUserModelSerializer : GeneratedSerializer<PlaylistUserModel> {
    /**
     * Both elements are marked optional, so either may be absent from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistUserModel", this, 2).apply {
        addElement("username", true)
        addElement("password", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    @Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): PlaylistUserModel {
        return decoder.decodeStructure(descriptor) {
            var bitField0 = 0
            var username: String? = null
            var password: String? = null

            // Sequential formats supply both elements in order, so the mask is set directly to
            // 0b11 = 3.
            if (decodeSequentially()) { // sequential decoding protocol
                username = decodeStringElement(descriptor, 0)
                password = decodeStringElement(descriptor, 1)
                bitField0 = 0b11
            } else {
                // Keyed formats may send either element, in any order. For example, input holding
                // only password leaves the mask at 0b10 = 2 and username null. A repeated key
                // keeps the last value.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            username = decodeStringElement(descriptor, 0)
                            bitField0 = bitField0 or 0b1
                        }
                        1 -> {
                            password = decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 0b10
                        }
                        // DECODE_DONE closes the structure, and an index other than 0 or 1 throws
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            PlaylistUserModel(bitField0, username, password)
        }
    }

    override fun serialize(encoder: Encoder, value: PlaylistUserModel) {
        encoder.encodeStructure(descriptor) {
            // Each element is written when the format requests defaults or when the value differs
            // from its default.
            if (shouldEncodeElementDefault(descriptor, 0) || value.username != "") encodeStringElement(descriptor, 0, value.username)
            if (shouldEncodeElementDefault(descriptor, 1) || value.password != "") encodeStringElement(descriptor, 1, value.password)
        }
    }
}
