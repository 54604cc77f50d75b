/*
 * Converts BaseCast to and from a five-element structure: a long id, three strings (title, role
 * and rating), and a nested image handled by BaseMediaImageSerializer. The descriptor,
 * childSerializers, deserialize and serialize all use the same index order 0 to 4, so adding or
 * moving an element means changing all four together. Decoding sets one bit per element read and
 * passes the mask with the values to the BaseCast constructor. Encoding skips any element equal to
 * its default unless the format asks for defaults.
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
import media.BaseCast
import media.BaseMediaImage

@OptIn(InternalSerializationApi::class)
public object BaseCastSerializer : GeneratedSerializer<BaseCast> {
    /**
     * All five elements are optional. Index 4, image, is the only element that is itself a
     * structure.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.weldevio.BaseCast", this, 5).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("role", true)
        addElement("rating", true)
        addElement("image", true)
    }

    /**
     * The order matches the descriptor, and the last entry delegates the nested image to
     * BaseMediaImageSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer(), String.serializer(), String.serializer(), String.serializer(), BaseMediaImageSerializer)

    @Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): BaseCast {
        return decoder.decodeStructure(descriptor) {
            var bitField0 = 0
            // id is a primitive Long, so it starts at 0L rather than null; whether it was actually
            // read is recorded by its mask bit, not by this value.
            var id: Long = 0L
            var title: String? = null
            var role: String? = null
            var rating: String? = null
            var image: BaseMediaImage? = null

            // In sequential mode all five elements come in order, so the mask becomes 0b11111 =
            // 31. The image has no earlier value at that point, so null is passed as the previous
            // value.
            if (decodeSequentially()) { // sequential decoding protocol
                id = decodeLongElement(descriptor, 0)
                title = decodeStringElement(descriptor, 1)
                role = decodeStringElement(descriptor, 2)
                rating = decodeStringElement(descriptor, 3)
                image = decodeSerializableElement(descriptor, 4, BaseMediaImageSerializer, null)
                bitField0 = 0b11111
            } else {
                // In keyed mode each element sets its own bit. For example, input with only id and
                // image gives 0b10001 = 17, leaving the three strings null.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeLongElement(descriptor, 0)
                            bitField0 = bitField0 or 0b1
                        }
                        1 -> {
                            title = decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 0b10
                        }
                        2 -> {
                            role = decodeStringElement(descriptor, 2)
                            bitField0 = bitField0 or 0b100
                        }
                        3 -> {
                            rating = decodeStringElement(descriptor, 3)
                            bitField0 = bitField0 or 0b1000
                        }
                        4 -> {
                            // The image decoded so far is passed as the previous value, so a
                            // repeated image key hands the format the earlier result instead of
                            // starting from nothing.
                            image = decodeSerializableElement(descriptor, 4, BaseMediaImageSerializer, image)
                            bitField0 = bitField0 or 0b10000
                        }
                        // DECODE_DONE ends decoding, and an index outside 0..4 throws
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            BaseCast(bitField0, id, title, role, rating, image)
        }
    }

    override fun serialize(encoder: Encoder, value: BaseCast) {
        encoder.encodeStructure(descriptor) {
            // The default id is -1L: an id of 42 is always written, while -1 is written only when
            // defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != -1L) encodeLongElement(descriptor, 0, value.id)
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") encodeStringElement(descriptor, 1, value.title)
            if (shouldEncodeElementDefault(descriptor, 2) || value.role != "") encodeStringElement(descriptor, 2, value.role)
            if (shouldEncodeElementDefault(descriptor, 3) || value.rating != "") encodeStringElement(descriptor, 3, value.rating)
            // The image is compared for equality with a new BaseMediaImage(). An image whose
            // fields all equal that instance's is omitted, like any other default.
            if (shouldEncodeElementDefault(descriptor, 4) || value.image != BaseMediaImage()) encodeSerializableElement(descriptor, 4, BaseMediaImageSerializer, value.image)
        }
    }
}
