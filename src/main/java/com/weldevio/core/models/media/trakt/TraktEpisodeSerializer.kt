/*
 * Maps TraktEpisode to and from a structure of eleven optional elements: season and episode
 * numbers, title and overview text, nested ids and images objects, absolute number, air date,
 * rating, votes and runtime. The descriptor fixes each element's name and index, and
 * childSerializers gives the matching serializer for each index. deserialize and serialize use the
 * same indices, so adding or reordering an element means changing all four places together.
 * Decoding gathers values and a bitmask of seen indices and passes both to the TraktEpisode
 * constructor. Encoding leaves out each element whose value matches its default, unless the format
 * asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.TraktEpisode
import models.TraktImageModel
import models.TraktItemIds

@OptIn(InternalSerializationApi::class)
object TraktEpisodeSerializer : GeneratedSerializer<TraktEpisode> {
    /**
     * Eleven elements, matching the size argument. Each one is marked optional, so an empty object
     * decodes without error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktEpisode", this, 11).apply {
        addElement("season", true)
        addElement("number", true)
        addElement("title", true)
        addElement("overview", true)
        addElement("ids", true)
        addElement("number_abs", true)
        addElement("first_aired", true)
        addElement("rating", true)
        addElement("votes", true)
        addElement("runtime", true)
        addElement("images", true)
    }

    /**
     * Entry i must serialize element i. For example, entry 7 is DoubleSerializer for rating and
     * entry 10 is TraktImageModelSerializer for images.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer, StringSerializer, StringSerializer, TraktItemIdsSerializer, IntSerializer, StringSerializer, DoubleSerializer, IntSerializer, IntSerializer, TraktImageModelSerializer)

    override fun deserialize(decoder: Decoder): TraktEpisode {
        val dec = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read, from 1 for season up to 1024 for images.
        var idx1 = 0
        // Locals start at 0, 0.0 or null and keep that value for any element the input leaves out.
        var season: Int = 0
        var number: Int = 0
        var title: String? = null
        var overview: String? = null
        var ids: TraktItemIds? = null
        var numberAbs: Int = 0
        var firstAired: String? = null
        var rating: Double = 0.0
        var votes: Int = 0
        var runtime: Int = 0
        var images: TraktImageModel? = null
        // The sequential branch applies only when the decoder promises every element in index
        // order, so it reads all eleven without checking indices.
        dec.decodeSequentially().let { sequential -> if (sequential) {
            season = dec.decodeIntElement(descriptor, 0)
            number = dec.decodeIntElement(descriptor, 1)
            title = dec.decodeStringElement(descriptor, 2)
            overview = dec.decodeStringElement(descriptor, 3)
            ids = dec.decodeSerializableElement(descriptor, 4, TraktItemIdsSerializer, null)
            numberAbs = dec.decodeIntElement(descriptor, 5)
            firstAired = dec.decodeStringElement(descriptor, 6)
            rating = dec.decodeDoubleElement(descriptor, 7)
            votes = dec.decodeIntElement(descriptor, 8)
            runtime = dec.decodeIntElement(descriptor, 9)
            images = dec.decodeSerializableElement(descriptor, 10, TraktImageModelSerializer, null)
            // Reading every element sets all eleven bits, so the mask is 2047.
            idx1 = 1 + 2 + 4 + 8 + 16 + 32 + 64 + 128 + 256 + 512 + 1024
        }
        else {
            var working = true
            while (working) {
                // Example: input holding only season and ids yields a mask of 1 | 16 = 17, with
                // every other local at its starting value.
                when (val read = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        season = dec.decodeIntElement(descriptor, 0)
                        idx1 = idx1 or 1
                    }
                    1 -> {
                        number = dec.decodeIntElement(descriptor, 1)
                        idx1 = idx1 or 2
                    }
                    2 -> {
                        title = dec.decodeStringElement(descriptor, 2)
                        idx1 = idx1 or 4
                    }
                    3 -> {
                        overview = dec.decodeStringElement(descriptor, 3)
                        idx1 = idx1 or 8
                    }
                    4 -> {
                        // The earlier ids is passed in, so a repeated key lets the nested
                        // serializer see the first result.
                        ids = dec.decodeSerializableElement(descriptor, 4, TraktItemIdsSerializer, ids)
                        idx1 = idx1 or 16
                    }
                    5 -> {
                        numberAbs = dec.decodeIntElement(descriptor, 5)
                        idx1 = idx1 or 32
                    }
                    6 -> {
                        firstAired = dec.decodeStringElement(descriptor, 6)
                        idx1 = idx1 or 64
                    }
                    7 -> {
                        rating = dec.decodeDoubleElement(descriptor, 7)
                        idx1 = idx1 or 128
                    }
                    8 -> {
                        votes = dec.decodeIntElement(descriptor, 8)
                        idx1 = idx1 or 256
                    }
                    9 -> {
                        runtime = dec.decodeIntElement(descriptor, 9)
                        idx1 = idx1 or 512
                    }
                    10 -> {
                        // images likewise receives its earlier value when the key appears more
                        // than once.
                        images = dec.decodeSerializableElement(descriptor, 10, TraktImageModelSerializer, images)
                        idx1 = idx1 or 1024
                    }
                    -1 -> working = false
                    else -> throw UnknownFieldException(read)
                }
            }
        }
        }
        dec.endStructure(descriptor)
        // Arguments follow index order after the mask. Swapping two same-typed arguments, such as
        // votes and runtime, would still compile.
        return TraktEpisode(idx1, season, number, title, overview, ids, numberAbs, firstAired, rating, votes, runtime, images)
    }

    override fun serialize(encoder: Encoder, value: TraktEpisode) {
        val enc = encoder.beginStructure(descriptor)
        // Each element is written when shouldEncodeElementDefault asks for defaults or the value
        // differs from its default. Otherwise a season of 0 is left out of the output.
        if(enc.shouldEncodeElementDefault(descriptor, 0) || value.season != 0) enc.encodeIntElement(descriptor, 0, value.season)
        if(enc.shouldEncodeElementDefault(descriptor, 1) || value.number != 0) enc.encodeIntElement(descriptor, 1, value.number)
        if(enc.shouldEncodeElementDefault(descriptor, 2) || value.title != "") enc.encodeStringElement(descriptor, 2, value.title)
        if(enc.shouldEncodeElementDefault(descriptor, 3) || value.overview != "") enc.encodeStringElement(descriptor, 3, value.overview)
        // ids is left out only when != against a new TraktItemIds() is false.
        if(enc.shouldEncodeElementDefault(descriptor, 4) || value.ids != TraktItemIds()) enc.encodeSerializableElement(descriptor, 4, TraktItemIdsSerializer, value.ids)
        if(enc.shouldEncodeElementDefault(descriptor, 5) || value.numberAbs != 0) enc.encodeIntElement(descriptor, 5, value.numberAbs)
        if(enc.shouldEncodeElementDefault(descriptor, 6) || value.firstAired != "") enc.encodeStringElement(descriptor, 6, value.firstAired)
        // compareTo treats -0.0 as less than 0.0, so a rating of -0.0 is written. NaN compares
        // greater than 0.0 and is written too.
        if(enc.shouldEncodeElementDefault(descriptor, 7) || value.rating.compareTo(0.0) != 0) enc.encodeDoubleElement(descriptor, 7, value.rating)
        if(enc.shouldEncodeElementDefault(descriptor, 8) || value.votes != 0) enc.encodeIntElement(descriptor, 8, value.votes)
        if(enc.shouldEncodeElementDefault(descriptor, 9) || value.runtime != 0) enc.encodeIntElement(descriptor, 9, value.runtime)
        // images follows the same rule, compared against a new TraktImageModel().
        if(enc.shouldEncodeElementDefault(descriptor, 10) || value.images != TraktImageModel()) enc.encodeSerializableElement(descriptor, 10, TraktImageModelSerializer, value.images)
        // endStructure closes the object after the last element, whether or not that element was
        // written.
        enc.endStructure(descriptor)
    }
}
