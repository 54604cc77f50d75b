/*
 * Reads and writes FileItem as six named optional elements: five strings and a Long size at index
 * 3. Element order must stay aligned across the descriptor, childSerializers, the decode cases and
 * serialize, since all four address elements by index. Decoding gathers values into locals plus a
 * six-bit mask, and the constructor receives them in its own argument order, which differs from
 * element order. Encoding drops values equal to their compared defaults unless the format asks for
 * defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.InternalSerializationApi
import lb.FileItem

/**
 * GENERATED SERIALIZER
 */
object FileItemSerializer : kotlinx.serialization.internal.GeneratedSerializer<FileItem> {
    /**
     * The serial name of element 5 is added_at while the property is addedAt, so encoded input and
     * output use the key added_at.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.FileItem", 
    FileItemSerializer, 6).apply {
        addElement("id", true)
        addElement("hash", true)
        addElement("name", true)
        addElement("size", true)
        addElement("status", true)
        addElement("added_at", true)
    }

    /**
     * Slot 3 is LongSerializer because size sits at index 3; the other slots are strings.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(
        kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.LongSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer
      )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FileItem {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements that were read
        var index = 0
        var id: String? = null
        var hash: String? = null
        var name: String? = null
        // size starts at 0L rather than null because it is a non-null Long; a missing size stays
        // 0L with bit 0x8 clear.
        var size: Long = 0L
        var status: String? = null
        var addedAt: String? = null
        // Sequential mode reads all six elements in order and sets every bit: 0x3F covers bits 0
        // through 5.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            hash = dec.decodeStringElement(descriptor, 1)
            name = dec.decodeStringElement(descriptor, 2)
            size = dec.decodeLongElement(descriptor, 3)
            status = dec.decodeStringElement(descriptor, 4)
            addedAt = dec.decodeStringElement(descriptor, 5)
            index = 0x3F
        } else {
            // Each case sets the bit for its index; for example, input with only name and added_at
            // gives 0x4 or 0x20 = 0x24, and an unknown index throws UnknownFieldException.
            while (flag) {
                when (val decodedIndex = dec.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        id = dec.decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }
                    1 -> {
                        hash = dec.decodeStringElement(descriptor, 1)
                        index = index or 0x2
                    }
                    2 -> {
                        name = dec.decodeStringElement(descriptor, 2)
                        index = index or 0x4
                    }
                    3 -> {
                        size = dec.decodeLongElement(descriptor, 3)
                        index = index or 0x8
                    }
                    4 -> {
                        status = dec.decodeStringElement(descriptor, 4)
                        index = index or 0x10
                    }
                    5 -> {
                        addedAt = dec.decodeStringElement(descriptor, 5)
                        index = index or 0x20
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
                }
            }
        }
        dec.endStructure(descriptor)
        // Arguments go in the order id, hash, name, status, addedAt, mask, size; the mask bits
        // still follow element indexes, so size is bit 0x8 even though it is passed last.
        return FileItem(id, hash, name, status, addedAt, index, size)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, obj: FileItem) {
        val out = encoder.beginStructure(descriptor)
        val target = FileItemSerializer

        // With defaults off, a FileItem whose strings all equal the compared default and whose
        // size is 0 writes an empty structure.
        if (out.shouldEncodeElementDefault(target.descriptor, 0) || obj.id != "")
            out.encodeStringElement(target.descriptor, 0, obj.id)
        if (out.shouldEncodeElementDefault(target.descriptor, 1) || obj.hash != "")
            out.encodeStringElement(target.descriptor, 1, obj.hash)
        if (out.shouldEncodeElementDefault(target.descriptor, 2) || obj.name != "")
            out.encodeStringElement(target.descriptor, 2, obj.name)
        // size is written with encodeLongElement at index 3, matching the LongSerializer in
        // childSerializers.
        if (out.shouldEncodeElementDefault(target.descriptor, 3) || obj.size != 0L)
            out.encodeLongElement(target.descriptor, 3, obj.size)
        if (out.shouldEncodeElementDefault(target.descriptor, 4) || obj.status != "")
            out.encodeStringElement(target.descriptor, 4, obj.status)
        if (out.shouldEncodeElementDefault(target.descriptor, 5) || obj.addedAt != "")
            out.encodeStringElement(target.descriptor, 5, obj.addedAt)
        out.endStructure(descriptor)
    }
}
