/*
 * Converts PlaylistCategoryModel to and from kotlinx.serialization formats as three optional
 * string elements: category_id, category_name and mediaType. deserialize reads them either in
 * fixed order or by index, records in a bitmask which ones were present, and passes that mask to
 * the model's constructor along with the values. serialize writes the fields in descriptor order
 * and leaves out any field that matches its compared literal, unless the encoder asks for
 * defaults.
 */
package com.weldevio.core.models.media.playlist

import kotlin.DeprecationLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import playlist.PlaylistCategoryModel

/**
 * The hidden deprecation stops source code from referring to this object by name.
 */
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object `PlaylistCategoryModel$$serializer` : GeneratedSerializer<PlaylistCategoryModel> {
    /**
     * Indices 0, 1 and 2 here are the indices used in every encode and decode call below; the true
     * flag marks each element optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistCategoryModel", this, 3).apply {
            addElement("category_id", true)
            addElement("category_name", true)
            addElement("mediaType", true)
        }

    /**
     * One string serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializer = StringSerializer
        return arrayOf(kSerializer, kSerializer, kSerializer)
    }

    override fun deserialize(decoder: Decoder): PlaylistCategoryModel {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var str: String? = null
        var str2 = str
        var str3 = str2
        // i10 is a bitmask of the elements actually read: 1 for index 0, 2 for index 1, 4 for
        // index 2.
        var i10 = 0
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(descriptor, 0)
            str2 = beginStructure.decodeStringElement(descriptor, 1)
            str3 = beginStructure.decodeStringElement(descriptor, 2)
            // Sequential decoding reads all three elements, so every bit is set: 1|2|4 = 7.
            i10 = 7
        } else {
            var z10 = true
            while (z10) {
                // An index of -1 means the structure is done and ends the loop; elements may come
                // in any order, and a repeated index overwrites the earlier value.
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // Any index outside 0 to 2 aborts the whole decode.
                                throw UnknownFieldException(decodeElementIndex)
                            }
                            str3 = beginStructure.decodeStringElement(descriptor, 2)
                            i10 = i10 or 4
                        } else {
                            str2 = beginStructure.decodeStringElement(descriptor, 1)
                            i10 = i10 or 2
                        }
                    } else {
                        str = beginStructure.decodeStringElement(descriptor, 0)
                        i10 = i10 or 1
                    }
                } else {
                    z10 = false
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input with only category_id and mediaType gives the mask 1|4 = 5 and leaves
        // str2 null.
        return PlaylistCategoryModel(i10, str, str2, str3)
    }

    override fun serialize(encoder: Encoder, value: PlaylistCategoryModel) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // A field is written when the format wants defaults encoded or its value differs from the
        // compared literal; otherwise it is left out of the output.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.categoryId != "") {
            beginStructure.encodeStringElement(descriptor, 0, value.categoryId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.categoryName != "") {
            beginStructure.encodeStringElement(descriptor, 1, value.categoryName)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.mediaType != "") {
            beginStructure.encodeStringElement(descriptor, 2, value.mediaType)
        }
        beginStructure.endStructure(descriptor)
    }
}
