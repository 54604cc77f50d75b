/*
 * Hand-written kotlinx.serialization serializer for ResolveRequest, whose four elements (name,
 * credential, active and add_to_cloud) are all required. Decoding records each element it reads as
 * a bit in a mask and throws a missing-field error unless all four bits are set. Encoding always
 * writes all four elements in index order.
 */
package com.weldevio.core.models.addons

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ResolveRequestSerializer : GeneratedSerializer<ResolveRequest> {
    /**
     * Element indexes 0 to 3 must match the order used by childSerializers, the decode branches
     * and the encode calls; none of the elements is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.ResolveRequest", this, 4).apply {
            addElement("name", false)
            addElement("credential", false)
            addElement("active", false)
            addElement("add_to_cloud", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): ResolveRequest {
        val desc = descriptor
        val decoder = decoder.beginStructure(desc)
        // Bit n of seen is set once element n has been read, so 0x0F means all four were present.
        var seen = 0
        var name = ""
        var credential = ""
        var active = false
        var addToCloud = false
        // When the format says elements arrive complete and in declared order, each one is read by
        // index and the mask is set to full without checking.
        if (decoder.decodeSequentially()) {
            name = decoder.decodeStringElement(desc, 0)
            credential = decoder.decodeStringElement(desc, 1)
            active = decoder.decodeBooleanElement(desc, 2)
            addToCloud = decoder.decodeBooleanElement(desc, 3)
            seen = 0x0F
        } else {
            while (true) {
                // Otherwise the format names each element as it arrives; -1 ends the structure and
                // any other index throws UnknownFieldException.
                when (val i = decoder.decodeElementIndex(desc)) {
                    -1 -> break
                    0 -> {
                        name = decoder.decodeStringElement(desc, 0)
                        seen = seen or 0x01
                    }
                    1 -> {
                        credential = decoder.decodeStringElement(desc, 1)
                        seen = seen or 0x02
                    }
                    2 -> {
                        active = decoder.decodeBooleanElement(desc, 2)
                        seen = seen or 0x04
                    }
                    3 -> {
                        addToCloud = decoder.decodeBooleanElement(desc, 3)
                        seen = seen or 0x08
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        decoder.endStructure(desc)
        // All four fields are required
        if ((seen and 0x0F) != 0x0F) throwMissingFieldException(seen, 0x0F, desc)
        return ResolveRequest(name, credential, active, addToCloud)
    }

    override fun serialize(encoder: Encoder, value: ResolveRequest) {
        val desc = descriptor
        val encoder = encoder.beginStructure(desc)
        encoder.encodeStringElement(desc, 0, value.name)
        encoder.encodeStringElement(desc, 1, value.credential)
        encoder.encodeBooleanElement(desc, 2, value.active)
        encoder.encodeBooleanElement(desc, 3, value.addToCloud)
        encoder.endStructure(desc)
    }
}
