/*
 * Converts Timezones, a country code with a list of zone strings, to and from
 * kotlinx.serialization formats. The descriptor has two elements, iso_3166_1 at index 0 holding
 * countryCode and zones at index 1, and childSerializers gives a string serializer and the list
 * serializer from Timezones in that order. deserialize gathers both values with a two-bit presence
 * mask for the constructor, and serialize always writes the code but omits an empty zone list
 * unless defaults are requested.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import rb.Timezones

@Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object TimezonesSerializer : GeneratedSerializer<Timezones> {
    /**
     * iso_3166_1 is marked required and zones optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Timezones", this, 2).apply {
            addElement("iso_3166_1", false)
            addElement("zones", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        Timezones.childSerializers[1],
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Timezones {
        var done: Int
        // Bit mask of the elements present in the input
        var seenMask = 0
        var countryCode: String? = null
        var zones: List<String>? = null

        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val kSerializerArray = Timezones.childSerializers

        // Sequential input yields both elements in order, so both bits are set: 1 or 2 = 3.
        if (dec.decodeSequentially()) {
            countryCode = dec.decodeStringElement(descriptor, 0)
            zones = dec.decodeSerializableElement(
                descriptor,
                1,
                kSerializerArray[1],
                null
            ) as List<String>
            seenMask = 3
        } else {

            done = 0


            // Each key sets bit 1 for the code or bit 2 for zones; -1 ends the loop. If zones
            // never appears, the mask stays 1 and zones stays null locally.
            while (done == 0) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = 1
                    0 -> {
                        countryCode = dec.decodeStringElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        // The zones decoded so far are passed as the previous value, so a
                        // duplicate zones key is decoded with them at hand.
                        zones = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            kSerializerArray[1],
                            zones
                        ) as List<String>
                        seenMask = seenMask.or(2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }
        dec.endStructure(descriptor)
        return Timezones(seenMask, countryCode, zones)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Timezones) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val kSerializerArray = Timezones.childSerializers
        // countryCode is required, so it is written without any default check.
        output.encodeStringElement(descriptor, 0, value.countryCode)

        // An empty zones list is left out unless the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.zones != emptyList<String>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                kSerializerArray[1] as SerializationStrategy<List<String>>,
                value.zones
            )
        }

        output.endStructure(descriptor)
    }
}
