/*
 * Reads and writes AddFileResolve values as a structure of seven named elements: six scalars and a
 * list of FileItem whose serializer is taken from AddFileResolve's own childSerializers at slot 6.
 * The descriptor fixes each element's name and position, and childSerializers, deserialize and
 * serialize all address elements by those same indexes 0 to 6, so moving an element in one place
 * and not the others mixes up fields. Decoding collects values into locals plus a bit mask and
 * hands both to the AddFileResolve constructor. Encoding leaves out elements that equal their
 * compared default unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import lb.AddFileResolve
import lb.FileItem

/**
 * GENERATED SERIALIZER
 */
object AddFileResolveSerializer : kotlinx.serialization.internal.GeneratedSerializer<AddFileResolve> {
    /**
     * Each element is added with the optional flag set to true, so the descriptor lets a format
     * leave any of the seven out of the input.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.AddFileResolve", 
    AddFileResolveSerializer, 7).apply {
        addElement("id", true)
        addElement("hash", true)
        addElement("magnet", true)
        addElement("name", true)
        addElement("size", true)
        addElement("status", true)
        addElement("files", true)
    }

    /**
     * Slot order must follow the element indexes: slot 4 is the Long size, and slot 6 is the same
     * list serializer that deserialize and serialize read from AddFileResolve.childSerializers.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(
        kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    kotlinx.serialization.internal.LongSerializer, 
    kotlinx.serialization.internal.StringSerializer, 
    AddFileResolve.childSerializers[6]
      )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AddFileResolve {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements that were read
        var index = 0
        // Each local starts at null, or 0L for size; an element missing from the input leaves its
        // local at that start value and its mask bit clear.
        var id: String? = null
        var hash: String? = null
        var magnet: String? = null
        var name: String? = null
        var size: Long = 0L
        var status: String? = null
        var files: kotlin.collections.List<FileItem>? = null
        // When the decoder reports sequential mode, all seven elements are read in index order
        // without index lookups, so every bit is set: 0x7F covers bits 0 through 6.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            hash = dec.decodeStringElement(descriptor, 1)
            magnet = dec.decodeStringElement(descriptor, 2)
            name = dec.decodeStringElement(descriptor, 3)
            size = dec.decodeLongElement(descriptor, 4)
            status = dec.decodeStringElement(descriptor, 5)
            files = dec.decodeSerializableElement(descriptor, 6, AddFileResolve.childSerializers[6] as KSerializer<List<FileItem>>, files)
            index = 0x7F
        } else {
            // Otherwise the decoder names one element index at a time, in any order, until it
            // returns -1; each case sets one bit. For example, input with only id and size gives
            // 0x1 or 0x10 = 0x11, and an index outside 0 to 6 throws UnknownFieldException.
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
                        magnet = dec.decodeStringElement(descriptor, 2)
                        index = index or 0x4
                    }
                    3 -> {
                        name = dec.decodeStringElement(descriptor, 3)
                        index = index or 0x8
                    }
                    4 -> {
                        size = dec.decodeLongElement(descriptor, 4)
                        index = index or 0x10
                    }
                    5 -> {
                        status = dec.decodeStringElement(descriptor, 5)
                        index = index or 0x20
                    }
                    6 -> {
                        // The current files value is passed as the previous value, so a repeated
                        // files key hands the earlier list to the list serializer.
                        files = dec.decodeSerializableElement(descriptor, 6, AddFileResolve.childSerializers[6] as KSerializer<List<FileItem>>, files)
                        index = index or 0x40
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
                }
            }
        }
        // Closes the structure opened by beginStructure before the result is built; without it the
        // decoder stays inside this object.
        dec.endStructure(descriptor)
        // The mask goes first, ahead of the decoded values, so the constructor receives which
        // elements were read alongside their values.
        return AddFileResolve(index, id, hash, magnet, name, size, status, files)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, obj: AddFileResolve) {
        val out = encoder.beginStructure(descriptor)
        val target = AddFileResolveSerializer

        // Each element is written only when shouldEncodeElementDefault is true for it or its value
        // differs from the compared default; with defaults off, an object whose only non-default
        // value is size 5 writes just size.
        if (out.shouldEncodeElementDefault(target.descriptor, 0) || obj.id != "")
            out.encodeStringElement(target.descriptor, 0, obj.id)
        if (out.shouldEncodeElementDefault(target.descriptor, 1) || obj.hash != "")
            out.encodeStringElement(target.descriptor, 1, obj.hash)
        if (out.shouldEncodeElementDefault(target.descriptor, 2) || obj.magnet != "")
            out.encodeStringElement(target.descriptor, 2, obj.magnet)
        if (out.shouldEncodeElementDefault(target.descriptor, 3) || obj.name != "")
            out.encodeStringElement(target.descriptor, 3, obj.name)
        if (out.shouldEncodeElementDefault(target.descriptor, 4) || obj.size != 0L)
            out.encodeLongElement(target.descriptor, 4, obj.size)
        if (out.shouldEncodeElementDefault(target.descriptor, 5) || obj.status != "")
            out.encodeStringElement(target.descriptor, 5, obj.status)
        // The list is compared with an empty list by content, so any empty files list is omitted
        // when defaults are off.
        if (out.shouldEncodeElementDefault(target.descriptor, 6) || obj.files != kotlin.collections.emptyList<FileItem>())
            out.encodeSerializableElement(target.descriptor, 6, AddFileResolve.childSerializers[6] as KSerializer<List<FileItem>>, obj.files)
        out.endStructure(descriptor)
    }
}
