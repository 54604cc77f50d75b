/*
 * Converts ShowResponse to and from kotlinx.serialization formats as a page object with the keys
 * page, results, total_pages and total_results. The descriptor fixes these names at indices 0 to
 * 3, and childSerializers lists one serializer per index in the same order, so the two must change
 * together. deserialize reads either in one fixed order or key by key, records which keys arrived
 * in a bit mask, and hands that mask to the ShowResponse constructor with the values. serialize
 * writes a field only when it differs from the value it is compared against, or when the encoder
 * asks for defaults.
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
import rb.ShowResponse

@Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object ShowResponseSerializer : GeneratedSerializer<ShowResponse> {
    /**
     * All four elements are marked optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.ShowResponse", this, 4).apply {
            addElement("page", true)
            addElement("results", true)
            addElement("total_pages", true)
            addElement("total_results", true)
        }

    /**
     * Index 1 takes the list serializer held in ShowResponse.childSerializers, the same array
     * deserialize and serialize read element 1 with.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        ShowResponse.childSerializers[1],
        IntSerializer,
        IntSerializer,
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ShowResponse {
        var done: Int
        // Bit mask of the elements present in the input
        var seenMask = 0
        var page: Int
        var results: List<TVShowDetailsTmdb>? = null
        var totalPages: Int
        var totalResults: Int

        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val kSerializerArray = ShowResponse.childSerializers

        // In sequential mode the format supplies every element in descriptor order, so each is
        // read by index and the mask is set to 15, bits 1, 2, 4 and 8 together.
        if (dec.decodeSequentially()) {
            page = dec.decodeIntElement(descriptor, 0)
            results = dec.decodeSerializableElement(
                descriptor,
                1,
                kSerializerArray[1],
                null
            ) as List<TVShowDetailsTmdb>
            totalPages = dec.decodeIntElement(descriptor, 2)
            totalResults = dec.decodeIntElement(descriptor, 3)
            seenMask = 15
        } else {
            page = 0

            done = 0
            totalPages = 0
            totalResults = 0


            // decodeElementIndex returns the index of the next key present; -1 is
            // CompositeDecoder.DECODE_DONE and ends the loop, and an index outside 0 to 3 throws
            // UnknownFieldException. A key missing from the input leaves its bit clear, so input
            // with only page and results gives 1 or 2 = 3.
            while (done == 0) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = 1
                    0 -> {
                        page = dec.decodeIntElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        // The list read so far is passed as the previous value, so a repeated
                        // results key reaches the list serializer together with what was already
                        // decoded.
                        results = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            kSerializerArray[1],
                            results
                        ) as List<TVShowDetailsTmdb>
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
        // endStructure must come after the last element is read so the decoder can finish the
        // object, for example consume its closing brace in JSON.
        dec.endStructure(descriptor)
        // The mask goes first so the constructor receives which of the four values were actually
        // read rather than left at their local starting values.
        return ShowResponse(seenMask, page, results, totalPages, totalResults)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ShowResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val kSerializerArray = ShowResponse.childSerializers

        // A field is written if the encoder wants defaults, as Json with encodeDefaults does, or
        // if it differs from its compared value: page 1, an empty results list, totalPages 1,
        // totalResults 0. For example page 1 with defaults off is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.page != 1) {
            output.encodeIntElement(descriptor, 0, value.page)
        }

        // List equality is used, so any non-empty list is written and an empty one is skipped when
        // defaults are off.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.results != emptyList<TVShowDetailsTmdb>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                kSerializerArray[1] as SerializationStrategy<List<TVShowDetailsTmdb>>,
                value.results
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.totalPages != 1) {
            output.encodeIntElement(descriptor, 2, value.totalPages)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.totalResults != 0) {
            output.encodeIntElement(descriptor, 3, value.totalResults)
        }

        output.endStructure(descriptor)
    }
}
