/*
 * Converts DebridLinkPagination, four integer elements named page, pages, next and previous, to
 * and from a structured format. All four are optional and start at 0. deserialize reads them
 * either in fixed order or by index, keeps a bit mask of the ones present, and passes it with the
 * values to the constructor. serialize writes only values that differ from 0, unless the format
 * requests defaults.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.DebridLinkPagination
import unnamed.unknownField

public object DebridLinkPaginationSerializer : GeneratedSerializer<DebridLinkPagination> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.resolve.debridlink.DebridLinkPagination", this, 4).apply {
            // Indices 0 to 3 map to bits 1, 2, 4 and 8 of the presence mask in deserialize.
            addElement("page", true)
            addElement("pages", true)
            addElement("next", true)
            addElement("previous", true)
        }

    /**
     * One IntSerializer per element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer,
        IntSerializer,
        IntSerializer
    )

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): DebridLinkPagination {
        var page: Int = 0
        var pages: Int = 0
        var next: Int = 0
        var previous: Int = 0
        // Bit mask of the elements read from the input
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential input carries every element in order, so all four bits are set at once:
        // 1+2+4+8 = 15.
        if (input.decodeSequentially()) {
            page = input.decodeIntElement(descriptor, 0)
            pages = input.decodeIntElement(descriptor, 1)
            next = input.decodeIntElement(descriptor, 2)
            previous = input.decodeIntElement(descriptor, 3)
            seen = 15
        }
        else {
            mainLoop@while (true) {
                // Each decoded index ORs in its bit. Input with only page and next yields 1 or 4 =
                // 5, and pages and previous keep their starting value of 0.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@mainLoop
                    }
                    
                    0 -> {
                        page = input.decodeIntElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        pages = input.decodeIntElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        next = input.decodeIntElement(descriptor, index)
                        seen = seen or 4
                    }
                    3 -> {
                        previous = input.decodeIntElement(descriptor, index)
                        seen = seen or 8
                    }
                    else -> {
                        // Any index above 3 is passed to unknownField.
                        unknownField(index)
                    }
                }
            }
        }
        // The structure is closed only after the loop stops on DECODE_DONE, and the object is
        // built after that.
        input.endStructure(descriptor)
        return DebridLinkPagination(
            seen,
            page,
            pages,
            next,
            previous
        )
    }

    override fun serialize(encoder: Encoder, `value`: DebridLinkPagination) {
        val output = encoder.beginStructure(descriptor)
        // Here a zero is treated as the default. A previous of 0 on the first page, for example,
        // is dropped from the output unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.page != 0) {
            output.encodeIntElement(descriptor, 0, `value`.page)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.pages != 0) {
            output.encodeIntElement(descriptor, 1, `value`.pages)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.next != 0) {
            output.encodeIntElement(descriptor, 2, `value`.next)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.previous != 0) {
            output.encodeIntElement(descriptor, 3, `value`.previous)
        }
        output.endStructure(descriptor)
    }
}
