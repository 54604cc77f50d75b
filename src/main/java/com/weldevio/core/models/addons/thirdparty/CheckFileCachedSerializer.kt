/*
 * Reads and writes CheckFileCached as a structure with one optional element, items, a list of
 * FileItem whose serializer comes from CheckFileCached's childSerializers at slot 0. Decoding
 * fills one local and a one-bit mask and passes both to the CheckFileCached constructor. Encoding
 * omits an empty list unless the format requests defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import lb.CheckFileCached
import lb.FileItem

/**
 * GENERATED SERIALIZER
 */
object CheckFileCachedSerializer : kotlinx.serialization.internal.GeneratedSerializer<CheckFileCached> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.CheckFileCached", 
    CheckFileCachedSerializer, 1).apply {
        addElement("items", true)
    }

    /**
     * The same slot-0 serializer is used here, in deserialize and in serialize, so all three stay
     * on one list format.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(
        CheckFileCached.childSerializers[0]
      )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CheckFileCached {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements that were read
        var index = 0
        var items: kotlin.collections.List<FileItem>? = null
        // Sequential mode reads the single element and sets mask 0x1.
        if (dec.decodeSequentially()) {
            items = dec.decodeSerializableElement(descriptor, 0, CheckFileCached.childSerializers[0] as KSerializer<List<FileItem>>, items)
            index = 0x1
        } else {
            // If items never appears, items stays null and the mask stays 0; a repeated items key
            // passes the earlier list as the previous value, and any index other than 0 throws
            // UnknownFieldException.
            while (flag) {
                when (val decodedIndex = dec.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        items = dec.decodeSerializableElement(descriptor, 0, CheckFileCached.childSerializers[0] as KSerializer<List<FileItem>>, items)
                        index = index or 0x1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
                }
            }
        }
        dec.endStructure(descriptor)
        return CheckFileCached(index, items)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, obj: CheckFileCached) {
        val out = encoder.beginStructure(descriptor)
        val target = CheckFileCachedSerializer

        // With defaults off, a CheckFileCached whose items list is empty writes an empty
        // structure.
        if (out.shouldEncodeElementDefault(target.descriptor, 0) || obj.items != kotlin.collections.emptyList<FileItem>())
            out.encodeSerializableElement(target.descriptor, 0, CheckFileCached.childSerializers[0] as KSerializer<List<FileItem>>, obj.items)
        out.endStructure(descriptor)
    }
}
