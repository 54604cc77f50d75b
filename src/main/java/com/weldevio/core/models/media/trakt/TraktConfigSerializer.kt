/*
 * Converts a Genre to and from a structure of three string fields, name, slug and code, by calling
 * the kotlinx.serialization encoder and decoder API directly. The descriptor fixes the element
 * order and the indexes 0 to 2, and serialize, deserialize and childSerializers all rely on them,
 * so the four must change together. The empty string acts as each field's default: it is left out
 * on output unless the format asks for defaults, and a field missing from input comes back as it.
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
import sb.Genre

@OptIn(InternalSerializationApi::class)
object TraktConfigSerializer : GeneratedSerializer<Genre> {
    /**
     * Each element is marked optional, so a decoder accepts input that lacks any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktConfig", this, 3).apply {
        addElement("name", true)
        addElement("slug", true)
        addElement("code", true)
    }

    override fun serialize(encoder: Encoder, value: Genre) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A field is written when the format wants defaults or its value is not the empty default;
        // a Genre with slug "" emits only name and code under a format that omits defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            output.encodeStringElement(descriptor, 0, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != "") {
            output.encodeStringElement(descriptor, 1, value.slug)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.code != "") {
            output.encodeStringElement(descriptor, 2, value.code)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Genre {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var name: String? = null
        var slug: String? = null
        var code: String? = null
        // Formats that promise every element in descriptor order take this branch and read the
        // three fields straight through without looking up indexes.
        if (input.decodeSequentially()) {
            name = input.decodeStringElement(descriptor, 0)
            slug = input.decodeStringElement(descriptor, 1)
            code = input.decodeStringElement(descriptor, 2)
        } else {
            var done = true
            while (done) {
                // Elements may arrive in any order or not at all; -1 ends the loop, and any index
                // past 2 throws.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> name = input.decodeStringElement(descriptor, 0)
                    1 -> slug = input.decodeStringElement(descriptor, 1)
                    2 -> code = input.decodeStringElement(descriptor, 2)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Absent fields fall back to "", the same default serialize skips, so a value written
        // without defaults reads back unchanged.
        return Genre(name ?: "", slug ?: "", code ?: "")
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }
}
