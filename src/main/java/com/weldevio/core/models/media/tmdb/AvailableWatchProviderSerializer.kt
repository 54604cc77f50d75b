/*
 * Converts a ProviderList to and from a structure with one optional element, "results", under the
 * serial name ending in AvailableWatchProvider. Decoding reads results either in one sequential
 * pass or key by key, notes in a bit mask whether it appeared, and passes mask and value to the
 * ProviderList constructor. Encoding writes results only when it is non-empty or the format asks
 * for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.ProviderList

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AvailableWatchProviderSerializer : GeneratedSerializer<ProviderList> {
    /**
     * Index 0 here is the index used by every decode and encode call below; the true flag declares
     * results optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.AvailableWatchProvider", this, 1).apply {
        addElement("results", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Uses the list serializer that ProviderList exposes, so element 0 is read and written
        // with the same strategy everywhere.
        return arrayOf(ProviderList.serializers[0])
    }

    override fun deserialize(decoder: Decoder): ProviderList = decoder.decodeStructure(descriptor) {
        val serializers = ProviderList.serializers
        // Bit 0 marks "results" as present in the input
        var seen = 0
        var results: List<*>? = null
        // Formats that deliver elements in declaration order skip the index lookup, so results is
        // read once and counted as present.
        if (decodeSequentially()) {
            results = decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<*>>, null)
            seen = 1
        } else {
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The list read so far is passed as the prior value, so a repeated results
                        // key reaches the list serializer along with what was already decoded.
                        results = decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<*>>, results)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // If results never appeared, it stays null and the mask stays 0.
        ProviderList(seen, results)
    }

    override fun serialize(encoder: Encoder, value: ProviderList) {
        encoder.encodeStructure(descriptor) {
            val serializers = ProviderList.serializers
            // An empty list is left out unless defaults are forced, so such an object encodes as a
            // structure with no keys.
            if (shouldEncodeElementDefault(descriptor, 0) || value.results != emptyList<Any?>()) encodeSerializableElement(descriptor, 0, serializers[0] as SerializationStrategy<List<*>>, value.results)
        }
    }
}
