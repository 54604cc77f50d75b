/*
 * Converts DebridLinkRemoveTorrentsResponse, a success flag and a list of strings, to and from a
 * structured format. The list serializer is not named directly. childSerializers(), deserialize
 * and serialize all take it from index 1 of the class's childSerializers array, and the two coding
 * methods cast it to KSerializer<List<String>>. Decoding records present elements in a bit mask,
 * and encoding leaves out a false flag and an empty list unless defaults are requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.resolve.debridlink

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.DebridLinkRemoveTorrentsResponse
import unnamed.unknownField

public object DebridLinkRemoveTorrentsResponseSerializer : GeneratedSerializer<DebridLinkRemoveTorrentsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.resolve.debridlink.DebridLinkRemoveTorrentsResponse", this, 2).apply {
            addElement("success", true)
            addElement("value", true)
        }

    /**
     * Index 1 is read through .value, so this array holds the same list serializer that the encode
     * and decode paths use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        DebridLinkRemoveTorrentsResponse.childSerializers[1].value
    )

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): DebridLinkRemoveTorrentsResponse {
        var success: Boolean = false
        var `value`: List<String>? = null
        // Bit mask of the elements read from the input
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // The array is fetched once, before the branch, so both decoding paths share it.
        val serializers = DebridLinkRemoveTorrentsResponse.childSerializers
        if (input.decodeSequentially()) {
            success = input.decodeBooleanElement(descriptor, 0)
            // null is the previous value because the list has not been read yet. The unchecked
            // cast relies on index 1 holding a serializer for a list of strings.
            `value` = input.decodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<List<String>>,
                    null)
            seen = 3
        }
        else {
            mainLoop@while (true) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@mainLoop
                    }
                    
                    0 -> {
                        success = input.decodeBooleanElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        // The list read so far is handed back as the previous value, which the
                        // decoder receives when the same key appears again.
                        `value` = input.decodeSerializableElement(descriptor, index, serializers[1].value as KSerializer<List<String>>,
                                `value`)
                        seen = seen or 2
                    }
                    else -> {
                        unknownField(index)
                    }
                }
            }
        }
        input.endStructure(descriptor)
        // The constructor takes the list before the flag, the reverse of the descriptor's element
        // order.
        return DebridLinkRemoveTorrentsResponse(
            seen,
            `value`,
            success
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, `value`: DebridLinkRemoveTorrentsResponse) {
        val output = encoder.beginStructure(descriptor)
        val serializers = DebridLinkRemoveTorrentsResponse.childSerializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.success) {
            output.encodeBooleanElement(descriptor, 0, `value`.success)
        }
        // The list is compared with emptyList<String>() by list equality, so any empty list is
        // skipped unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.`value` != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<List<String>>, `value`.`value`)
        }
        output.endStructure(descriptor)
    }
}
