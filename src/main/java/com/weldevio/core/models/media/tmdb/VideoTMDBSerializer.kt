/*
 * Converts VideoTMDB, a wrapper holding one list of TrailerTmdb under the key results, to and from
 * kotlinx.serialization formats. The single element sits at index 0, and childSerializers as well
 * as the decoding and encoding paths take its serializer from VideoTMDB.childSerializers[0].
 * deserialize sets mask bit 1 when results is read and gives the mask to the VideoTMDB
 * constructor; serialize skips an empty list unless the encoder asks for defaults.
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
import rb.TrailerTmdb
import rb.VideoTMDB

@Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object VideoTMDBSerializer : GeneratedSerializer<VideoTMDB> {
    /**
     * results is marked optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.VideoTMDB", this, 1).apply {
            addElement("results", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        VideoTMDB.childSerializers[0],
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VideoTMDB {
        var done: Int
        // Bit mask of the elements present in the input
        var seenMask = 0
        var results: List<TrailerTmdb>? = null

        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val kSerializerArray = VideoTMDB.childSerializers

        // Sequential mode reads the one element directly and sets the mask to 1.
        if (dec.decodeSequentially()) {
            results = dec.decodeSerializableElement(
                descriptor,
                0,
                kSerializerArray[0],
                null
            ) as List<TrailerTmdb>
            seenMask = 1
        } else {

            done = 0


            // Only index 0 is handled; -1 (DECODE_DONE) stops the loop and any other index throws
            // UnknownFieldException. For an empty object the mask stays 0 and results stays null
            // locally.
            while (done == 0) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = 1
                    0 -> {
                        // A repeated results key is decoded with the earlier list passed as the
                        // previous value.
                        results = dec.decodeSerializableElement(
                            descriptor,
                            0,
                            kSerializerArray[0],
                            results
                        ) as List<TrailerTmdb>
                        seenMask = seenMask.or(1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }
        dec.endStructure(descriptor)
        return VideoTMDB(seenMask, results)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VideoTMDB) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val kSerializerArray = VideoTMDB.childSerializers

        // An empty trailer list equals emptyList() and is skipped when defaults are off, while a
        // list with even one trailer is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.results != emptyList<TrailerTmdb>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                kSerializerArray[0] as SerializationStrategy<List<TrailerTmdb>>,
                value.results
            )
        }

        output.endStructure(descriptor)
    }
}
