/*
 * Converts CatalogPage to and from kotlinx.serialization formats under the serial name
 * TMDBResponse, with the same four page keys as the show response but a list of MediaTmdb as
 * results. Element indices 0 to 3 in the descriptor line up with childSerializers and with the
 * cases in deserialize. deserialize collects the values and a presence mask and passes both to the
 * CatalogPage constructor, while serialize always writes the three counters and may leave out an
 * empty results list.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import rb.CatalogPage

@Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object TMDBResponseSerializer : GeneratedSerializer<CatalogPage> {
    /**
     * Only results is optional; page, total_pages and total_results are marked required in the
     * descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.TMDBResponse", this, 4).apply {
            addElement("page", false)
            addElement("results", true)
            addElement("total_pages", false)
            addElement("total_results", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        CatalogPage.childSerializers[1],
        IntSerializer,
        IntSerializer,
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CatalogPage {
        var done: Int
        // Bit mask of the elements present in the input
        var seenMask = 0
        var page: Int
        var results: List<MediaTmdb>? = null
        var totalPages: Int
        var totalResults: Int

        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val kSerializerArray = CatalogPage.childSerializers

        // In sequential mode all four elements are read in index order and every bit is set: 1 + 2
        // + 4 + 8 = 15.
        if (dec.decodeSequentially()) {
            page = dec.decodeIntElement(descriptor, 0)
            results = dec.decodeSerializableElement(
                descriptor,
                1,
                kSerializerArray[1],
                null
            ) as List<MediaTmdb>
            totalPages = dec.decodeIntElement(descriptor, 2)
            totalResults = dec.decodeIntElement(descriptor, 3)
            seenMask = 15
        } else {
            page = 0

            done = 0
            totalPages = 0
            totalResults = 0


            // Each returned index selects a case and sets its bit; -1 (DECODE_DONE) stops the
            // loop, and an index outside 0 to 3 throws UnknownFieldException. Counters never seen
            // keep 0 locally and their bits stay clear.
            while (done == 0) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = 1
                    0 -> {
                        page = dec.decodeIntElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        // Passing the current results as the previous value lets a second results
                        // key be decoded with the earlier list available to the list serializer.
                        results = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            kSerializerArray[1],
                            results
                        ) as List<MediaTmdb>
                        seenMask = seenMask.or(2)
                    }
                    2 -> {
                        totalPages = dec.decodeIntElement(descriptor, 2)
                        seenMask = seenMask.or(4)
                    }
                    3 -> {
                        totalResults = dec.decodeIntElement(descriptor, 3)
                        seenMask = seenMask.or(8)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }
        dec.endStructure(descriptor)
        // The mask tells the constructor which values came from the input; with only page and
        // total_pages present it is 1 or 4 = 5.
        return CatalogPage(seenMask, page, results, totalPages, totalResults)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: CatalogPage) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val kSerializerArray = CatalogPage.childSerializers
        // Required elements are written unconditionally, in index order, with no default check.
        output.encodeIntElement(descriptor, 0, value.page)

        // results is skipped when it equals an empty list and the encoder does not ask for
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.results != emptyList<MediaTmdb>()) {
            output.encodeSerializableElement(
                descriptor, 1,
                kSerializerArray[1] as SerializationStrategy<List<MediaTmdb>>, value.results
            )
        }
        output.encodeIntElement(descriptor, 2, value.totalPages)
        output.encodeIntElement(descriptor, 3, value.totalResults)
        output.endStructure(descriptor)
    }
}
