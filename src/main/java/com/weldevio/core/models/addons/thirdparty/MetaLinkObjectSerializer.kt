/*
 * Reads and writes MetaLinkObject as three string fields, name, category and url, each defaulting
 * to an empty string. The descriptor and childSerializers share one index order, and deserialize
 * and serialize follow it between beginStructure and endStructure. Missing fields come back as
 * empty strings, and empty fields are omitted unless the format requests defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MetaLinkObjectSerializer : GeneratedSerializer<MetaLinkObject> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.MetaLinkObject", this, 3).apply {
            addElement("name", true)
            addElement("category", true)
            addElement("url", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): MetaLinkObject {
        val descriptor: SerialDescriptor = descriptor
        var local0: String = ""
        var local1: String = ""
        var local2: String = ""
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Formats that promise every field in order are read straight through, with no index
        // lookup.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeStringElement(descriptor, 0)
            local1 = composite.decodeStringElement(descriptor, 1)
            local2 = composite.decodeStringElement(descriptor, 2)
        } else {
            var forceStop = false
            while (!forceStop) {
                // Keyed formats report fields one at a time in any order. A field that is never
                // reported keeps its empty default, -1 ends the loop, and any other index is
                // rejected.
                val index: Int = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> forceStop = true
                    0 -> {
                        local0 = composite.decodeStringElement(descriptor, 0)
                    }

                    1 -> {
                        local1 = composite.decodeStringElement(descriptor, 1)
                    }

                    2 -> {
                        local2 = composite.decodeStringElement(descriptor, 2)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closing the structure lets the format finish reading the object before the value is
        // built from the three locals.
        composite.endStructure(descriptor)
        return MetaLinkObject(local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: MetaLinkObject) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // An empty field is skipped unless the format asks for defaults, so without that request a
        // link with only url set writes a single key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            composite.encodeStringElement(descriptor, 0, value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.category != "") {
            composite.encodeStringElement(descriptor, 1, value.category)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.url != "") {
            composite.encodeStringElement(descriptor, 2, value.url)
        }
        composite.endStructure(descriptor)
    }
}
