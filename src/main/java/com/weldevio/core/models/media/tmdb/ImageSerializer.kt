/*
 * Converts Image values to and from any kotlinx.serialization format as a seven-element structure.
 * The init block fixes each element's name and index, and childSerializers, deserialize and
 * serialize all address elements by those same indices, so moving an element means changing it in
 * every place. Decoding records which elements arrived in a bitmask that goes to the Image
 * constructor with the values. Encoding skips elements that still hold their default unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The HIDDEN deprecation level makes this object unresolvable by name from Kotlin source.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object ImageSerializer : GeneratedSerializer<Image> {
    override val descriptor: SerialDescriptor

    init {
        // The count 7 must match the number of addElement calls; passing true marks every element
        // optional, so none is required when decoding.
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Image", this, 7)
        serialClassDesc.addElement("aspect_ratio", true)
        serialClassDesc.addElement("height", true)
        serialClassDesc.addElement("iso_639_1", true)
        serialClassDesc.addElement("file_path", true)
        serialClassDesc.addElement("vote_average", true)
        serialClassDesc.addElement("vote_count", true)
        serialClassDesc.addElement("width", true)
        descriptor = serialClassDesc
    }

    /**
     * Entries follow element order: indices 2 and 3 accept null, and the others are non-null
     * primitives.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DoubleSerializer, IntSerializer, StringSerializer.nullable, StringSerializer.nullable, DoubleSerializer, IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): Image = decoder.decodeStructure(descriptor) {
        // Bit n of set1 marks element n as decoded.
        var set1 = 0
        // An element absent from the input leaves its local at zero or null, and only its bit in
        // set1 tells that apart from a real zero.
        var local0 = 0.0
        var local1 = 0
        var local2: String? = null
        var local3: String? = null
        var local4 = 0.0
        var local5 = 0
        var local6 = 0
        // In sequential mode every element is read once in descriptor order, and set1 becomes 127
        // (1+2+4+8+16+32+64, bits 0 to 6).
        if (decodeSequentially()) {
            local0 = decodeDoubleElement(descriptor, 0)
            local1 = decodeIntElement(descriptor, 1)
            local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
            local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
            local4 = decodeDoubleElement(descriptor, 4)
            local5 = decodeIntElement(descriptor, 5)
            local6 = decodeIntElement(descriptor, 6)
            set1 = 127
        } else {
            // Otherwise the decoder names elements by index until DECODE_DONE. A repeated index
            // overwrites the earlier value, so the last one wins, and any index outside 0..6
            // throws UnknownFieldException.
            loopDecode@ while (true) when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loopDecode
                0 -> {
                    local0 = decodeDoubleElement(descriptor, 0)
                    set1 = set1 or 1
                }
                1 -> {
                    local1 = decodeIntElement(descriptor, 1)
                    set1 = set1 or 2
                }
                2 -> {
                    local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    set1 = set1 or 4
                }
                3 -> {
                    local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    set1 = set1 or 8
                }
                4 -> {
                    local4 = decodeDoubleElement(descriptor, 4)
                    set1 = set1 or 16
                }
                5 -> {
                    local5 = decodeIntElement(descriptor, 5)
                    set1 = set1 or 32
                }
                6 -> {
                    local6 = decodeIntElement(descriptor, 6)
                    set1 = set1 or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input holding only file_path and width gives set1 = 8 or 64 = 72.
        Image(set1, local0, local1, local2, local3, local4, local5, local6)
    }

    override fun serialize(encoder: Encoder, value: Image): Unit = encoder.encodeStructure(descriptor) {
        // Defaults are 0.0 for both doubles, -1 for height and width, null for both strings and 0
        // for vote_count. Double.equals treats -0.0 as different from 0.0, so an aspect ratio of
        // -0.0 is still written.
        if (shouldEncodeElementDefault(descriptor, 0) || !value.aspectRatio.equals(0.0)) {
            encodeDoubleElement(descriptor, 0, value.aspectRatio)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.height != -1) {
            encodeIntElement(descriptor, 1, value.height)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.iso6391 != null) {
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.iso6391)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.filePath != null) {
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.filePath)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || !value.voteAverage.equals(0.0)) {
            encodeDoubleElement(descriptor, 4, value.voteAverage)
        }
        if (shouldEncodeElementDefault(descriptor, 5) || value.voteCount != 0) {
            encodeIntElement(descriptor, 5, value.voteCount)
        }
        if (shouldEncodeElementDefault(descriptor, 6) || value.width != -1) {
            encodeIntElement(descriptor, 6, value.width)
        }
    }
}
