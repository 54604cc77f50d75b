/*
 * Converts PlaylistMovieDetail to and from any kotlinx.serialization format as a flat structure of
 * thirteen optional elements. The descriptor fixes each element's name and index.
 * childSerializers, deserialize and serialize all address elements by those same indices, so the
 * three must change together. deserialize collects values into local variables plus a bit mask of
 * the indices it read, then passes both to the model's constructor. serialize writes an element
 * only when the encoder asks for defaults or the value differs from the one it checks.
 * PlaylistMovieModel's serializer uses this object for its info element.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import models.PlaylistMovieDetail

import serialization.FlexibleIntSerializer

@OptIn(InternalSerializationApi::class)
object `PlaylistMovieDetail$$serializer` : GeneratedSerializer<PlaylistMovieDetail> {
    /**
     * Each addElement call's position is the element's index, from name at 0 to rating at 12. The
     * true argument marks the element optional, so input lacking any of these keys still decodes.
     * The three tmdb spellings and four release date spellings are separate elements: input
     * carrying "release_date" fills only index 10 and leaves the other three unset.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.playlist.PlaylistMovieDetail", this, 13).apply {
            addElement("name", true)
            addElement("cover_big", true)
            addElement("description", true)
            addElement("plot", true)
            addElement("backdrop_path", true)
            addElement("tmdb", true)
            addElement("tmdbid", true)
            addElement("tmdb_id", true)
            addElement("releasedate", true)
            addElement("releaseDate", true)
            addElement("release_date", true)
            addElement("release_Date", true)
            addElement("rating", true)
        }

    /**
     * Returns one serializer per element in index order; the array's length and positions must
     * match the descriptor. Index 4 takes the serializer at slot 4 of
     * PlaylistMovieDetail.serializers, the same one deserialize and serialize cast for
     * backdropPath. Index 12 takes FlexibleIntSerializer.serializer, as used for rating.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serialString = String.serializer()
        val backdropPathSerializer = PlaylistMovieDetail.serializers[4]
        val rating = FlexibleIntSerializer.serializer

        return arrayOf(
            serialString, serialString, serialString, serialString,
            backdropPathSerializer, serialString, serialString, serialString,
            serialString, serialString, serialString, serialString, rating
        )
    }

    /**
     * Reads in one of two modes chosen by the decoder and tracks in seen which indices were read.
     * Elements never read keep their initial null, or 0 for rating.
     */
    override fun deserialize(decoder: Decoder): PlaylistMovieDetail {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var name: String? = null
        var coverBig: String? = null
        var description: String? = null
        var plot: String? = null
        var backdropPath: List<String>? = null
        var tmdb: String? = null
        var tmdbid: String? = null
        var tmdbIdSnake: String? = null
        var releasedate: String? = null
        var releaseDate: String? = null
        var releaseDateSnake: String? = null
        var releaseDateMixed: String? = null
        // rating starts at 0 and is passed as the previous value when element 12 is read, so it
        // stays 0 if the input has no rating.
        var rating = 0
        // Bit mask of the elements present in the input
        var seen = 0

        // In sequential mode the decoder promises every element in declaration order, so each
        // index is read exactly once without asking for the next index.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            coverBig = composite.decodeStringElement(descriptor, 1)
            description = composite.decodeStringElement(descriptor, 2)
            plot = composite.decodeStringElement(descriptor, 3)
            backdropPath = composite.decodeSerializableElement(
                descriptor,
                4,
                PlaylistMovieDetail.serializers[4] as DeserializationStrategy<List<String>>
            )
            tmdb = composite.decodeStringElement(descriptor, 5)
            tmdbid = composite.decodeStringElement(descriptor, 6)
            tmdbIdSnake = composite.decodeStringElement(descriptor, 7)
            releasedate = composite.decodeStringElement(descriptor, 8)
            releaseDate = composite.decodeStringElement(descriptor, 9)
            releaseDateSnake = composite.decodeStringElement(descriptor, 10)
            releaseDateMixed = composite.decodeStringElement(descriptor, 11)
            rating = composite.decodeSerializableElement(descriptor, 12, FlexibleIntSerializer.serializer, 0)
            // All thirteen bits are set, since every element was read: 2^13 - 1 = 0x1FFF = 8191.
            seen = 8191
        } else {
            // Otherwise the decoder yields indices in whatever order the input holds them, until
            // DECODE_DONE ends the loop. Each branch stores the value and ORs in bit 1 shl index;
            // for example, index 9 sets 0x200.
            run loop@{
                while (true) {
                    // Any index the decoder returns outside 0..12 raises UnknownFieldException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> return@loop
                        0 -> {
                            name = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            coverBig = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        2 -> {
                            description = composite.decodeStringElement(descriptor, 2)
                            seen = seen or 0x4
                        }
                        3 -> {
                            plot = composite.decodeStringElement(descriptor, 3)
                            seen = seen or 0x8
                        }
                        4 -> {
                            // The current backdropPath is passed as the previous value, so a
                            // repeated element reaches the list serializer together with what was
                            // read before. String elements simply keep the last value read.
                            backdropPath = composite.decodeSerializableElement(descriptor, 4, PlaylistMovieDetail.serializers[4] as DeserializationStrategy<List<String>>, backdropPath)
                            seen = seen or 0x10
                        }
                        5 -> {
                            tmdb = composite.decodeStringElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            tmdbid = composite.decodeStringElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            tmdbIdSnake = composite.decodeStringElement(descriptor, 7)
                            seen = seen or 0x80
                        }
                        8 -> {
                            releasedate = composite.decodeStringElement(descriptor, 8)
                            seen = seen or 0x100
                        }
                        9 -> {
                            releaseDate = composite.decodeStringElement(descriptor, 9)
                            seen = seen or 0x200
                        }
                        10 -> {
                            releaseDateSnake = composite.decodeStringElement(descriptor, 10)
                            seen = seen or 0x400
                        }
                        11 -> {
                            releaseDateMixed = composite.decodeStringElement(descriptor, 11)
                            seen = seen or 0x800
                        }
                        12 -> {
                            // Rating uses the same previous-value pattern through
                            // FlexibleIntSerializer.serializer; its bit 0x1000 is 1 shl 12.
                            rating = composite.decodeSerializableElement(descriptor, 12, FlexibleIntSerializer.serializer, rating)
                            seen = seen or 0x1000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Closes the structure after the last element is read, so the decoder finishes this
        // structure before the object is built and the caller continues.
        composite.endStructure(descriptor)
        // The mask goes first, followed by all thirteen fields in index order. Fields never read
        // are still null here, so the mask is the only record of which ones came from the input.
        return PlaylistMovieDetail(
            seen, name, coverBig, description, plot, backdropPath, tmdb, tmdbid,
            tmdbIdSnake, releasedate, releaseDate, releaseDateSnake, releaseDateMixed, rating
        )
    }

    /**
     * Writes elements in index order 0 to 12, each guarded the same way. An element is written
     * when shouldEncodeElementDefault is true for its index; otherwise it is written only when its
     * value differs from the one checked.
     */
    override fun serialize(encoder: Encoder, value: PlaylistMovieDetail) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // When defaults are not requested, a name equal to "" is left out entirely, so a reader
        // sees the key as absent.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.name != "")
            composite.encodeStringElement(descriptor, 0, value.name)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.coverBig != "")
            composite.encodeStringElement(descriptor, 1, value.coverBig)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.description != "")
            composite.encodeStringElement(descriptor, 2, value.description)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.plot != "")
            composite.encodeStringElement(descriptor, 3, value.plot)
        // List equality compares contents, so any empty backdropPath is skipped, whatever List
        // instance holds it.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.backdropPath != emptyList<String>())
            composite.encodeSerializableElement(descriptor, 4, PlaylistMovieDetail.serializers[4] as SerializationStrategy<List<String>>, value.backdropPath)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.tmdb != "")
            composite.encodeStringElement(descriptor, 5, value.tmdb)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.tmdbid != "")
            composite.encodeStringElement(descriptor, 6, value.tmdbid)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.tmdbIdSnake != "")
            composite.encodeStringElement(descriptor, 7, value.tmdbIdSnake)
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.releasedate != "")
            composite.encodeStringElement(descriptor, 8, value.releasedate)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.releaseDate != "")
            composite.encodeStringElement(descriptor, 9, value.releaseDate)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.releaseDateSnake != "")
            composite.encodeStringElement(descriptor, 10, value.releaseDateSnake)
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.releaseDateMixed != "")
            composite.encodeStringElement(descriptor, 11, value.releaseDateMixed)
        // A rating of 0 is omitted. On decode an absent rating comes back as 0, so the round trip
        // keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.rating != 0)
            composite.encodeSerializableElement(descriptor, 12, FlexibleIntSerializer.serializer, value.rating)

        composite.endStructure(descriptor)
    }
}
