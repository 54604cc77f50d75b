/*
 * Converts CatalogEvent to and from a structured format, with a required name and optional movie
 * and series lists. The descriptor fixes element indices 0 to 2, which deserialize and serialize
 * use to address each field. The serializers for the two lists are taken from
 * CatalogEvent.childSerializers at those same indices. Decoding records which elements arrived in
 * a bitmask that goes to the CatalogEvent constructor, and encoding leaves out empty lists unless
 * the format asks for defaults.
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
public object `CatalogEvent$$serializer` : GeneratedSerializer<CatalogEvent> {
    /**
     * The element order here must match childSerializers and the indices used in deserialize and
     * serialize; the boolean marks an element as optional, so only name is required.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.application.CatalogEvent", this, 3).apply {
            addElement("name", false)
            addElement("movie", true)
            addElement("series", true)
        }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CatalogEvent.childSerializers
        val movieSerializer = serializers[1]
        val seriesSerializer = serializers[2]
        // Slot 0 is the plain string serializer; only slots 1 and 2 come from
        // CatalogEvent.childSerializers.
        return arrayOf(StringSerializer, movieSerializer, seriesSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): CatalogEvent {
        val composite = decoder.beginStructure(descriptor)
        val serializers = CatalogEvent.childSerializers
        var name: String? = null
        var movie: List<*>? = null
        var series: List<*>? = null
        // Bit i is set once element i has been read
        val seen: Int
        // In sequential mode the format supplies every element in declaration order, so all three
        // are read without asking for indices.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            movie = composite.decodeSerializableElement(
                descriptor, 1, serializers[1] as DeserializationStrategy<List<*>?>, null
            )
            series = composite.decodeSerializableElement(
                descriptor, 2, serializers[2] as DeserializationStrategy<List<*>?>, null
            )
            // All three bits are set (1 or 2 or 4), since every element was read.
            seen = 7
        } else {
            var mask = 0
            var reading = true
            while (reading) {
                // Elements may arrive in any order or be absent; for input holding only name and
                // series, the loop ends with mask 1 or 4 = 5. An index outside 0 to 2 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        name = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        // The current list is handed to the element serializer as the previous
                        // value, which matters when the movie key appears more than once.
                        movie = composite.decodeSerializableElement(
                            descriptor, 1, serializers[1] as DeserializationStrategy<List<*>?>, movie
                        )
                        mask = mask or 2
                    }
                    2 -> {
                        series = composite.decodeSerializableElement(
                            descriptor, 2, serializers[2] as DeserializationStrategy<List<*>?>, series
                        )
                        mask = mask or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        composite.endStructure(descriptor)
        // Fields whose element never arrived stay null here, and the mask is the only record of
        // which indices were read.
        return CatalogEvent(seen, name, movie, series)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: CatalogEvent): Unit {
        val composite = encoder.beginStructure(descriptor)
        val serializers = CatalogEvent.childSerializers
        composite.encodeStringElement(descriptor, 0, value.name)
        // Empty lists are the defaults and are skipped unless defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.movie != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 1, serializers[1] as SerializationStrategy<List<*>>, value.movie)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.series != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 2, serializers[2] as SerializationStrategy<List<*>>, value.series)
        }
        composite.endStructure(descriptor)
    }
}
