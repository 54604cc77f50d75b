/*
 * Reads and writes ResolveFile as seven fields: an integer index, link, path, name, a long size,
 * video_hash and source. The descriptor gives each field a name and an index from 0 to 6, and
 * childSerializers lists the matching serializers in that order. deserialize and serialize both
 * handle fields by those indices between beginStructure and endStructure. A field left out of the
 * input keeps its default: -1 for index, 0 for size and an empty string for the rest. On write, a
 * field equal to its default is omitted unless the format requests defaults.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ResolveFileSerializer : GeneratedSerializer<ResolveFile> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.ResolveFile", this, 7).apply {
            addElement("index", true)
            addElement("link", true)
            addElement("path", true)
            addElement("name", true)
            addElement("size", true)
            addElement("video_hash", true)
            addElement("source", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Position in this array is the element index, so index 4 gets LongSerializer for size and
        // the others match their int or string fields.
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): ResolveFile {
        val descriptor: SerialDescriptor = descriptor
        // A missing index defaults to -1
        var local0 = -1
        var local1: String = ""
        var local2: String = ""
        var local3: String = ""
        // Size starts at 0 and the strings start empty, so a keyed input gets these values for any
        // field it omits.
        var local4 = 0L
        var local5: String = ""
        var local6: String = ""
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Formats that promise every field in order are read straight through, replacing all seven
        // defaults.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeIntElement(descriptor, 0)
            local1 = composite.decodeStringElement(descriptor, 1)
            local2 = composite.decodeStringElement(descriptor, 2)
            local3 = composite.decodeStringElement(descriptor, 3)
            local4 = composite.decodeLongElement(descriptor, 4)
            local5 = composite.decodeStringElement(descriptor, 5)
            local6 = composite.decodeStringElement(descriptor, 6)
        } else {
            var forceStop = false
            while (!forceStop) {
                val index: Int = composite.decodeElementIndex(descriptor)
                // -1 marks the end of the structure, and any index outside 0 to 6 is rejected with
                // UnknownFieldException.
                when (index) {
                    -1 -> forceStop = true
                    0 -> {
                        local0 = composite.decodeIntElement(descriptor, 0)
                    }

                    1 -> {
                        local1 = composite.decodeStringElement(descriptor, 1)
                    }

                    2 -> {
                        local2 = composite.decodeStringElement(descriptor, 2)
                    }

                    3 -> {
                        local3 = composite.decodeStringElement(descriptor, 3)
                    }

                    4 -> {
                        local4 = composite.decodeLongElement(descriptor, 4)
                    }

                    5 -> {
                        local5 = composite.decodeStringElement(descriptor, 5)
                    }

                    6 -> {
                        local6 = composite.decodeStringElement(descriptor, 6)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Arguments are passed by position, so their order must match the ResolveFile constructor
        // as well as the element indices.
        return ResolveFile(
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
        )
    }

    override fun serialize(encoder: Encoder, value: ResolveFile) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // An index of -1 is skipped unless defaults are requested, while an index of 0 differs
        // from the default and is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.index != -1) {
            composite.encodeIntElement(descriptor, 0, value.index)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.link != "") {
            composite.encodeStringElement(descriptor, 1, value.link)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.path != "") {
            composite.encodeStringElement(descriptor, 2, value.path)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.name != "") {
            composite.encodeStringElement(descriptor, 3, value.name)
        }
        // Size is compared with 0L, so a file of size 0 is written only when the format asks for
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.size != 0L) {
            composite.encodeLongElement(descriptor, 4, value.size)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.videoHash != "") {
            composite.encodeStringElement(descriptor, 5, value.videoHash)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.source != "") {
            composite.encodeStringElement(descriptor, 6, value.source)
        }
        composite.endStructure(descriptor)
    }
}
