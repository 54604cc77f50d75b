/*
 * Converts BaseMediaImage to and from a structure of three string elements, poster, background and
 * logo, at indices 0 to 2. It also serves as the nested serializer for BaseCast's image element,
 * so changing its descriptor changes that structure too. Decoding records which elements were read
 * in a bit mask, which is passed to the constructor with the values. Encoding leaves out elements
 * equal to their defaults unless the format asks for them.
 */
package com.weldevio.core.models.media.weldevio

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
import media.BaseMediaImage

@OptIn(InternalSerializationApi::class)
public object BaseMediaImageSerializer : GeneratedSerializer<BaseMediaImage> {
    /**
     * All three elements are optional, so an image object with none of them still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.weldevio.BaseMediaImage", this, 3).apply {
        addElement("poster", true)
        addElement("background", true)
        addElement("logo", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    @Suppress("NAME_SHADOWING")
    override fun deserialize(decoder: Decoder): BaseMediaImage {
        return decoder.decodeStructure(descriptor) {
            var bitField0 = 0
            var poster: String? = null
            var background: String? = null
            var logo: String? = null

            // Sequential formats deliver every element in order, giving the full mask 0b111 = 7.
            if (decodeSequentially()) { // sequential decoding protocol
                poster = decodeStringElement(descriptor, 0)
                background = decodeStringElement(descriptor, 1)
                logo = decodeStringElement(descriptor, 2)
                bitField0 = 0b111
            } else {
                // Keyed formats may omit or reorder elements. For example, input with only logo
                // yields 0b100 = 4, with poster and background null. A repeated key keeps the last
                // value.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            poster = decodeStringElement(descriptor, 0)
                            bitField0 = bitField0 or 0b1
                        }
                        1 -> {
                            background = decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 0b10
                        }
                        2 -> {
                            logo = decodeStringElement(descriptor, 2)
                            bitField0 = bitField0 or 0b100
                        }
                        // DECODE_DONE ends the loop, and any index outside 0..2 throws
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            BaseMediaImage(bitField0, poster, background, logo)
        }
    }

    override fun serialize(encoder: Encoder, value: BaseMediaImage) {
        encoder.encodeStructure(descriptor) {
            // Each string is written if the format requests defaults or if it differs from its
            // default. BaseCast compares whole images to BaseMediaImage(), so these defaults also
            // decide when a cast's image is skipped.
            if (shouldEncodeElementDefault(descriptor, 0) || value.poster != "") encodeStringElement(descriptor, 0, value.poster)
            if (shouldEncodeElementDefault(descriptor, 1) || value.background != "") encodeStringElement(descriptor, 1, value.background)
            if (shouldEncodeElementDefault(descriptor, 2) || value.logo != "") encodeStringElement(descriptor, 2, value.logo)
        }
    }
}
