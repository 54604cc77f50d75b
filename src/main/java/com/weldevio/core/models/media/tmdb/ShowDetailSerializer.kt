/*
 * Converts a ShowDetail to and from any kotlinx.serialization format as a structure of 30 named
 * elements. A shared descriptor, built once in init, fixes each element's index, key and optional
 * flag. childSerializers, deserialize and serialize all address elements by those same indices.
 * deserialize collects element values into locals and records which ones arrived in a bitmask
 * passed to the ShowDetail constructor. serialize writes id every time but skips any other element
 * whose value equals the one it compares against, unless the format asks for defaults.
 */
package com.weldevio.core.models.media.tmdb

import com.weldevio.core.models.media.theMovieDatabase.CreditsSerializer
import creditmodels.Credits
import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import tmdbmodels.CertificationRegions
import tmdbmodels.ExternalId
import tmdbmodels.Images
import tmdbmodels.ShowDetail
import tmdbmodels.ShowResponse
import tmdbmodels.VideoTMDB
import tmdbmodels.WatchProvider

/**
 * The list-typed elements come from ShowDetail.serializers as untyped entries and are cast to List
 * strategies, so the unchecked-cast warning is silenced for the whole object.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object ShowDetailSerializer : GeneratedSerializer<ShowDetail> {
    /**
     * Assigned exactly once in init; every encode and decode call passes it so the format can map
     * element indices to keys.
     */
    override val descriptor: SerialDescriptor
    
    init {
        // The descriptor is told to expect 30 elements, and the order of the addElement calls
        // below fixes each element's index, from adult at 0 to images at 29; deserialize,
        // serialize and childSerializers all rely on this order.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.ShowDetail", this, 30)
        // The second argument marks the element optional, so a format may leave it out of the
        // input or output.
        serialDescriptor.addElement("adult", true)
        // id is the only element registered as not optional, and it is also the only one serialize
        // writes unconditionally.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("homepage", true)
        serialDescriptor.addElement("genres", true)
        serialDescriptor.addElement("production_companies", true)
        serialDescriptor.addElement("production_countries", true)
        serialDescriptor.addElement("imdb_id", true)
        serialDescriptor.addElement("backdrop_path", true)
        serialDescriptor.addElement("origin_country", true)
        serialDescriptor.addElement("original_language", true)
        serialDescriptor.addElement("original_name", true)
        serialDescriptor.addElement("overview", true)
        serialDescriptor.addElement("popularity", true)
        serialDescriptor.addElement("poster_path", true)
        serialDescriptor.addElement("first_air_date", true)
        serialDescriptor.addElement("spoken_languages", true)
        serialDescriptor.addElement("status", true)
        serialDescriptor.addElement("tagline", true)
        serialDescriptor.addElement("name", true)
        serialDescriptor.addElement("vote_average", true)
        serialDescriptor.addElement("vote_count", true)
        serialDescriptor.addElement("seasons", true)
        serialDescriptor.addElement("number_of_seasons", true)
        serialDescriptor.addElement("credits", true)
        serialDescriptor.addElement("recommendations", true)
        serialDescriptor.addElement("content_ratings", true)
        serialDescriptor.addElement("videos", true)
        serialDescriptor.addElement("external_ids", true)
        // The key holds a slash and is used verbatim as the element name, so input must contain
        // exactly this key for index 28 to be matched.
        serialDescriptor.addElement("watch/providers", true)
        serialDescriptor.addElement("images", true)
        descriptor = serialDescriptor
    }
    
    /**
     * Returns one serializer per element in descriptor order, so position n here must describe
     * element n; list elements reuse the ShowDetail.serializers entry at the same index, and
     * nested objects use their own serializer objects.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            Long.serializer(),
            String.serializer(),
            ShowDetail.serializers[3],
            ShowDetail.serializers[4],
            ShowDetail.serializers[5],
            String.serializer(),
            String.serializer(),
            ShowDetail.serializers[8],
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            String.serializer(),
            String.serializer(),
            ShowDetail.serializers[15],
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Int.serializer(),
            ShowDetail.serializers[21],
            Int.serializer(),
            CreditsSerializer,
            ShowResponseSerializer,
            CertificationRegionsSerializer,
            VideoTMDBSerializer,
            ExternalIdSerializer,
            WatchProviderSerializer,
            ImagesSerializer,
        )
    }
    
    /**
     * Reads a structure either in one fixed pass or key by key, depending on the decoder, then
     * builds a ShowDetail from the collected values and the bitmask of elements actually read.
     */
    override fun deserialize(decoder: Decoder): ShowDetail {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Taken once so each list element decodes with the serializer stored at its own index in
        // ShowDetail.serializers.
        val serializers = ShowDetail.serializers
        // bit n is set once element n has been read
        var seen = 0
        // These locals start at zero, false or null and are only placeholders; whether a value was
        // really read is carried by the matching bit in seen, not by the local itself.
        var adult = false
        var id = 0L
        var homepage: String? = null
        var genres: List<*>? = null
        var productionCompanies: List<*>? = null
        var productionCountries: List<*>? = null
        var imdbId: String? = null
        var backdropPath: String? = null
        var originCountry: List<*>? = null
        var originalLanguage: String? = null
        var originalName: String? = null
        var overview: String? = null
        var popularity = 0.0
        var posterPath: String? = null
        var firstAirDate: String? = null
        var spokenLanguages: List<*>? = null
        var status: String? = null
        var tagline: String? = null
        var name: String? = null
        var voteAverage = 0.0
        var voteCount = 0
        var seasons: List<*>? = null
        var numberOfSeasons = 0
        var credits: Credits? = null
        var recommendations: ShowResponse? = null
        var contentRatings: CertificationRegions? = null
        var videos: VideoTMDB? = null
        var externalIds: ExternalId? = null
        var watchProviders: WatchProvider? = null
        var images: Images? = null
        // When the decoder reports sequential decoding, every element is read by index in order 0
        // to 29 with no index lookups, so no element may be skipped.
        if (compositeDecoder.decodeSequentially()) {
            adult = compositeDecoder.decodeBooleanElement(descriptor, 0)
            id = compositeDecoder.decodeLongElement(descriptor, 1)
            homepage = compositeDecoder.decodeStringElement(descriptor, 2)
            // Null is passed as the previous value because in this pass each element is read
            // exactly once.
            genres = compositeDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<*>>, null)
            productionCompanies = compositeDecoder.decodeSerializableElement(descriptor, 4, serializers[4] as DeserializationStrategy<List<*>>, null)
            productionCountries = compositeDecoder.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<List<*>>, null)
            imdbId = compositeDecoder.decodeStringElement(descriptor, 6)
            backdropPath = compositeDecoder.decodeStringElement(descriptor, 7)
            originCountry = compositeDecoder.decodeSerializableElement(descriptor, 8, serializers[8] as DeserializationStrategy<List<*>>, null)
            originalLanguage = compositeDecoder.decodeStringElement(descriptor, 9)
            originalName = compositeDecoder.decodeStringElement(descriptor, 10)
            overview = compositeDecoder.decodeStringElement(descriptor, 11)
            popularity = compositeDecoder.decodeDoubleElement(descriptor, 12)
            posterPath = compositeDecoder.decodeStringElement(descriptor, 13)
            firstAirDate = compositeDecoder.decodeStringElement(descriptor, 14)
            spokenLanguages = compositeDecoder.decodeSerializableElement(descriptor, 15, serializers[15] as DeserializationStrategy<List<*>>, null)
            status = compositeDecoder.decodeStringElement(descriptor, 16)
            tagline = compositeDecoder.decodeStringElement(descriptor, 17)
            name = compositeDecoder.decodeStringElement(descriptor, 18)
            voteAverage = compositeDecoder.decodeDoubleElement(descriptor, 19)
            voteCount = compositeDecoder.decodeIntElement(descriptor, 20)
            seasons = compositeDecoder.decodeSerializableElement(descriptor, 21, serializers[21] as DeserializationStrategy<List<*>>, null)
            numberOfSeasons = compositeDecoder.decodeIntElement(descriptor, 22)
            // From index 23 on, nested objects use their own serializers directly rather than
            // entries from ShowDetail.serializers.
            credits = compositeDecoder.decodeSerializableElement(descriptor, 23, CreditsSerializer, null)
            recommendations = compositeDecoder.decodeSerializableElement(descriptor, 24, ShowResponseSerializer, null)
            contentRatings = compositeDecoder.decodeSerializableElement(descriptor, 25, CertificationRegionsSerializer, null)
            videos = compositeDecoder.decodeSerializableElement(descriptor, 26, VideoTMDBSerializer, null)
            externalIds = compositeDecoder.decodeSerializableElement(descriptor, 27, ExternalIdSerializer, null)
            watchProviders = compositeDecoder.decodeSerializableElement(descriptor, 28, WatchProviderSerializer, null)
            images = compositeDecoder.decodeSerializableElement(descriptor, 29, ImagesSerializer, null)
            // all 30 elements read
            seen = 0x3FFFFFFF
        } else {
            // Index-driven mode: the decoder reports the next present element's index, which may
            // come in any order and may leave optional elements out entirely.
            while (true) {
                // An index outside 0 to 29 that is not DECODE_DONE throws UnknownFieldException,
                // so the loop either finishes the structure or fails.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    // DECODE_DONE means no elements remain, ending the loop with seen holding only
                    // the bits of elements actually met.
                    CompositeDecoder.DECODE_DONE -> break
                    // Each branch sets bit n for index n, which is 1 shl n; for example index 5
                    // sets 0x20 and index 20 sets 0x100000, so reading just id and name gives 0x2
                    // or 0x40000 = 0x40002.
                    0 -> { adult = compositeDecoder.decodeBooleanElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { id = compositeDecoder.decodeLongElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { homepage = compositeDecoder.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                    // The current value of the local is handed back as the previous value, so if
                    // the same key shows up twice the decoder receives the result of the first
                    // read.
                    3 -> { genres = compositeDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<*>>, genres); seen = seen or 0x8 }
                    4 -> { productionCompanies = compositeDecoder.decodeSerializableElement(descriptor, 4, serializers[4] as DeserializationStrategy<List<*>>, productionCompanies); seen = seen or 0x10 }
                    5 -> { productionCountries = compositeDecoder.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<List<*>>, productionCountries); seen = seen or 0x20 }
                    6 -> { imdbId = compositeDecoder.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                    7 -> { backdropPath = compositeDecoder.decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                    8 -> { originCountry = compositeDecoder.decodeSerializableElement(descriptor, 8, serializers[8] as DeserializationStrategy<List<*>>, originCountry); seen = seen or 0x100 }
                    9 -> { originalLanguage = compositeDecoder.decodeStringElement(descriptor, 9); seen = seen or 0x200 }
                    10 -> { originalName = compositeDecoder.decodeStringElement(descriptor, 10); seen = seen or 0x400 }
                    11 -> { overview = compositeDecoder.decodeStringElement(descriptor, 11); seen = seen or 0x800 }
                    12 -> { popularity = compositeDecoder.decodeDoubleElement(descriptor, 12); seen = seen or 0x1000 }
                    13 -> { posterPath = compositeDecoder.decodeStringElement(descriptor, 13); seen = seen or 0x2000 }
                    14 -> { firstAirDate = compositeDecoder.decodeStringElement(descriptor, 14); seen = seen or 0x4000 }
                    15 -> { spokenLanguages = compositeDecoder.decodeSerializableElement(descriptor, 15, serializers[15] as DeserializationStrategy<List<*>>, spokenLanguages); seen = seen or 0x8000 }
                    16 -> { status = compositeDecoder.decodeStringElement(descriptor, 16); seen = seen or 0x10000 }
                    17 -> { tagline = compositeDecoder.decodeStringElement(descriptor, 17); seen = seen or 0x20000 }
                    18 -> { name = compositeDecoder.decodeStringElement(descriptor, 18); seen = seen or 0x40000 }
                    19 -> { voteAverage = compositeDecoder.decodeDoubleElement(descriptor, 19); seen = seen or 0x80000 }
                    20 -> { voteCount = compositeDecoder.decodeIntElement(descriptor, 20); seen = seen or 0x100000 }
                    21 -> { seasons = compositeDecoder.decodeSerializableElement(descriptor, 21, serializers[21] as DeserializationStrategy<List<*>>, seasons); seen = seen or 0x200000 }
                    22 -> { numberOfSeasons = compositeDecoder.decodeIntElement(descriptor, 22); seen = seen or 0x400000 }
                    23 -> { credits = compositeDecoder.decodeSerializableElement(descriptor, 23, CreditsSerializer, credits); seen = seen or 0x800000 }
                    24 -> { recommendations = compositeDecoder.decodeSerializableElement(descriptor, 24, ShowResponseSerializer, recommendations); seen = seen or 0x1000000 }
                    25 -> { contentRatings = compositeDecoder.decodeSerializableElement(descriptor, 25, CertificationRegionsSerializer, contentRatings); seen = seen or 0x2000000 }
                    26 -> { videos = compositeDecoder.decodeSerializableElement(descriptor, 26, VideoTMDBSerializer, videos); seen = seen or 0x4000000 }
                    27 -> { externalIds = compositeDecoder.decodeSerializableElement(descriptor, 27, ExternalIdSerializer, externalIds); seen = seen or 0x8000000 }
                    28 -> { watchProviders = compositeDecoder.decodeSerializableElement(descriptor, 28, WatchProviderSerializer, watchProviders); seen = seen or 0x10000000 }
                    // Index 29 sets bit 0x20000000, the highest of the 30 bits; the sequential
                    // branch's 0x3FFFFFFF is all of them together.
                    29 -> { images = compositeDecoder.decodeSerializableElement(descriptor, 29, ImagesSerializer, images); seen = seen or 0x20000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must be called after the last element read and before the object is built, letting the
        // decoder verify and close the structure.
        compositeDecoder.endStructure(descriptor)
        // seen goes in first, ahead of the 30 values in descriptor order, so the constructor can
        // tell read values from placeholders; reordering these arguments would assign values to
        // the wrong properties.
        return ShowDetail(seen, adult, id, homepage, genres, productionCompanies, productionCountries, imdbId, backdropPath, originCountry, originalLanguage, originalName, overview, popularity, posterPath, firstAirDate, spokenLanguages, status, tagline, name, voteAverage, voteCount, seasons, numberOfSeasons, credits, recommendations, contentRatings, videos, externalIds, watchProviders, images)
    }
    /**
     * Writes elements in descriptor order, each under the index it was registered with, between
     * beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: ShowDetail) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // Same cached array as in deserialize, so list elements are written with the serializer at
        // their own index.
        val serializers = ShowDetail.serializers
        // Each optional element follows one rule: it is written if the format asks for defaults at
        // that index, or if its value differs from the value compared here; for example adult =
        // false is left out unless defaults are requested, while adult = true is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.adult) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.adult)
        }
        // Written unconditionally because it is the one element not registered as optional.
        compositeEncoder.encodeLongElement(descriptor, 1, value.id)
        // Strings are compared against the empty string, so an empty homepage is left out unless
        // defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.homepage != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.homepage)
        }
        // Compared by list equality, so any empty list counts as matching and is left out,
        // whatever its concrete type.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.genres != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 3, serializers[3] as SerializationStrategy<List<*>>, value.genres)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.productionCompanies != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 4, serializers[4] as SerializationStrategy<List<*>>, value.productionCompanies)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.productionCountries != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 5, serializers[5] as SerializationStrategy<List<*>>, value.productionCountries)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.imdbId != "") {
            compositeEncoder.encodeStringElement(descriptor, 6, value.imdbId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.backdropPath != "") {
            compositeEncoder.encodeStringElement(descriptor, 7, value.backdropPath)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.originCountry != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 8, serializers[8] as SerializationStrategy<List<*>>, value.originCountry)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.originalLanguage != "") {
            compositeEncoder.encodeStringElement(descriptor, 9, value.originalLanguage)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.originalName != "") {
            compositeEncoder.encodeStringElement(descriptor, 10, value.originalName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.overview != "") {
            compositeEncoder.encodeStringElement(descriptor, 11, value.overview)
        }
        // compareTo is used instead of ==, so -0.0 and NaN both compare unequal to 0.0 and are
        // written, while only a plain 0.0 popularity is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.popularity.compareTo(0.0) != 0) {
            compositeEncoder.encodeDoubleElement(descriptor, 12, value.popularity)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.posterPath != "") {
            compositeEncoder.encodeStringElement(descriptor, 13, value.posterPath)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.firstAirDate != "") {
            compositeEncoder.encodeStringElement(descriptor, 14, value.firstAirDate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.spokenLanguages != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 15, serializers[15] as SerializationStrategy<List<*>>, value.spokenLanguages)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.status != "") {
            compositeEncoder.encodeStringElement(descriptor, 16, value.status)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.tagline != "") {
            compositeEncoder.encodeStringElement(descriptor, 17, value.tagline)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.name != "") {
            compositeEncoder.encodeStringElement(descriptor, 18, value.name)
        }
        // Same compareTo rule as popularity: only voteAverage exactly 0.0 is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.voteAverage.compareTo(0.0) != 0) {
            compositeEncoder.encodeDoubleElement(descriptor, 19, value.voteAverage)
        }
        // A voteCount of 0 is left out; any other value, negative included, is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 20) || value.voteCount != 0) {
            compositeEncoder.encodeIntElement(descriptor, 20, value.voteCount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 21) || value.seasons != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 21, serializers[21] as SerializationStrategy<List<*>>, value.seasons)
        }
        // Unlike the other numbers, this one is compared with 1, so numberOfSeasons = 1 is left
        // out while 0 is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 22) || value.numberOfSeasons != 1) {
            compositeEncoder.encodeIntElement(descriptor, 22, value.numberOfSeasons)
        }
        // Nested objects are compared by equals against a freshly built no-argument instance, so
        // how equality is defined on Credits decides when this element is omitted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 23) || value.credits != Credits()) {
            compositeEncoder.encodeSerializableElement(descriptor, 23, CreditsSerializer, value.credits)
        }
        // Same rule for recommendations: it is written only when it differs from ShowResponse() or
        // when the format asks for defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 24) || value.recommendations != ShowResponse()) {
            compositeEncoder.encodeSerializableElement(descriptor, 24, ShowResponseSerializer, value.recommendations)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 25) || value.contentRatings != CertificationRegions()) {
            compositeEncoder.encodeSerializableElement(descriptor, 25, CertificationRegionsSerializer, value.contentRatings)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 26) || value.videos != VideoTMDB()) {
            compositeEncoder.encodeSerializableElement(descriptor, 26, VideoTMDBSerializer, value.videos)
        }
        // externalIds is left out whenever it equals ExternalId() built with no arguments.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 27) || value.externalIds != ExternalId()) {
            compositeEncoder.encodeSerializableElement(descriptor, 27, ExternalIdSerializer, value.externalIds)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 28) || value.watchProviders != WatchProvider()) {
            compositeEncoder.encodeSerializableElement(descriptor, 28, WatchProviderSerializer, value.watchProviders)
        }
        // images is the last element, index 29, so it is written just before the structure closes.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 29) || value.images != Images()) {
            compositeEncoder.encodeSerializableElement(descriptor, 29, ImagesSerializer, value.images)
        }
        // Closes the structure opened at the top; it must come after every element write or the
        // encoder is left mid-object.
        compositeEncoder.endStructure(descriptor)
    }

}
