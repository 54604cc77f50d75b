/*
 * Converts TrailerTmdb, the four strings name, key, site and type, to and from
 * kotlinx.serialization formats. Every element is optional and uses StringSerializer, at indices 0
 * to 3 in both the descriptor and childSerializers. deserialize reads the strings in order or by
 * key, setting one mask bit per string, and passes the mask with the values to the TrailerTmdb
 * constructor. serialize leaves out any string equal to the empty string unless the encoder asks
 * for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import rb.TrailerTmdb

@Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object TrailerTmdbSerializer : GeneratedSerializer<TrailerTmdb> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.TrailerTmdb", this, 4).apply {
            addElement("name", true)
            addElement("key", true)
            addElement("site", true)
            addElement("type", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): TrailerTmdb {
        var done: Int
        // Bit mask of the elements present in the input
        var seenMask = 0
        var name: String? = null
        var key: String? = null
        var site: String? = null
        var type: String? = null
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)

        // All four strings arrive in index order, so the mask is 15.
        if (dec.decodeSequentially()) {
            name = dec.decodeStringElement(descriptor, 0)
            key = dec.decodeStringElement(descriptor, 1)
            site = dec.decodeStringElement(descriptor, 2)
            type = dec.decodeStringElement(descriptor, 3)
            seenMask = 15
        } else {
            name = null
            key = null

            done = 0
            site = null
            type = null


            // Bits 1, 2, 4 and 8 stand for name, key, site and type; input with only key and type
            // gives 2 or 8 = 10, and name and site stay null locally. -1 ends the loop and any
            // other unknown index throws UnknownFieldException.
            while (done == 0) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = 1
                    0 -> {
                        name = dec.decodeStringElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        key = dec.decodeStringElement(descriptor, 1)
                        seenMask = seenMask.or(2)
                    }
                    2 -> {
                        site = dec.decodeStringElement(descriptor, 2)
                        seenMask = seenMask.or(4)
                    }
                    3 -> {
                        type = dec.decodeStringElement(descriptor, 3)
                        seenMask = seenMask.or(8)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }
        dec.endStructure(descriptor)
        // The mask tells the constructor which strings were read; the null locals are passed for
        // the rest.
        return TrailerTmdb(seenMask, name, key, site, type)
    }

    override fun serialize(encoder: Encoder, value: TrailerTmdb) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // Each string is compared with "", so an empty name, key, site or type disappears from the
        // output when defaults are off; for example a trailer with site "" is written with only
        // three keys.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            output.encodeStringElement(descriptor, 0, value.name)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.key != "") {
            output.encodeStringElement(descriptor, 1, value.key)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.site != "") {
            output.encodeStringElement(descriptor, 2, value.site)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.type != "") {
            output.encodeStringElement(descriptor, 3, value.type)
        }

        output.endStructure(descriptor)
    }
}
