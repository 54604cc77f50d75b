/*
 * Converts a Movie to and from any kotlinx.serialization format as a structure of 13 elements,
 * using the snake_case keys declared in its descriptor. The descriptor, childSerializers,
 * deserialize and serialize all share the same element indexes 0 to 12, so reordering any one of
 * them breaks the others. When reading, deserialize records each element it finds as one bit in an
 * Int mask and passes that mask to the Movie constructor ahead of the values. When writing,
 * serialize always emits adult and id and skips each optional element whose value equals its
 * comparison default, unless the format asks for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import models.Movie

/**
 * HIDDEN makes this object unresolvable from Kotlin source while it still exists at runtime.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `Movie$$serializer` : GeneratedSerializer<Movie> {
    /**
     * Element index equals bit position in the deserialize mask, so index 5 (original_title) maps
     * to bit 0x20; only adult and id are declared non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Movie", this, 13).apply {
        addElement("adult", isOptional = false)
        addElement("backdrop_path", isOptional = true)
        addElement("genre_ids", isOptional = true)
        addElement("id", isOptional = false)
        addElement("original_language", isOptional = true)
        addElement("original_title", isOptional = true)
        addElement("overview", isOptional = true)
        addElement("popularity", isOptional = true)
        addElement("poster_path", isOptional = true)
        addElement("release_date", isOptional = true)
        addElement("title", isOptional = true)
        addElement("vote_average", isOptional = true)
        addElement("vote_count", isOptional = true)
    }

    /**
     * Order must match the descriptor; index 2 is taken from Movie.childSerializers so the list
     * serializer here is the same one deserialize and serialize cast and use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer,
        Movie.childSerializers[2],
        LongSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        DoubleSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        DoubleSerializer,
        IntSerializer
    )

    override fun deserialize(decoder: Decoder): Movie {
        val descriptor = descriptor
        val `input`: CompositeDecoder = decoder.beginStructure(descriptor)
        // The same shared array serves deserialize; only slot 2 is read, with an unchecked cast to
        // a List<Int> strategy.
        val args = Movie.childSerializers
        // Bit mask of the elements that were present in the input
        var seen: Int = 0
        // Holds element 0, the adult key, and is passed to the Movie constructor in the adult
        // position.
        var makeDefault: Boolean = false
        var backdropPath: String? = null
        var genreIds: List<Int>? = null
        // Primitive locals start at zero values and keep them when their element is absent; the
        // matching mask bit then stays clear, so a zero from input and a missing key can be told
        // apart.
        var id: Long = 0L
        var originalLanguage: String? = null
        var originalTitle: String? = null
        var overview: String? = null
        var popularity: Double = 0.0
        var posterPath: String? = null
        var releaseDate: String? = null
        var title: String? = null
        var voteAverage: Double = 0.0
        var voteCount: Int = 0
        // A format that returns true here promises every element in index order, so all 13 are
        // read without asking for indexes.
        if (input.decodeSequentially()) {
            makeDefault = input.decodeBooleanElement(descriptor, 0)
            backdropPath = input.decodeStringElement(descriptor, 1)
            genreIds = input.decodeSerializableElement(descriptor, 2, args[2] as
            DeserializationStrategy<List<Int>>, genreIds)
            id = input.decodeLongElement(descriptor, 3)
            originalLanguage = input.decodeStringElement(descriptor, 4)
            originalTitle = input.decodeStringElement(descriptor, 5)
            overview = input.decodeStringElement(descriptor, 6)
            popularity = input.decodeDoubleElement(descriptor, 7)
            posterPath = input.decodeStringElement(descriptor, 8)
            releaseDate = input.decodeStringElement(descriptor, 9)
            title = input.decodeStringElement(descriptor, 10)
            voteAverage = input.decodeDoubleElement(descriptor, 11)
            voteCount = input.decodeIntElement(descriptor, 12)
            // 8191 is 0x1FFF, the 13 low bits set, marking every element as present.
            seen = 8191
        } else {
            var copy10: Boolean = true
            while (copy10) {
                // Indexes arrive in input order; a repeated key overwrites the earlier value, and
                // its bit is simply set again.
                val index: Int = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE is the only way out of the loop.
                    CompositeDecoder.DECODE_DONE -> copy10 = false
                    0 -> {
                        makeDefault = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        backdropPath = input.decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        // The current list is passed as the previous value so the strategy can
                        // build on an earlier occurrence of the same key.
                        genreIds = input.decodeSerializableElement(descriptor, 2,
                            args[2] as DeserializationStrategy<List<Int>>, genreIds)
                        seen = seen or 0x4
                    }
                    3 -> {
                        id = input.decodeLongElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        originalLanguage = input.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        originalTitle = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        overview = input.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        popularity = input.decodeDoubleElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        posterPath = input.decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        releaseDate = input.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        title = input.decodeStringElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    11 -> {
                        voteAverage = input.decodeDoubleElement(descriptor, 11)
                        seen = seen or 0x800
                    }
                    12 -> {
                        voteCount = input.decodeIntElement(descriptor, 12)
                        seen = seen or 0x1000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must follow the last element read so the decoder can check and consume the end of the
        // structure.
        input.endStructure(descriptor)
        // Example: input with only adult and id gives seen = 0x1 or 0x8 = 0x9, and every other
        // argument is its initial local value.
        return Movie(seen, makeDefault, backdropPath, genreIds, id, originalLanguage, originalTitle, overview, popularity, posterPath, releaseDate, title, voteAverage, voteCount)
    }

    override fun serialize(encoder: Encoder, `value`: Movie) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val args = Movie.childSerializers
        // Non-optional elements are written with no default check.
        output.encodeBooleanElement(descriptor, 0, value.adult)
        // Each optional element is written when the format requests defaults or when its value
        // differs from the compared default.
        if ((output.shouldEncodeElementDefault(descriptor, 1)) || (value.backdropPath != ""))
                output.encodeStringElement(descriptor, 1, value.backdropPath)
        // List equality compares contents, so any empty list is skipped regardless of its
        // implementation.
        if ((output.shouldEncodeElementDefault(descriptor, 2)) || value.genreIds != emptyList<Int>()) {
            output.encodeSerializableElement(descriptor, 2, args[2] as SerializationStrategy<List<Int>>, value.genreIds)
        }
        output.encodeLongElement(descriptor, 3, value.id)
        if ((output.shouldEncodeElementDefault(descriptor, 4)) || (value.originalLanguage != ""))
                output.encodeStringElement(descriptor, 4, value.originalLanguage)
        if ((output.shouldEncodeElementDefault(descriptor, 5)) || (value.originalTitle != ""))
                output.encodeStringElement(descriptor, 5, value.originalTitle)
        if ((output.shouldEncodeElementDefault(descriptor, 6)) || (value.overview != ""))
                output.encodeStringElement(descriptor, 6, value.overview)
        // Double.compareTo separates -0.0 from 0.0: popularity -0.0 gives compareTo = -1, so it is
        // encoded, and NaN is also encoded because it compares greater than 0.0.
        if ((output.shouldEncodeElementDefault(descriptor, 7)) || value.popularity.compareTo(0.0) != 0) {
            output.encodeDoubleElement(descriptor, 7, value.popularity)
        }
        if ((output.shouldEncodeElementDefault(descriptor, 8)) || (value.posterPath != ""))
                output.encodeStringElement(descriptor, 8, value.posterPath)
        if ((output.shouldEncodeElementDefault(descriptor, 9)) || (value.releaseDate != ""))
                output.encodeStringElement(descriptor, 9, value.releaseDate)
        if ((output.shouldEncodeElementDefault(descriptor, 10)) || (value.title != ""))
                output.encodeStringElement(descriptor, 10, value.title)
        if ((output.shouldEncodeElementDefault(descriptor, 11)) || value.voteAverage.compareTo(0.0) != 0) {
            output.encodeDoubleElement(descriptor, 11, value.voteAverage)
        }
        // A voteCount of 0 is omitted unless defaults are requested, and then reads back as 0 with
        // bit 0x1000 clear.
        if ((output.shouldEncodeElementDefault(descriptor, 12)) || value.voteCount != 0) {
            output.encodeIntElement(descriptor, 12, value.voteCount)
        }
        // Closes the structure opened by beginStructure; the encoder must not be used for this
        // value afterwards.
        output.endStructure(descriptor)
    }
}
