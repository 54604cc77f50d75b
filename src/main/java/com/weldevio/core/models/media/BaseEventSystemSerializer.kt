/*
 * Reads and writes BaseEventSystem as a three-element structure of title, data list and type, with
 * every element optional. The descriptor and childSerializers both take the data serializer from
 * slot 1 of BaseEventSystem.childSerializers, so element indexes 0 to 2 line up in both. Decoding
 * records which elements arrived in a bitmask and passes it to the BaseEventSystem constructor
 * along with the values. Encoding skips any element still at its default unless the format asks
 * for defaults.
 */
package com.weldevio.core.models.media

import events.BaseEventSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * This synthesized declaration should not be used directly
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BaseEventSystemSerializer : GeneratedSerializer<BaseEventSystem> {
    /**
     * The order of elements here fixes the indexes 0, 1 and 2 that deserialize and serialize both
     * use.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.weldevio.core.models.media.BaseEventSystem") {
            element("title", String.serializer().descriptor, isOptional = true)
            element("data", BaseEventSystem.childSerializers[1].descriptor, isOptional = true)
            element("type", String.serializer().descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val dataSerializer = BaseEventSystem.childSerializers[1]
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, dataSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): BaseEventSystem {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = BaseEventSystem.childSerializers
        var title: String? = null
        var data: List<*>? = null
        var type: String? = null
        var seen: Int
        // Sequential formats deliver every element in order without indexes, so all three are read
        // and the mask is set to 7 (1 or 2 or 4).
        if (composite.decodeSequentially()) {
            title = composite.decodeStringElement(descriptor, 0)
            data = composite.decodeSerializableElement(
                descriptor, 1, childSerializers[1] as DeserializationStrategy<List<*>>, null
            )
            type = composite.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            var reading = true
            seen = 0
            while (reading) {
                // Elements may arrive in any order or be missing; for example, if only title and
                // type arrive, seen becomes 1 or 4 = 5, and bit 2 for data stays clear.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        title = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The data read so far is passed as the previous value, for the list
                        // serializer to use if the element appears more than once.
                        data = composite.decodeSerializableElement(
                            descriptor, 1, childSerializers[1] as DeserializationStrategy<List<*>>, data
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        type = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Constructor arguments follow the order title, type, data, not the element order title,
        // data, type.
        return BaseEventSystem(seen, title, type, data)
    }

    override fun serialize(encoder: Encoder, value: BaseEventSystem) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = BaseEventSystem.childSerializers
        // Each element is skipped when it equals its default (an empty title, an empty list, or
        // type "movie") unless shouldEncodeElementDefault returns true; a type of "show", for
        // instance, is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            composite.encodeStringElement(descriptor, 0, value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.data != emptyList<Any?>()) {
            composite.encodeSerializableElement(
                descriptor, 1, childSerializers[1] as SerializationStrategy<List<*>>, value.data
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.type != "movie") {
            composite.encodeStringElement(descriptor, 2, value.type)
        }
        composite.endStructure(descriptor)
    }
}
