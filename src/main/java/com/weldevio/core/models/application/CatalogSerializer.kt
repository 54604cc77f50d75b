/*
 * Converts Catalog to and from a structured format with five required elements: id, name, email,
 * config and type. Strings are read and written directly, while the config map goes through the
 * serializer held at index 3 of Catalog.childSerializers. Decoding builds a bitmask of the
 * elements it saw and passes it with the values to the Catalog constructor. Encoding writes all
 * five elements every time, in index order.
 */
package com.weldevio.core.models.application

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `Catalog$$serializer` : GeneratedSerializer<Catalog> {
    /**
     * Every element is flagged as not optional, and the indices 0 to 4 set here are the ones
     * deserialize and serialize use.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.application.Catalog", this, 5).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("email", false)
            addElement("config", false)
            addElement("type", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 3 is taken from Catalog.childSerializers; the other four slots are the string
        // serializer.
        val configSerializer = Catalog.childSerializers[3]
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            configSerializer,
            StringSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): Catalog {
        val composite = decoder.beginStructure(descriptor)
        val serializers = Catalog.childSerializers
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var config: Map<*, *>? = null
        var type: String? = null
        // Bit i is set once element i has been read
        val seen: Int
        // Sequential decoding reads all five elements in declaration order with no index lookups.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            name = composite.decodeStringElement(descriptor, 1)
            email = composite.decodeStringElement(descriptor, 2)
            config = composite.decodeSerializableElement(
                descriptor, 3, serializers[3] as DeserializationStrategy<Map<*, *>?>, null
            )
            type = composite.decodeStringElement(descriptor, 4)
            // 31 has bits 0 through 4 set, one per element: 1 + 2 + 4 + 8 + 16.
            seen = 31
        } else {
            var mask = 0
            var reading = true
            while (reading) {
                // Keys may come in any order; input with only id, name and type ends the loop with
                // mask 1 or 2 or 0x10 = 19, leaving email and config null. Any index outside 0 to
                // 4 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        name = composite.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        email = composite.decodeStringElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        // The current config value is given to the map serializer as the previous
                        // value, which matters when the key appears more than once.
                        config = composite.decodeSerializableElement(
                            descriptor, 3, serializers[3] as DeserializationStrategy<Map<*, *>?>, config
                        )
                        mask = mask or 8
                    }
                    4 -> {
                        type = composite.decodeStringElement(descriptor, 4)
                        mask = mask or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        composite.endStructure(descriptor)
        // Null fields and the mask are passed together, so the mask is the only record of which
        // elements were present.
        return Catalog(seen, id, name, email, config, type)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: Catalog): Unit {
        val composite = encoder.beginStructure(descriptor)
        val serializers = Catalog.childSerializers
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeStringElement(descriptor, 2, value.email)
        // Config is always written; no default check applies to it, unlike the optional lists in
        // CatalogEvent.
        composite.encodeSerializableElement(descriptor, 3, serializers[3] as SerializationStrategy<Map<*, *>>, value.config)
        composite.encodeStringElement(descriptor, 4, value.type)
        composite.endStructure(descriptor)
    }
}
