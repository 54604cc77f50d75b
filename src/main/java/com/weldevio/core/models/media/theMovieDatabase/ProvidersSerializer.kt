/*
 * Converts Providers values to and from kotlinx.serialization formats through a five-element
 * descriptor: link at index 0 and the lists flatrate, buy, rent and ads at indices 1 to 4. The
 * list serializers are not built here. They are read by index from Providers.childSerializers, and
 * childSerializers, deserialize and serialize all rely on that array's slots lining up with the
 * descriptor indices. Decoding fills locals and a five-bit presence mask that goes to the
 * Providers constructor. Encoding writes link unless it is empty and each list unless it equals
 * the empty list, in both cases unless the format asks for defaults.
 */
package com.weldevio.core.models.media.theMovieDatabase

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import tmdb.Provider
import tmdb.Providers

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object `Providers$$serializer` : GeneratedSerializer<Providers> {
    /**
     * All five elements are marked optional, so input may omit any key.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.weldevio.core.models.media.theMovieDatabase.Providers",
            this,
            5
        ).also { pluginClassDesc ->
            pluginClassDesc.addElement("link", true)
            pluginClassDesc.addElement("flatrate", true)
            pluginClassDesc.addElement("buy", true)
            pluginClassDesc.addElement("rent", true)
            pluginClassDesc.addElement("ads", true)
        }

    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
        // Slot 0 of the shared array is not used, because link is served by String.serializer()
        // directly. Slots 1 to 4 come from the same array that deserialize and serialize index, so
        // the three paths agree on the list serializers.
        val childSerializers = Providers.childSerializers
        val rentSerializer = childSerializers[3]
        val adsSerializer = childSerializers[4]
        val flatrateSerializer = childSerializers[1]
        val buySerializer = childSerializers[2]
        // The lookups above run out of order, but the array returned is in descriptor order 0 to
        // 4, one serializer per element index.
        return arrayOf(
            String.serializer(),
            flatrateSerializer,
            buySerializer,
            rentSerializer,
            adsSerializer
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Providers {
        val beginDecodeResult = decoder.beginStructure(descriptor)
        // The casts below assume slots 1 to 4 hold serializers for List<Provider>. The generic
        // part of such a cast is unchecked, so a mismatched slot would surface only while
        // decoding.
        val childSerializers = Providers.childSerializers
        // Bits 1, 2, 4, 8 and 16 mark link, flatrate, buy, rent and ads. For example, input with
        // only link and rent gives 1 or 8 = 9.
        var seenVarsBitField: Int = 0
        // If a key is absent, link stays the empty string and each list stays null when passed to
        // the constructor.
        var link: String = ""
        var flatrate: kotlin.collections.List<Provider>? = null
        var buy: kotlin.collections.List<Provider>? = null
        var rent: kotlin.collections.List<Provider>? = null
        var ads: kotlin.collections.List<Provider>? = null

        // Sequential mode reads all five elements in declared order and always ends with mask 31.
        if (beginDecodeResult.decodeSequentially()) { // sequential decoding protocol
            link = beginDecodeResult.decodeStringElement(
                descriptor = descriptor,
                index = 0
            )
            seenVarsBitField = seenVarsBitField or 1
            flatrate = beginDecodeResult.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = childSerializers[1] as DeserializationStrategy<List<Provider>>,
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 2
            buy = beginDecodeResult.decodeSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = childSerializers[2] as DeserializationStrategy<List<Provider>>,
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 4
            rent = beginDecodeResult.decodeSerializableElement(
                descriptor = descriptor,
                index = 3,
                deserializer = childSerializers[3] as DeserializationStrategy<List<Provider>>,
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 8
            ads = beginDecodeResult.decodeSerializableElement(
                descriptor = descriptor,
                index = 4,
                deserializer = childSerializers[4] as DeserializationStrategy<List<Provider>>,
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 16
        } else {
            // Keyed mode loops until DECODE_DONE. Any index past 4 throws UnknownFieldException.
            loop@ while (true) {
                val index = beginDecodeResult.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        link = beginDecodeResult.decodeStringElement(
                            descriptor = descriptor,
                            index = 0
                        )
                        seenVarsBitField = seenVarsBitField or 1
                    }
                    1 -> {
                        // The list deserializer is given the value from an earlier occurrence of
                        // key 1 as previousValue, rather than the null used in sequential mode.
                        flatrate =
                            beginDecodeResult.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = childSerializers[1] as DeserializationStrategy<List<Provider>>,
                                previousValue = flatrate
                            )
                        seenVarsBitField = seenVarsBitField or 2
                    }
                    2 -> {
                        buy =
                            beginDecodeResult.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                deserializer = childSerializers[2] as DeserializationStrategy<List<Provider>>,
                                previousValue = buy
                            )
                        seenVarsBitField = seenVarsBitField or 4
                    }
                    3 -> {
                        rent =
                            beginDecodeResult.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 3,
                                deserializer = childSerializers[3] as DeserializationStrategy<List<Provider>>,
                                previousValue = rent
                            )
                        seenVarsBitField = seenVarsBitField or 8
                    }
                    4 -> {
                        ads =
                            beginDecodeResult.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 4,
                                deserializer = childSerializers[4] as DeserializationStrategy<List<Provider>>,
                                previousValue = ads
                            )
                        seenVarsBitField = seenVarsBitField or 16
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        beginDecodeResult.endStructure(descriptor)
        // Here the mask is the first constructor argument, unlike Provider, where it follows
        // logoPath.
        return Providers(
            seenVarsBitField,
            link,
            flatrate,
            buy,
            rent,
            ads
        )
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder,
        `value`: Providers
    ) {
        val beginEncodeResult: kotlinx.serialization.encoding.CompositeEncoder
        beginEncodeResult = encoder.beginStructure(descriptor)
        val childSerializers = Providers.childSerializers
        // link is left out only when it is the empty string and the format omits defaults.
        if (beginEncodeResult.shouldEncodeElementDefault(descriptor, 0) || `value`.link != "") beginEncodeResult.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = `value`.link
        )
        // The test compares against an empty list. With defaults omitted, an empty flatrate is
        // skipped, while a null flatrate is not equal to emptyList() and is still passed to
        // encodeSerializableElement through the cast serializer. The same rule applies to buy,
        // rent and ads below.
        if (beginEncodeResult.shouldEncodeElementDefault(
                descriptor,
                1
            ) || `value`.flatrate != kotlin.collections.emptyList<Provider>()
        ) beginEncodeResult.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = childSerializers[1] as SerializationStrategy<List<Provider>>,
            value = `value`.flatrate
        )
        if (beginEncodeResult.shouldEncodeElementDefault(
                descriptor,
                2
            ) || `value`.buy != kotlin.collections.emptyList<Provider>()
        ) beginEncodeResult.encodeSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = childSerializers[2] as SerializationStrategy<List<Provider>>,
            value = `value`.buy
        )
        if (beginEncodeResult.shouldEncodeElementDefault(
                descriptor,
                3
            ) || `value`.rent != kotlin.collections.emptyList<Provider>()
        ) beginEncodeResult.encodeSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = childSerializers[3] as SerializationStrategy<List<Provider>>,
            value = `value`.rent
        )
        if (beginEncodeResult.shouldEncodeElementDefault(
                descriptor,
                4
            ) || `value`.ads != kotlin.collections.emptyList<Provider>()
        ) beginEncodeResult.encodeSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = childSerializers[4] as SerializationStrategy<List<Provider>>,
            value = `value`.ads
        )
        // Closing the structure after the last conditional write ends the object even if every
        // element was skipped.
        beginEncodeResult.endStructure(descriptor)
    }
}
