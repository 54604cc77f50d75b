/*
 * Reads and writes ResolveRequestFile as a structure holding one string field, magnet. Reading
 * starts from an empty magnet and replaces it if the input has the field. Writing omits an empty
 * magnet unless the format requests defaults.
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

object ResolveRequestFileSerializer : GeneratedSerializer<ResolveRequestFile> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.ResolveRequestFile", this, 1).apply {
            addElement("magnet", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ResolveRequestFile {
        val descriptor: SerialDescriptor = descriptor
        var local0: String = ""
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // A sequential format always supplies the magnet, so it is read without asking for an
        // index.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeStringElement(descriptor, 0)
        } else {
            var forceStop = false
            while (!forceStop) {
                // Keyed input may list magnet once, more than once or not at all; each occurrence
                // overwrites the last, and -1 ends the loop.
                val index: Int = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> forceStop = true
                    0 -> {
                        local0 = composite.decodeStringElement(descriptor, 0)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return ResolveRequestFile(local0)
    }

    override fun serialize(encoder: Encoder, value: ResolveRequestFile) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // An empty magnet is dropped unless defaults are requested, so the output may be an empty
        // structure.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.magnet != "") {
            composite.encodeStringElement(descriptor, 0, value.magnet)
        }
        composite.endStructure(descriptor)
    }
}
