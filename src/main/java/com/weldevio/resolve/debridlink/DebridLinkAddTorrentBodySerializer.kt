/*
 * Converts DebridLinkAddTorrentBody to and from a structured format with two string elements, url
 * and structureType, matching the body the seedbox add call posts. The descriptor fixes element
 * names and indices. deserialize fills local variables and a bit mask of present elements before
 * building the object. serialize always writes url, and writes structureType only when it differs
 * from "list" or the format asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import unnamed.DebridLinkAddTorrentBody
import unnamed.unknownField

public object DebridLinkAddTorrentBodySerializer : GeneratedSerializer<DebridLinkAddTorrentBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.resolve.debridlink.DebridLinkAddTorrentBody", this, 2).apply {
            // Index 0, marked not optional by the false flag, so url is required.
            addElement("url", false)
            // Index 1, marked optional, so input may leave it out.
            addElement("structureType", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): DebridLinkAddTorrentBody {
        var url: String? = null
        var structureType: String? = null
        // Bit mask of the elements read from the input
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // In sequential mode the decoder supplies every element in index order, so both are read
        // directly and the mask is set to 3 (bits 1 and 2).
        if (input.decodeSequentially()) {
            url = input.decodeStringElement(descriptor, 0)
            structureType = input.decodeStringElement(descriptor, 1)
            seen = 3
        }
        else {
            mainLoop@while (true) {
                // Elements can arrive in any order, and each index sets its own bit: input holding
                // only url ends with seen = 1.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@mainLoop
                    }
                    
                    0 -> {
                        url = input.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        structureType = input.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> {
                        // Indices other than 0 and 1 are passed to unknownField.
                        unknownField(index)
                    }
                }
            }
        }
        input.endStructure(descriptor)
        // The mask is the first constructor argument, followed by the fields, which may still be
        // null.
        return DebridLinkAddTorrentBody(
            seen,
            url,
            structureType
        )
    }

    override fun serialize(encoder: Encoder, `value`: DebridLinkAddTorrentBody) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, `value`.url)
        // The value is left out when it equals "list", unless the format is set to encode
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.structureType != "list") {
            output.encodeStringElement(descriptor, 1, `value`.structureType)
        }
        output.endStructure(descriptor)
    }
}
