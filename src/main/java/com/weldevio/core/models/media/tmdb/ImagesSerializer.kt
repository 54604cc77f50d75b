/*
 * Converts Images values to and from a four-element structure: a Long id followed by three lists
 * of Image. id uses LongSerializer directly, while the lists use entries from
 * Images.childSerializers at the descriptor's indices, cast to List<Image> strategies. Decoding
 * tracks which elements are present in a bitmask passed to the Images constructor. Encoding skips
 * an id of -1 and empty lists unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.core.models.media.tmdb

import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object ImagesSerializer : GeneratedSerializer<Images> {
    override val descriptor: SerialDescriptor

    init {
        // All four elements are optional, and this order is the index order that childSerializers,
        // deserialize and serialize rely on.
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Images", this, 4)
        serialClassDesc.addElement("id", true)
        serialClassDesc.addElement("backdrops", true)
        serialClassDesc.addElement("logos", true)
        serialClassDesc.addElement("posters", true)
        descriptor = serialClassDesc
    }

    /**
     * Index 0 takes LongSerializer rather than Images.childSerializers[0]; indices 1 to 3 must
     * line up with backdrops, logos and posters.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer, Images.childSerializers[1], Images.childSerializers[2], Images.childSerializers[3])

    override fun deserialize(decoder: Decoder): Images = decoder.decodeStructure(descriptor) {
        // Read once per call, so every branch below uses the same array.
        val childSerializers = Images.childSerializers
        // Bit n of set1 marks element n as decoded.
        var set1 = 0
        var local0 = 0L
        // A list stays null when its element never appears, and the constructor receives that null
        // together with an unset bit.
        var local1: List<Image>? = null
        var local2: List<Image>? = null
        var local3: List<Image>? = null
        // Sequential mode reads all four elements in order and sets set1 to 15 (1+2+4+8).
        if (decodeSequentially()) {
            local0 = decodeLongElement(descriptor, 0)
            local1 = decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<Image>>, local1)
            local2 = decodeSerializableElement(descriptor, 2, childSerializers[2] as DeserializationStrategy<List<Image>>, local2)
            local3 = decodeSerializableElement(descriptor, 3, childSerializers[3] as DeserializationStrategy<List<Image>>, local3)
            set1 = 15
        } else {
            // In indexed mode elements may arrive in any order and repeats overwrite earlier
            // values. An index beyond 3 raises UnknownFieldException.
            loopDecode@ while (true) when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loopDecode
                0 -> {
                    local0 = decodeLongElement(descriptor, 0)
                    set1 = set1 or 1
                }
                1 -> {
                    local1 = decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<Image>>, local1)
                    set1 = set1 or 2
                }
                2 -> {
                    local2 = decodeSerializableElement(descriptor, 2, childSerializers[2] as DeserializationStrategy<List<Image>>, local2)
                    set1 = set1 or 4
                }
                3 -> {
                    local3 = decodeSerializableElement(descriptor, 3, childSerializers[3] as DeserializationStrategy<List<Image>>, local3)
                    set1 = set1 or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input holding only id and posters yields set1 = 1 or 8 = 9.
        Images(set1, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: Images): Unit = encoder.encodeStructure(descriptor) {
        val childSerializers = Images.childSerializers
        if (shouldEncodeElementDefault(descriptor, 0) || value.id != -1L) {
            encodeLongElement(descriptor, 0, value.id)
        }
        // Lists are compared by structural equality, so any empty list counts as the default and
        // is skipped, whatever its implementation.
        if (shouldEncodeElementDefault(descriptor, 1) || value.backdrops != emptyList<Image>()) {
            encodeSerializableElement(descriptor, 1, childSerializers[1] as SerializationStrategy<List<Image>>, value.backdrops)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.logos != emptyList<Image>()) {
            encodeSerializableElement(descriptor, 2, childSerializers[2] as SerializationStrategy<List<Image>>, value.logos)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.posters != emptyList<Image>()) {
            encodeSerializableElement(descriptor, 3, childSerializers[3] as SerializationStrategy<List<Image>>, value.posters)
        }
    }
}
