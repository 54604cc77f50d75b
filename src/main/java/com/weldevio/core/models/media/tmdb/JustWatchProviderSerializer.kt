/*
 * Converts JustWatchProvider values to and from a five-element structure: a required link string
 * followed by four optional lists of Provider. Deserialize opens and closes the structure itself
 * and collects elements into locals along with a presence bitmask. It fails if link never arrived,
 * then builds an empty JustWatchProvider and assigns each property, using an empty list for any
 * absent list. Serialize always writes link, and writes each list only when it is non-empty or the
 * format asks for defaults.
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object JustWatchProviderSerializer : GeneratedSerializer<JustWatchProvider> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.JustWatchProvider", this, 5)
        // Passing false makes link the only required element; the check on bit 0 after decoding
        // enforces it.
        serialClassDesc.addElement("link", false)
        serialClassDesc.addElement("flatrate", true)
        serialClassDesc.addElement("rent", true)
        serialClassDesc.addElement("buy", true)
        serialClassDesc.addElement("ads", true)
        descriptor = serialClassDesc
    }

    /**
     * Index 0 is the non-null StringSerializer for link. Indices 1 to 4 come from
     * JustWatchProvider.childSerializers and are cast to List<Provider> strategies wherever they
     * are used.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, JustWatchProvider.childSerializers[1], JustWatchProvider.childSerializers[2], JustWatchProvider.childSerializers[3], JustWatchProvider.childSerializers[4])

    /**
     * Uses beginStructure with run rather than decodeStructure, so the explicit endStructure below
     * is needed to close the structure.
     */
    override fun deserialize(decoder: Decoder): JustWatchProvider = decoder.beginStructure(descriptor).run {
        val childSerializers = JustWatchProvider.childSerializers
        // Bit n of set1 marks element n as decoded.
        var set1 = 0
        // local0 stays null unless element 0 is decoded; the missing-field check below is what
        // guarantees the later !! succeeds.
        var local0: String? = null
        var local1: List<Provider>? = null
        var local2: List<Provider>? = null
        var local3: List<Provider>? = null
        var local4: List<Provider>? = null
        // Sequential mode reads all five elements in order, so set1 becomes 31 (1+2+4+8+16).
        if (decodeSequentially()) {
            local0 = decodeStringElement(descriptor, 0)
            local1 = decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<Provider>>, local1)
            local2 = decodeSerializableElement(descriptor, 2, childSerializers[2] as DeserializationStrategy<List<Provider>>, local2)
            local3 = decodeSerializableElement(descriptor, 3, childSerializers[3] as DeserializationStrategy<List<Provider>>, local3)
            local4 = decodeSerializableElement(descriptor, 4, childSerializers[4] as DeserializationStrategy<List<Provider>>, local4)
            set1 = 31
        } else {
            // In indexed mode a repeated index overwrites the earlier value, and an index beyond 4
            // raises UnknownFieldException.
            loopDecode@ while (true) when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loopDecode
                0 -> {
                    local0 = decodeStringElement(descriptor, 0)
                    set1 = set1 or 1
                }
                1 -> {
                    local1 = decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<Provider>>, local1)
                    set1 = set1 or 2
                }
                2 -> {
                    local2 = decodeSerializableElement(descriptor, 2, childSerializers[2] as DeserializationStrategy<List<Provider>>, local2)
                    set1 = set1 or 4
                }
                3 -> {
                    local3 = decodeSerializableElement(descriptor, 3, childSerializers[3] as DeserializationStrategy<List<Provider>>, local3)
                    set1 = set1 or 8
                }
                4 -> {
                    local4 = decodeSerializableElement(descriptor, 4, childSerializers[4] as DeserializationStrategy<List<Provider>>, local4)
                    set1 = set1 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the missing-field check, so a missing link is reported
        // only after endStructure has run.
        endStructure(descriptor)
        // For example, input with only rent gives set1 = 4. Since 4 and 1 = 0,
        // throwMissingFieldException reports the missing element from the mask and the
        // required-bits value 1.
        if (set1 and 1 != 1) throwMissingFieldException(set1, 1, descriptor)
        // The object is built with the no-argument constructor and filled by assignment, so each
        // property set here must stay a writable var.
        val inst = JustWatchProvider()
        inst.link = local0!!
        // An absent list gets a new empty list. A present one uses its decoded value, which the
        // set bit guarantees was assigned.
        inst.flatrate = if (set1 and 2 == 0) emptyList<Provider>() else local1!!
        inst.rent = if (set1 and 4 == 0) emptyList<Provider>() else local2!!
        inst.buy = if (set1 and 8 == 0) emptyList<Provider>() else local3!!
        inst.ads = if (set1 and 16 == 0) emptyList<Provider>() else local4!!
        inst
    }

    override fun serialize(encoder: Encoder, value: JustWatchProvider): Unit = encoder.encodeStructure(descriptor) {
        val input = value
        val serialDesc = descriptor
        val childSerializers = JustWatchProvider.childSerializers
        // link is written unconditionally because it is required and has no default to skip.
        encodeStringElement(serialDesc, 0, input.link)
        // A list is written when it is non-empty, or when the format asks for defaults even if it
        // is empty.
        if (shouldEncodeElementDefault(serialDesc, 1) || input.flatrate != emptyList<Provider>()) {
            encodeSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<List<Provider>>, input.flatrate)
        }
        if (shouldEncodeElementDefault(serialDesc, 2) || input.rent != emptyList<Provider>()) {
            encodeSerializableElement(serialDesc, 2, childSerializers[2] as SerializationStrategy<List<Provider>>, input.rent)
        }
        if (shouldEncodeElementDefault(serialDesc, 3) || input.buy != emptyList<Provider>()) {
            encodeSerializableElement(serialDesc, 3, childSerializers[3] as SerializationStrategy<List<Provider>>, input.buy)
        }
        if (shouldEncodeElementDefault(serialDesc, 4) || input.ads != emptyList<Provider>()) {
            encodeSerializableElement(serialDesc, 4, childSerializers[4] as SerializationStrategy<List<Provider>>, input.ads)
        }
    }
}
