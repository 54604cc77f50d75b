/*
 * Converts DebridLinkAddTorrentResponse, a success flag plus a DebridLinkTorrent value, to and
 * from a structured format, and hands the nested torrent to DebridLinkTorrentSerializer. Both
 * elements are optional. deserialize starts success at false and value at null, records which
 * indices were read in a bit mask, and passes the mask to the constructor. serialize skips any
 * element that matches its default unless the format asks for defaults.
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
import unnamed.DebridLinkAddTorrentResponse
import unnamed.DebridLinkTorrent
import unnamed.unknownField

public object DebridLinkAddTorrentResponseSerializer : GeneratedSerializer<DebridLinkAddTorrentResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.resolve.debridlink.DebridLinkAddTorrentResponse", this, 2).apply {
            addElement("success", true)
            addElement("value", true)
        }

    /**
     * The order matches the descriptor indices: BooleanSerializer for 0 and
     * DebridLinkTorrentSerializer for 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        DebridLinkTorrentSerializer
    )

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: Decoder): DebridLinkAddTorrentResponse {
        var success: Boolean = false
        var `value`: DebridLinkTorrent? = null
        // Bit mask of the elements read from the input
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            success = input.decodeBooleanElement(descriptor, 0)
            // null is passed as the previous value because nothing has been decoded yet.
            `value` = input.decodeSerializableElement(descriptor, 1, DebridLinkTorrentSerializer, null)
            seen = 3
        }
        else {
            mainLoop@while (true) {
                // On the unordered path each index sets one bit, so input holding only value gives
                // seen = 2.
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
                        // The current value is handed back as the previous value, which the
                        // decoder receives when the same key appears again.
                        `value` = input.decodeSerializableElement(descriptor, index, DebridLinkTorrentSerializer, `value`)
                        seen = seen or 2
                    }
                    else -> {
                        unknownField(index)
                    }
                }
            }
        }
        input.endStructure(descriptor)
        return DebridLinkAddTorrentResponse(
            seen,
            success,
            `value`
        )
    }

    override fun serialize(encoder: Encoder, `value`: DebridLinkAddTorrentResponse) {
        val output = encoder.beginStructure(descriptor)
        // false counts as the default, so a false success is written only when defaults are
        // encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.success) {
            output.encodeBooleanElement(descriptor, 0, `value`.success)
        }
        // The torrent is compared with a new DebridLinkTorrent(). An equal value is left out
        // unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.`value` != DebridLinkTorrent()) {
            output.encodeSerializableElement(descriptor, 1, DebridLinkTorrentSerializer, `value`.`value`)
        }
        output.endStructure(descriptor)
    }
}
