/*
 * Converts MovieDetail values to and from any kotlinx.serialization format through a descriptor of
 * 29 named elements, keyed mostly in snake_case. The descriptor, childSerializers, deserialize and
 * serialize all use one index order, 0 for adult through 28 for images, so adding or moving a
 * field means changing all four together. deserialize gathers values into locals, records each
 * element it reads as a bit in an Int mask, and then passes the mask and the values to
 * MovieDetail's constructor. serialize always writes id; every other element is written only when
 * it differs from a fixed comparison value or the encoder asks for defaults.
 */
package com.weldevio.core.models.media.tmdb

import com.weldevio.core.models.media.theMovieDatabase.CreditsSerializer
import credits.Credits
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.CertificationRegions
import models.ExternalId
import models.Images
import models.MovieDetail
import models.MovieResponse
import models.VideoTMDB
import models.WatchProvider

@Deprecated(
  message = "This synthesized declaration should not be used directly",
  level = DeprecationLevel.HIDDEN
)
public object MovieDetailSerializer : GeneratedSerializer<MovieDetail> {
  /**
   * The 29 given here is the element count and must equal the number of addElement calls below.
   * The second addElement argument marks an element as optional, which lets a format leave it out
   * of the input.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.MovieDetail", this, 29).apply {
    addElement("adult", true)
    // id is the only element registered as not optional, and serialize writes it with no
    // condition.
    addElement("id", false)
    addElement("homepage", true)
    addElement("genres", true)
    addElement("production_companies", true)
    addElement("production_countries", true)
    addElement("imdb_id", true)
    addElement("backdrop_path", true)
    addElement("origin_country", true)
    addElement("original_language", true)
    addElement("original_title", true)
    addElement("overview", true)
    addElement("popularity", true)
    addElement("poster_path", true)
    addElement("release_date", true)
    addElement("runtime", true)
    addElement("spoken_languages", true)
    addElement("status", true)
    addElement("tagline", true)
    addElement("title", true)
    addElement("vote_average", true)
    addElement("vote_count", true)
    addElement("external_ids", true)
    addElement("release_dates", true)
    addElement("recommendations", true)
    addElement("videos", true)
    addElement("credits", true)
    // The slash is part of the key itself and is matched literally, like any other element name.
    addElement("watch/providers", true)
    addElement("images", true)
  }


  /**
   * Returns one serializer per element in index order, so entry i must handle the type of element
   * i. The primitive serializers here line up with the decodeXxxElement and encodeXxxElement calls
   * made for the same index.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = run  {
    val serializers = MovieDetail.childSerializers
    // The list-typed elements at 3, 4, 5, 8 and 16 reuse the serializers that MovieDetail exposes
    // in childSerializers, looked up by the same index, so their item types are defined there.
    val genresSerializer = serializers[3]
    val productionCompaniesSerializer = serializers[4]
    val productionCountriesSerializer = serializers[5]
    val originCountrySerializer = serializers[8]
    val spokenLanguagesSerializer = serializers[16]
    arrayOf<KSerializer<*>>(BooleanSerializer, LongSerializer, StringSerializer, genresSerializer,
        productionCompaniesSerializer, productionCountriesSerializer,
        StringSerializer, StringSerializer, originCountrySerializer, StringSerializer, StringSerializer,
        StringSerializer, DoubleSerializer, StringSerializer, StringSerializer, IntSerializer,
        spokenLanguagesSerializer, StringSerializer, StringSerializer, StringSerializer, DoubleSerializer,
        IntSerializer, ExternalIdSerializer, CertificationRegionsSerializer,
        MovieResponseSerializer, VideoTMDBSerializer, CreditsSerializer, WatchProviderSerializer,
        ImagesSerializer)
  }

  /**
   * Builds a MovieDetail in one of two modes chosen by the decoder, filling one local per element
   * and tracking which elements were seen in bitMask. Locals start at false, 0, 0.0 or null, and
   * an element absent from the input keeps that starting value with its bit left clear.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): MovieDetail {
    val descriptor = this.descriptor
    // Bit n is set once element n has been read
    var bitMask = 0
    // Every element is read through input, and the structure opened here must be closed by the
    // endStructure call below before the result is built.
    val input = decoder.beginStructure(descriptor)
    // Only the list elements at 3, 4, 5, 8 and 16 use this array, and the cast to
    // DeserializationStrategy<List<*>> is unchecked, which is why the warning is suppressed.
    val serializers = MovieDetail.childSerializers
    var adult: Boolean = false
    var id: Long = 0L
    var homepage: String? = null
    var genres: List<*>? = null
    var productionCompanies: List<*>? = null
    var productionCountries: List<*>? = null
    var imdbId: String? = null
    var backdropPath: String? = null
    var originCountry: List<*>? = null
    var originalLanguage: String? = null
    var originalTitle: String? = null
    var overview: String? = null
    var popularity: Double = 0.0
    var posterPath: String? = null
    var releaseDate: String? = null
    var runtime: Int = 0
    var spokenLanguages: List<*>? = null
    var status: String? = null
    var tagline: String? = null
    var title: String? = null
    var voteAverage: Double = 0.0
    var voteCount: Int = 0
    var externalIds: ExternalId? = null
    var releaseDates: CertificationRegions? = null
    var recommendations: MovieResponse? = null
    var videos: VideoTMDB? = null
    var credits: Credits? = null
    var watchProviders: WatchProvider? = null
    var images: Images? = null
    // decodeSequentially is true only for decoders that promise every element in declaration
    // order. This branch therefore reads all 29 by fixed index without asking for one, and passes
    // null as the previous value because nothing has been read yet.
    if (input.decodeSequentially()) {
      adult = input.decodeBooleanElement(descriptor, 0)
      id = input.decodeLongElement(descriptor, 1)
      homepage = input.decodeStringElement(descriptor, 2)
      genres = input.decodeSerializableElement(descriptor, 3,
          serializers[3] as DeserializationStrategy<List<*>>, null)
      productionCompanies = input.decodeSerializableElement(descriptor, 4,
          serializers[4] as DeserializationStrategy<List<*>>, null)
      productionCountries = input.decodeSerializableElement(descriptor, 5,
          serializers[5] as DeserializationStrategy<List<*>>, null)
      imdbId = input.decodeStringElement(descriptor, 6)
      backdropPath = input.decodeStringElement(descriptor, 7)
      originCountry = input.decodeSerializableElement(descriptor, 8,
          serializers[8] as DeserializationStrategy<List<*>>, null)
      originalLanguage = input.decodeStringElement(descriptor, 9)
      originalTitle = input.decodeStringElement(descriptor, 10)
      overview = input.decodeStringElement(descriptor, 11)
      popularity = input.decodeDoubleElement(descriptor, 12)
      posterPath = input.decodeStringElement(descriptor, 13)
      releaseDate = input.decodeStringElement(descriptor, 14)
      runtime = input.decodeIntElement(descriptor, 15)
      spokenLanguages = input.decodeSerializableElement(descriptor, 16,
          serializers[16] as DeserializationStrategy<List<*>>, null)
      status = input.decodeStringElement(descriptor, 17)
      tagline = input.decodeStringElement(descriptor, 18)
      title = input.decodeStringElement(descriptor, 19)
      voteAverage = input.decodeDoubleElement(descriptor, 20)
      voteCount = input.decodeIntElement(descriptor, 21)
      externalIds = input.decodeSerializableElement(descriptor, 22, ExternalIdSerializer, null)
      releaseDates = input.decodeSerializableElement(descriptor, 23, CertificationRegionsSerializer,
          null)
      recommendations = input.decodeSerializableElement(descriptor, 24, MovieResponseSerializer, null)
      videos = input.decodeSerializableElement(descriptor, 25, VideoTMDBSerializer, null)
      credits = input.decodeSerializableElement(descriptor, 26, CreditsSerializer, null)
      watchProviders = input.decodeSerializableElement(descriptor, 27, WatchProviderSerializer, null)
      images = input.decodeSerializableElement(descriptor, 28, ImagesSerializer, null)
      // 536870911 is 2^29 − 1, which sets bits 0 through 28 and marks all 29 elements as read.
      bitMask = 536870911
    } else {
      var decoding = true
      while (decoding) {
        // decodeElementIndex returns the descriptor index of the next element in whatever order
        // the input holds them, and -1 at the end of the structure. Any other number falls to the
        // else branch, which throws UnknownFieldException.
        val index = input.decodeElementIndex(descriptor)

        when (index) {
          -1 -> decoding = false
          0 -> {
            adult = input.decodeBooleanElement(descriptor, 0)
            // Each case ORs in 1 shl index. Here bit 0 gives 1, and index 16 further down gives
            // 65536.
            bitMask = bitMask or 1
          }

          1 -> {
            id = input.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
          }

          2 -> {
            homepage = input.decodeStringElement(descriptor, 2)
            bitMask = bitMask or 4
          }

          3 -> {
            // The list already held is passed as the previous value. If the same key appears
            // twice, the serializer receives the first list rather than starting from nothing.
            genres = input.decodeSerializableElement(descriptor, 3,
                serializers[3] as DeserializationStrategy<List<*>>, genres)
            bitMask = bitMask or 8
          }

          4 -> {
            productionCompanies = input.decodeSerializableElement(descriptor, 4,
                serializers[4] as DeserializationStrategy<List<*>>, productionCompanies)
            bitMask = bitMask or 16
          }

          5 -> {
            productionCountries = input.decodeSerializableElement(descriptor, 5,
                serializers[5] as DeserializationStrategy<List<*>>, productionCountries)
            bitMask = bitMask or 32
          }

          6 -> {
            imdbId = input.decodeStringElement(descriptor, 6)
            bitMask = bitMask or 64
          }

          7 -> {
            backdropPath = input.decodeStringElement(descriptor, 7)
            bitMask = bitMask or 128
          }

          8 -> {
            originCountry = input.decodeSerializableElement(descriptor, 8,
                serializers[8] as DeserializationStrategy<List<*>>, originCountry)
            bitMask = bitMask or 256
          }

          9 -> {
            originalLanguage = input.decodeStringElement(descriptor, 9)
            bitMask = bitMask or 512
          }

          10 -> {
            originalTitle = input.decodeStringElement(descriptor, 10)
            bitMask = bitMask or 1024
          }

          11 -> {
            overview = input.decodeStringElement(descriptor, 11)
            bitMask = bitMask or 2048
          }

          12 -> {
            popularity = input.decodeDoubleElement(descriptor, 12)
            bitMask = bitMask or 4096
          }

          13 -> {
            posterPath = input.decodeStringElement(descriptor, 13)
            bitMask = bitMask or 8192
          }

          14 -> {
            releaseDate = input.decodeStringElement(descriptor, 14)
            bitMask = bitMask or 16384
          }

          15 -> {
            runtime = input.decodeIntElement(descriptor, 15)
            bitMask = bitMask or 32768
          }

          16 -> {
            spokenLanguages = input.decodeSerializableElement(descriptor, 16,
                serializers[16] as DeserializationStrategy<List<*>>, spokenLanguages)
            bitMask = bitMask or 65536
          }

          17 -> {
            status = input.decodeStringElement(descriptor, 17)
            bitMask = bitMask or 131072
          }

          18 -> {
            tagline = input.decodeStringElement(descriptor, 18)
            bitMask = bitMask or 262144
          }

          19 -> {
            title = input.decodeStringElement(descriptor, 19)
            bitMask = bitMask or 524288
          }

          20 -> {
            voteAverage = input.decodeDoubleElement(descriptor, 20)
            bitMask = bitMask or 1048576
          }

          21 -> {
            voteCount = input.decodeIntElement(descriptor, 21)
            bitMask = bitMask or 2097152
          }

          22 -> {
            // Nested objects likewise receive their earlier value on a repeated key, while scalar
            // cases such as runtime simply overwrite.
            externalIds = input.decodeSerializableElement(descriptor, 22, ExternalIdSerializer, externalIds)
            bitMask = bitMask or 4194304
          }

          23 -> {
            releaseDates = input.decodeSerializableElement(descriptor, 23, CertificationRegionsSerializer, releaseDates)
            bitMask = bitMask or 8388608
          }

          24 -> {
            recommendations = input.decodeSerializableElement(descriptor, 24, MovieResponseSerializer, recommendations)
            bitMask = bitMask or 16777216
          }

          25 -> {
            videos = input.decodeSerializableElement(descriptor, 25, VideoTMDBSerializer, videos)
            bitMask = bitMask or 33554432
          }

          26 -> {
            credits = input.decodeSerializableElement(descriptor, 26, CreditsSerializer, credits)
            bitMask = bitMask or 67108864
          }

          27 -> {
            watchProviders = input.decodeSerializableElement(descriptor, 27, WatchProviderSerializer, watchProviders)
            bitMask = bitMask or 134217728
          }

          28 -> {
            images = input.decodeSerializableElement(descriptor, 28, ImagesSerializer, images)
            // 268435456 is 1 shl 28, the highest bit used. Once all 29 cases have run, the mask
            // equals the 536870911 that the sequential branch sets.
            bitMask = bitMask or 268435456
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Closes the structure opened by beginStructure. Both branches reach this call before the
    // object is constructed.
    input.endStructure(descriptor)
    // bitMask goes first, followed by the 29 values in element order. The argument order must
    // follow the descriptor indices exactly, for example voteAverage at 20 before voteCount at 21.
    return MovieDetail(bitMask, adult, id, homepage, genres, productionCompanies, productionCountries,
        imdbId, backdropPath, originCountry, originalLanguage, originalTitle, overview, popularity,
        posterPath, releaseDate, runtime, spokenLanguages, status, tagline, title, voteAverage,
        voteCount, externalIds, releaseDates, recommendations, videos, credits, watchProviders,
        images)
  }

  /**
   * Writes elements in index order between beginStructure and endStructure. Apart from id, an
   * element is written when shouldEncodeElementDefault returns true for its index or its value
   * differs from the one in its condition. The encoder is asked first, so the value comparison
   * runs only when the encoder declines defaults.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: MovieDetail) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // Only the list elements at 3, 4, 5, 8 and 16 use this array, and the cast to
    // SerializationStrategy<List<*>> is unchecked.
    val serializers = MovieDetail.childSerializers
    // With an encoder that declines defaults, adult set to false is left out entirely, while adult
    // set to true is written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.adult) {
      output.encodeBooleanElement(descriptor, 0, `value`.adult)
    }
    // No condition applies here: id is the single required element and is written even when it is
    // 0.
    output.encodeLongElement(descriptor, 1, `value`.id)
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.homepage != "") {
      output.encodeStringElement(descriptor, 2, `value`.homepage)
    }
    // emptyList is compared by List equality, so an empty list of any List implementation counts
    // as equal and is skipped.
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.genres != emptyList<Any?>()) {
      output.encodeSerializableElement(descriptor, 3,
          serializers[3] as SerializationStrategy<List<*>>, `value`.genres)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.productionCompanies !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(descriptor, 4,
          serializers[4] as SerializationStrategy<List<*>>, `value`.productionCompanies)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.productionCountries !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(descriptor, 5,
          serializers[5] as SerializationStrategy<List<*>>, `value`.productionCountries)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || `value`.imdbId != "") {
      output.encodeStringElement(descriptor, 6, `value`.imdbId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || `value`.backdropPath != "") {
      output.encodeStringElement(descriptor, 7, `value`.backdropPath)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || `value`.originCountry !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(descriptor, 8,
          serializers[8] as SerializationStrategy<List<*>>, `value`.originCountry)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || `value`.originalLanguage != "") {
      output.encodeStringElement(descriptor, 9, `value`.originalLanguage)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || `value`.originalTitle != "") {
      output.encodeStringElement(descriptor, 10, `value`.originalTitle)
    }
    if (output.shouldEncodeElementDefault(descriptor, 11) || `value`.overview != "") {
      output.encodeStringElement(descriptor, 11, `value`.overview)
    }
    // Double.compare is used instead of != so that -0.0 compares unequal to 0.0 and is written.
    // NaN also differs from 0.0 under compare, so it is written too.
    if (output.shouldEncodeElementDefault(descriptor, 12) || java.lang.Double.compare(`value`.popularity, 0.0) != 0) {
      output.encodeDoubleElement(descriptor, 12, `value`.popularity)
    }
    if (output.shouldEncodeElementDefault(descriptor, 13) || `value`.posterPath != "") {
      output.encodeStringElement(descriptor, 13, `value`.posterPath)
    }
    if (output.shouldEncodeElementDefault(descriptor, 14) || `value`.releaseDate != "") {
      output.encodeStringElement(descriptor, 14, `value`.releaseDate)
    }
    if (output.shouldEncodeElementDefault(descriptor, 15) || `value`.runtime != 0) {
      output.encodeIntElement(descriptor, 15, `value`.runtime)
    }
    if (output.shouldEncodeElementDefault(descriptor, 16) || `value`.spokenLanguages !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(descriptor, 16,
          serializers[16] as SerializationStrategy<List<*>>, `value`.spokenLanguages)
    }
    if (output.shouldEncodeElementDefault(descriptor, 17) || `value`.status != "") {
      output.encodeStringElement(descriptor, 17, `value`.status)
    }
    if (output.shouldEncodeElementDefault(descriptor, 18) || `value`.tagline != "") {
      output.encodeStringElement(descriptor, 18, `value`.tagline)
    }
    if (output.shouldEncodeElementDefault(descriptor, 19) || `value`.title != "") {
      output.encodeStringElement(descriptor, 19, `value`.title)
    }
    if (output.shouldEncodeElementDefault(descriptor, 20) || java.lang.Double.compare(`value`.voteAverage, 0.0) != 0) {
      output.encodeDoubleElement(descriptor, 20, `value`.voteAverage)
    }
    if (output.shouldEncodeElementDefault(descriptor, 21) || `value`.voteCount != 0) {
      output.encodeIntElement(descriptor, 21, `value`.voteCount)
    }
    // Nested objects are compared with == against a fresh no-argument instance. Whether one is
    // skipped therefore depends on how its class defines equality, and an instance equal to that
    // fresh one is omitted.
    if (output.shouldEncodeElementDefault(descriptor, 22) || `value`.externalIds !=
        ExternalId()) {
      output.encodeSerializableElement(descriptor, 22, ExternalIdSerializer, `value`.externalIds)
    }
    if (output.shouldEncodeElementDefault(descriptor, 23) || `value`.releaseDates !=
        CertificationRegions()) {
      output.encodeSerializableElement(descriptor, 23, CertificationRegionsSerializer,
          `value`.releaseDates)
    }
    if (output.shouldEncodeElementDefault(descriptor, 24) || `value`.recommendations !=
        MovieResponse()) {
      output.encodeSerializableElement(descriptor, 24, MovieResponseSerializer, `value`.recommendations)
    }
    if (output.shouldEncodeElementDefault(descriptor, 25) || `value`.videos != VideoTMDB()) {
      output.encodeSerializableElement(descriptor, 25, VideoTMDBSerializer, `value`.videos)
    }
    if (output.shouldEncodeElementDefault(descriptor, 26) || `value`.credits != Credits()) {
      output.encodeSerializableElement(descriptor, 26, CreditsSerializer, `value`.credits)
    }
    if (output.shouldEncodeElementDefault(descriptor, 27) || `value`.watchProviders !=
        WatchProvider()) {
      output.encodeSerializableElement(descriptor, 27, WatchProviderSerializer,
          `value`.watchProviders)
    }
    if (output.shouldEncodeElementDefault(descriptor, 28) || `value`.images != Images()) {
      output.encodeSerializableElement(descriptor, 28, ImagesSerializer, `value`.images)
    }
    // Ends the structure so the format can write any closing it needs, such as a closing brace in
    // JSON.
    output.endStructure(descriptor)
  }
}
