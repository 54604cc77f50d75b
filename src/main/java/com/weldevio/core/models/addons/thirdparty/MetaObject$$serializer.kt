/*
 * Converts MetaObject values to and from any kotlinx.serialization format through a fixed layout
 * of 34 named, optional elements, indexed 0 to 33. The descriptor sets each element's name and
 * index, and childSerializers gives the serializer for each index in the same order. Both
 * deserialize and serialize address elements by those indices, so all three must be kept in step.
 * Decoding either reads all 34 elements in order or loops over the indices the format reports,
 * recording which ones arrived in two bitmasks that go to the MetaObject constructor with the
 * values. Encoding writes an element only when the format asks for defaults or the value differs
 * from the default tested in the code.
 */
package com.weldevio.core.models.addons.thirdparty

import certification.CertificationRegion
import com.weldevio.core.models.media.theMovieDatabase.`WatchProviders$$serializer`
import com.weldevio.core.models.media.tmdb.`CertificationRegion$$serializer`
import meta.MediaIds
import meta.MetaObject
import watch.WatchProviders
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
/**
 * A single object whose only field is the descriptor, so one instance serves every encode and
 * decode call, including the nested calls it makes for recommendations.
 */
public object `MetaObject$$serializer` : GeneratedSerializer<MetaObject> {
  /**
   * Element indices follow the order of the addElement calls below: id is 0 and tvArchiveDuration
   * is 33. The third constructor argument, 34, must match that count, and reordering these calls
   * shifts every index used in childSerializers, deserialize and serialize.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.MetaObject", this,
      34).apply {
    // The second argument marks the element as optional, and every element below is marked the
    // same way, so the input may omit any of them.
    addElement("id", true)
    addElement("type", true)
    addElement("name", true)
    addElement("genres", true)
    addElement("poster", true)
    addElement("posterShape", true)
    addElement("background", true)
    addElement("logo", true)
    addElement("description", true)
    addElement("releaseInfo", true)
    addElement("runtime", true)
    addElement("links", true)
    addElement("videos", true)
    addElement("imdbRating", true)
    addElement("trailers", true)
    addElement("trailerStreams", true)
    addElement("certification", true)
    addElement("progress", true)
    // The elements named "s" and "e" are read into season and episode in deserialize and written
    // from those properties in serialize.
    addElement("s", true)
    addElement("e", true)
    addElement("ids", true)
    addElement("idEps", true)
    addElement("lastUpdate", true)
    addElement("recommendations", true)
    addElement("cert", true)
    addElement("casts", true)
    addElement("seasons", true)
    addElement("watchProvider", true)
    addElement("categoryId", true)
    addElement("epg", true)
    addElement("containerExtension", true)
    addElement("directSource", true)
    addElement("tvArchive", true)
    addElement("tvArchiveDuration", true)
  }

  /**
   * Returns one serializer per element, position for position with the descriptor, so entry n must
   * handle the type of element n.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    // Entries for the list-typed elements 3, 11, 12, 14, 15, 25 and 26 come from
    // MetaObject.fieldSerializers at the same index; no other entry of that array is read here.
    val serializerArray = MetaObject.fieldSerializers
    // Entry 23 wraps this same object in ArrayListSerializer, so recommendations can nest
    // MetaObject inside MetaObject to whatever depth the input has.
    return arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        serializerArray[3], 
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        serializerArray[11], 
        serializerArray[12], 
        StringSerializer,
        serializerArray[14], 
        serializerArray[15], 
        StringSerializer,
        DoubleSerializer,
        IntSerializer,
        IntSerializer,
        `MetaId$$serializer`,
        `MetaId$$serializer`,
        LongSerializer,
        ArrayListSerializer(`MetaObject$$serializer`),
        `CertificationRegion$$serializer`,
        serializerArray[25], 
        serializerArray[26], 
        `WatchProviders$$serializer`,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer,
        IntSerializer
    )
  }

  /**
   * Builds a MetaObject by one of two paths chosen by the format, then closes the structure before
   * calling the constructor.
   */
  override fun deserialize(decoder: Decoder): MetaObject {
    val descriptor: SerialDescriptor = descriptor
    // beginStructure opens this object in the format and returns the decoder used for every
    // element read until endStructure.
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializerArray = MetaObject.fieldSerializers
    // Bitmasks of the elements that were present: elements 0-31 and elements 32-33
    var index: Int
    // This mask covers only elements 32 and 33: bit 0 is tvArchive and bit 1 is tvArchiveDuration.
    var presentFields2 = 0
    // A format that returns true promises to supply every element in index order, so this branch
    // reads 0 through 33 in sequence, with no index lookups and no handling of absent elements.
    if (compositeDecoder.decodeSequentially()) {
      var id = compositeDecoder.decodeStringElement(descriptor, 0)
      var type = compositeDecoder.decodeStringElement(descriptor, 1)
      val name = compositeDecoder.decodeStringElement(descriptor, 2)
      // The cast only fixes the static type expected from the entry at index 3; the null last
      // argument means there is no earlier value to merge with.
      val genres: List<String> = compositeDecoder.decodeSerializableElement(descriptor, 3,
          serializerArray[3] as DeserializationStrategy<List<String>>, null)
      val poster: String = compositeDecoder.decodeStringElement(descriptor, 4)
      val posterShape = compositeDecoder.decodeStringElement(descriptor, 5)
      val background: String = compositeDecoder.decodeStringElement(descriptor, 6)
      val logo: String = compositeDecoder.decodeStringElement(descriptor, 7)
      val description: String = compositeDecoder.decodeStringElement(descriptor, 8)
      val releaseInfo: String = compositeDecoder.decodeStringElement(descriptor, 9)
      val runtime: String = compositeDecoder.decodeStringElement(descriptor, 10)
      val links: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 11,
          serializerArray[11] as DeserializationStrategy<List<Any?>>, null)
      val videos: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 12,
          serializerArray[12] as DeserializationStrategy<List<Any?>>, null)
      val imdbRating: String = compositeDecoder.decodeStringElement(descriptor, 13)
      val trailers: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 14,
          serializerArray[14] as DeserializationStrategy<List<Any?>>, null)
      val trailerStreams: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 15,
          serializerArray[15] as DeserializationStrategy<List<Any?>>, null)
      val certification: String = compositeDecoder.decodeStringElement(descriptor, 16)
      val progress: Double = compositeDecoder.decodeDoubleElement(descriptor, 17)
      val season = compositeDecoder.decodeIntElement(descriptor, 18)
      val episode = compositeDecoder.decodeIntElement(descriptor, 19)
      // Both ids (20) and idEps (21) are decoded by the same MetaId$$serializer into MediaIds
      // values.
      val ids: MediaIds = compositeDecoder.decodeSerializableElement(descriptor, 20,
          `MetaId$$serializer`, null)
      val idEps: MediaIds = compositeDecoder.decodeSerializableElement(descriptor, 21,
          `MetaId$$serializer`, null)
      val lastUpdate: Long = compositeDecoder.decodeLongElement(descriptor, 22)
      // Decoding recommendations re-enters this deserialize once for each nested item.
      val recommendations: List<MetaObject> =
          compositeDecoder.decodeSerializableElement(descriptor, 23,
          ArrayListSerializer(`MetaObject$$serializer`), null)
      val cert: CertificationRegion = compositeDecoder.decodeSerializableElement(descriptor, 24,
          `CertificationRegion$$serializer`, null)
      val casts: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 25,
          serializerArray[25] as DeserializationStrategy<List<Any?>>, null)
      val seasons: List<Any?> = compositeDecoder.decodeSerializableElement(descriptor, 26,
          serializerArray[26] as DeserializationStrategy<List<Any?>>, null)
      val watchProvider: WatchProviders =
          compositeDecoder.decodeSerializableElement(descriptor, 27,
          `WatchProviders$$serializer`, null)
      val categoryId: String = compositeDecoder.decodeStringElement(descriptor, 28)
      val epg: String = compositeDecoder.decodeStringElement(descriptor, 29)
      val containerExtension: String = compositeDecoder.decodeStringElement(descriptor, 30)
      val directSource: String = compositeDecoder.decodeStringElement(descriptor, 31)
      val tvArchive = compositeDecoder.decodeIntElement(descriptor, 32)
      val tvArchiveDuration = compositeDecoder.decodeIntElement(descriptor, 33)
      // Every element was read, so the first mask is -1, which in two's complement has all 32 bits
      // set, covering elements 0 to 31.
      index = -1
      // 3 is binary 11, setting bits 0 and 1 for elements 32 and 33.
      presentFields2 = 3
      // The format finishes the structure here, before the constructor runs.
      compositeDecoder.endStructure(descriptor)
      // The two masks lead the argument list, followed by the 34 values in descriptor order.
      return MetaObject(index, presentFields2, id, type, name, genres, poster, posterShape, background, logo,
          description, releaseInfo, runtime, links, videos, imdbRating, trailers, trailerStreams,
          certification, progress, season, episode, ids, idEps, lastUpdate, recommendations, cert,
          casts, seasons, watchProvider, categoryId, epg, containerExtension, directSource,
          tvArchive, tvArchiveDuration)
    }
    // Holders for the general path start as null or zero. Any element missing from the input keeps
    // its starting value and leaves its bit clear, so absence is recorded by the masks rather than
    // by these values.
    var casts: Any? = null
    var seasons: Any? = null
    var watchProvider: WatchProviders? = null
    var categoryId: String? = null
    var epg: String? = null
    var containerExtension: String? = null
    var directSource: String? = null
    var tvArchive = 0
    // List-typed holders are Any? because the fieldSerializers entries are used without casts on
    // this path; they are cast to their list types only at the constructor call.
    var genres: Any? = null
    var links: Any? = null
    var videos: Any? = null
    var imdbRating: String? = null
    var trailers: Any? = null
    var trailerStreams: Any? = null
    var ids: MediaIds? = null
    var idEps: MediaIds? = null
    var recommendations: Any? = null
    var cert: CertificationRegion? = null
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var background: String? = null
    var logo: String? = null
    var description: String? = null
    var releaseInfo: String? = null
    var runtime: String? = null
    var certification: String? = null
    var posterShape: String? = null
    var poster: String? = null
    var progress = 0.0
    var season = 0
    var episode = 0
    var tvArchiveDuration = 0
    var lastUpdate: Long = 0
      // This mask covers elements 0 to 31, and element n sets bit n. For example, runtime at index
      // 10 sets 1024, which is 1 shl 10.
      var presentFields: Int = 0
      // The first index is fetched before the loop. Each branch reads only its own element, and
      // the next index is fetched at the end of each pass.
      var elementIndex = compositeDecoder.decodeElementIndex(descriptor)
      while (true) {
          when (elementIndex) {
          -1 -> {
            // -1 means the format has no more elements, so the collected mask moves into index,
            // which becomes the constructor's first argument.
            index = presentFields
            break
          }
          0 -> {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            // A repeated key runs its branch again: the later value replaces the earlier one, and
            // the bit, already set, stays set.
            presentFields = presentFields or 1
          }
          1 -> {
            type = compositeDecoder.decodeStringElement(descriptor, 1)
            presentFields = presentFields or 2
          }
          2 -> {
            name = compositeDecoder.decodeStringElement(descriptor, 2)
            presentFields = presentFields or 4
          }
          3 -> {
            // The current genres is passed as the previous value, so a format that supports
            // merging can combine a repeated element with what was already read. The other
            // serializable branches do the same.
            genres = compositeDecoder.decodeSerializableElement(descriptor, 3,
                serializerArray[3], genres)
            presentFields = presentFields or 8
          }
          4 -> {
            poster = compositeDecoder.decodeStringElement(descriptor, 4)
            presentFields = presentFields or 16
          }
          5 -> {
            posterShape = compositeDecoder.decodeStringElement(descriptor, 5)
            presentFields = presentFields or 32
          }
          6 -> {
            background = compositeDecoder.decodeStringElement(descriptor, 6)
            presentFields = presentFields or 64
          }
          7 -> {
            logo = compositeDecoder.decodeStringElement(descriptor, 7)
            presentFields = presentFields or 128
          }
          8 -> {
            description = compositeDecoder.decodeStringElement(descriptor, 8)
            presentFields = presentFields or 256
          }
          9 -> {
            releaseInfo = compositeDecoder.decodeStringElement(descriptor, 9)
            presentFields = presentFields or 512
          }
          10 -> {
            runtime = compositeDecoder.decodeStringElement(descriptor, 10)
            presentFields = presentFields or 1024
          }
          11 -> {
            links = compositeDecoder.decodeSerializableElement(descriptor, 11, serializerArray[11],
                links)
            presentFields = presentFields or 2048
          }
          12 -> {
            videos = compositeDecoder.decodeSerializableElement(descriptor, 12,
                serializerArray[12], videos)
            presentFields = presentFields or 4096
          }
          13 -> {
            imdbRating = compositeDecoder.decodeStringElement(descriptor, 13)
            presentFields = presentFields or 8192
          }
          14 -> {
            trailers = compositeDecoder.decodeSerializableElement(descriptor, 14, serializerArray[14],
                trailers)
            presentFields = presentFields or 16384
          }
          15 -> {
            trailerStreams = compositeDecoder.decodeSerializableElement(descriptor, 15,
                serializerArray[15], trailerStreams)
            presentFields = presentFields or 32768
          }
          16 -> {
            certification = compositeDecoder.decodeStringElement(descriptor, 16)
            presentFields = presentFields or 65536
          }
          17 -> {
            progress = compositeDecoder.decodeDoubleElement(descriptor, 17)
            presentFields = presentFields or 131072
          }
          18 -> {
            season = compositeDecoder.decodeIntElement(descriptor, 18)
            presentFields = presentFields or 262144
          }
          19 -> {
            episode = compositeDecoder.decodeIntElement(descriptor, 19)
            presentFields = presentFields or 524288
          }
          20 -> {
            ids = compositeDecoder.decodeSerializableElement(descriptor, 20,
                `MetaId$$serializer`, ids)
            presentFields = presentFields or 1048576
          }
          21 -> {
            idEps = compositeDecoder.decodeSerializableElement(descriptor, 21,
                `MetaId$$serializer`, idEps)
            presentFields = presentFields or 2097152
          }
          22 -> {
            lastUpdate = compositeDecoder.decodeLongElement(descriptor, 22)
            presentFields = presentFields or 4194304
          }
          23 -> {
            recommendations = compositeDecoder.decodeSerializableElement(descriptor, 23,
                ArrayListSerializer(`MetaObject$$serializer`), recommendations)
            presentFields = presentFields or 8388608
          }
          24 -> {
            cert = compositeDecoder.decodeSerializableElement(descriptor, 24,
                `CertificationRegion$$serializer`, cert)
            presentFields = presentFields or 16777216
          }
          25 -> {
            casts = compositeDecoder.decodeSerializableElement(descriptor, 25,
                serializerArray[25], casts)
            presentFields = presentFields or 33554432
          }
          26 -> {
            seasons = compositeDecoder.decodeSerializableElement(descriptor, 26,
                serializerArray[26], seasons)
            presentFields = presentFields or 67108864
          }
          27 -> {
            watchProvider = compositeDecoder.decodeSerializableElement(descriptor, 27,
                `WatchProviders$$serializer`, watchProvider)
            presentFields = presentFields or 134217728
          }
          28 -> {
            categoryId = compositeDecoder.decodeStringElement(descriptor, 28)
            presentFields = presentFields or 268435456
          }
          29 -> {
            epg = compositeDecoder.decodeStringElement(descriptor, 29)
            presentFields = presentFields or 536870912
          }
          30 -> {
            containerExtension = compositeDecoder.decodeStringElement(descriptor, 30)
            presentFields = presentFields or 1073741824
          }
          31 -> {
            directSource = compositeDecoder.decodeStringElement(descriptor, 31)
            // Bit 31 is the sign bit, so 1 shl 31 equals Int.MIN_VALUE, and the mask turns
            // negative once directSource is present.
            presentFields = presentFields or Int.MIN_VALUE
          }
          32 -> {
            tvArchive = compositeDecoder.decodeIntElement(descriptor, 32)
            // Indices 32 and 33 do not fit in one Int, so they use the second mask, starting again
            // at bit 0.
            presentFields2 = presentFields2 or 1
          }
          33 -> {
            tvArchiveDuration = compositeDecoder.decodeIntElement(descriptor, 33)
            presentFields2 = presentFields2 or 2
          }
          else -> throw UnknownFieldException(elementIndex)
        }
        // The next index is fetched only after the current element is handled. Any index other
        // than -1 or 0 to 33 has already thrown UnknownFieldException in the else branch, so the
        // loop ends normally only through -1.
        elementIndex = compositeDecoder.decodeElementIndex(descriptor)
      }
    compositeDecoder.endStructure(descriptor)
    // Unchecked casts restore the list types. Lists and strings that were absent arrive as null
    // and absent numbers as 0, with their bits clear in the masks passed first.
    return MetaObject(index, presentFields2, id, type, name, genres as List<String>?,
        poster,
        posterShape, background, logo, description, releaseInfo, runtime, links as List<Any>?,
        videos as List<Any>?, imdbRating, trailers as List<Any>?,
        trailerStreams as List<Any>?,
        certification, progress, season, episode, ids, idEps, lastUpdate,
        recommendations as List<MetaObject>?, cert, casts as List<Any>?, seasons as List<Any>?,
        watchProvider, categoryId, epg, containerExtension, directSource, tvArchive, tvArchiveDuration)
  }

  /**
   * Writes the elements in index order, skipping any whose value matches the default tested for it
   * unless the format asks for defaults.
   */
  override fun serialize(encoder: Encoder, `value`: MetaObject) {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializerArray = MetaObject.fieldSerializers
    // shouldEncodeElementDefault is checked first; when it returns true the element is written
    // even if it equals the default, for example under Json with encodeDefaults set.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
        value.id != "") {
      compositeEncoder.encodeStringElement(descriptor, 0, value.id)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
        value.type != "") {
      compositeEncoder.encodeStringElement(descriptor, 1, value.type)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.name !=
        "") {
      compositeEncoder.encodeStringElement(descriptor, 2, value.name)
    }
    // Lists are compared with equals, so an empty list of any list class counts as the default and
    // is left out.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.genres !=
        emptyList<String>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 3, serializerArray[3] as SerializationStrategy<List<String>>, value.genres
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) ||
        value.poster != "") {
      compositeEncoder.encodeStringElement(descriptor, 4, value.poster)
    }
    // Not every default tested is empty: posterShape is skipped only when it is "poster", so
    // "landscape" is written and "poster" is not.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) ||
        value.posterShape != "poster") {
      compositeEncoder.encodeStringElement(descriptor, 5, value.posterShape)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) ||
        value.background != "") {
      compositeEncoder.encodeStringElement(descriptor, 6, value.background)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) ||
        value.logo != "") {
      compositeEncoder.encodeStringElement(descriptor, 7, value.logo)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) ||
        value.description != "") {
      compositeEncoder.encodeStringElement(descriptor, 8, value.description)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) ||
        value.releaseInfo != "") {
      compositeEncoder.encodeStringElement(descriptor, 9, value.releaseInfo)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) ||
        value.runtime != "") {
      compositeEncoder.encodeStringElement(descriptor, 10, value.runtime)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.links !=
        emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 11, serializerArray[11] as SerializationStrategy<List<Any?>>, value.links
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.videos !=
        emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 12, serializerArray[12] as SerializationStrategy<List<Any?>>, value.videos
      )
    }
    // imdbRating is skipped only when it equals "5.0"; a value such as "5" is a different string
    // and is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) ||
        value.imdbRating != "5.0") {
      compositeEncoder.encodeStringElement(descriptor, 13, value.imdbRating)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.trailers !=
        emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 14, serializerArray[14] as SerializationStrategy<List<Any?>>, value.trailers
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) ||
        value.trailerStreams != emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 15, serializerArray[15] as SerializationStrategy<List<Any?>>, value.trailerStreams
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) ||
        value.certification != "") {
      compositeEncoder.encodeStringElement(descriptor, 16, value.certification)
    }
    // compareTo is used on the Double instead of !=. Comparing -0.0 with 0.0 gives -1 and NaN
    // gives 1, so both are written, while 0.0 is skipped.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.progress
            .compareTo(0.0) != 0) {
      compositeEncoder.encodeDoubleElement(descriptor, 17, value.progress)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.season != 0) {
      compositeEncoder.encodeIntElement(descriptor, 18, value.season)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.episode != 0) {
      compositeEncoder.encodeIntElement(descriptor, 19, value.episode)
    }
    // The skip test compares ids by equals with a newly built MediaIds(), so whether ids is
    // written depends on how that class defines equality; idEps below is tested the same way.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 20) || value.ids !=
        MediaIds()) {
      compositeEncoder.encodeSerializableElement(descriptor, 20, `MetaId$$serializer`,
          value.ids
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 21) || value.idEps !=
        MediaIds()) {
      compositeEncoder.encodeSerializableElement(descriptor, 21, `MetaId$$serializer`,
          value.idEps
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 22) || value.lastUpdate !=
        System.currentTimeMillis()) {
      compositeEncoder.encodeLongElement(descriptor, 22, value.lastUpdate)
    }
    // Each recommendation is written by a nested call into this serialize.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 23) ||
        value.recommendations != emptyList<MetaObject>()) {
      compositeEncoder.encodeSerializableElement(descriptor, 23,
          ArrayListSerializer(`MetaObject$$serializer`), value.recommendations)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 24) || value.cert !=
        CertificationRegion()) {
      compositeEncoder.encodeSerializableElement(descriptor, 24,
          `CertificationRegion$$serializer`, value.cert)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 25) || value.casts !=
        emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 25, serializerArray[25] as SerializationStrategy<List<Any?>>, value.casts
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 26) || value.seasons !=
        emptyList<Any>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 26, serializerArray[26] as SerializationStrategy<List<Any?>>, value.seasons
      )
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 27) || value.watchProvider
        !=
        WatchProviders()) {
      compositeEncoder.encodeSerializableElement(descriptor, 27,
          `WatchProviders$$serializer`, value.watchProvider)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 28) ||
        value.categoryId != "") {
      compositeEncoder.encodeStringElement(descriptor, 28, value.categoryId)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 29) || value.epg != "")
     {
      compositeEncoder.encodeStringElement(descriptor, 29, value.epg)
    }
    // containerExtension is skipped only when it is "mkv"; any other value is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 30) ||
        value.containerExtension != "mkv") {
      compositeEncoder.encodeStringElement(descriptor, 30, value.containerExtension)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 31) ||
        value.directSource != "") {
      compositeEncoder.encodeStringElement(descriptor, 31, value.directSource)
    }
    // The two Int elements tracked by the second decode mask are written like the other numbers
    // and skipped at 0.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 32) || value.tvArchive != 0) {
      compositeEncoder.encodeIntElement(descriptor, 32, value.tvArchive)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 33) || value.tvArchiveDuration != 0) {
      compositeEncoder.encodeIntElement(descriptor, 33, value.tvArchiveDuration)
    }
    // Closing the structure after element 33 lets the format finish its output for this object.
    compositeEncoder.endStructure(descriptor)
  }
}
