/*
 * Converts WatchProviders values, which hold one optional results map from String keys to
 * Providers, to and from kotlinx.serialization formats. The map serializer comes from slot 0 of
 * WatchProviders.childSerializers and is cast at each use, so the descriptor, childSerializers,
 * deserialize and serialize all agree on a single element at index 0. Decoding yields the map, or
 * null when the key is absent, plus a one-bit presence mask that goes to the WatchProviders
 * constructor. Encoding omits the map only when it is empty and the format does not ask for
 * defaults.
 */
package com.weldevio.core.models.media.theMovieDatabase

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import tmdb.Providers
import tmdb.WatchProviders

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object `WatchProviders$$serializer` : GeneratedSerializer<WatchProviders> {
    /**
     * The single element is marked optional, so input without a results key still decodes.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.weldevio.core.models.media.theMovieDatabase.WatchProviders",
            this,
            1
        ).also { pluginClassDesc ->
            pluginClassDesc.addElement("results", true)
        }

    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            WatchProviders.childSerializers[0]
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WatchProviders {
        val beginDecodeResult = decoder.beginStructure(descriptor)
        val childSerializers = WatchProviders.childSerializers
        var seenVarsBitField: Int = 0
        // If results never appears, this stays null and the mask stays 0.
        var results: kotlin.collections.Map<String, Providers>? = null

        // Sequential mode reads results unconditionally and sets the mask to 1.
        if (beginDecodeResult.decodeSequentially()) { // sequential decoding protocol
            results = beginDecodeResult.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = childSerializers[0] as DeserializationStrategy<Map<String, Providers>>,
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 1
        } else {
            // Keyed mode accepts only index 0, and any other index throws UnknownFieldException.
            // DECODE_DONE can end the loop before results is seen.
            loop@ while (true) {
                val index = beginDecodeResult.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // An earlier results value is passed as previousValue when the key
                        // repeats, instead of null.
                        results =
                            beginDecodeResult.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = childSerializers[0] as DeserializationStrategy<Map<String, Providers>>,
                                previousValue = results
                            )
                        seenVarsBitField = seenVarsBitField or 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        beginDecodeResult.endStructure(descriptor)
        return WatchProviders(
            seenVarsBitField,
            results
        )
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder,
        `value`: WatchProviders
    ) {
        val beginEncodeResult: kotlinx.serialization.encoding.CompositeEncoder
        beginEncodeResult = encoder.beginStructure(descriptor)
        val childSerializers = WatchProviders.childSerializers
        // An empty map is omitted unless the format requests defaults. A null map differs from
        // emptyMap(), so it is passed on to encodeSerializableElement.
        if (beginEncodeResult.shouldEncodeElementDefault(
                descriptor,
                0
            ) || `value`.results != kotlin.collections.emptyMap<String, Providers>()
        ) beginEncodeResult.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = childSerializers[0] as SerializationStrategy<Map<String, Providers>>,
            value = `value`.results
        )
        beginEncodeResult.endStructure(descriptor)
    }
}
