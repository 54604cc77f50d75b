/*
 * Converts TraktPeopleInformation to and from any kotlinx.serialization format as a structure of
 * seven optional elements: name, ids, biography, birthday, images, movies and shows. The
 * descriptor fixes each element's index, and childSerializers, deserialize and serialize all rely
 * on that same order, so adding or moving an element means changing all four in step. Decoding
 * collects each element into a nullable local, records it in a bit mask, and passes both to the
 * model's constructor. Encoding writes an element only when the format asks for defaults or the
 * value differs from the one it is compared with.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.CastCredits
import models.TraktImageModel
import models.TraktItemIds
import models.TraktPeopleInformation

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN) object `TraktPeopleInformation$$serializer`
  : GeneratedSerializer<TraktPeopleInformation> {
  // Indexes 0 to 6 follow the addElement order below. The second argument true marks every element
  // optional, so input may leave out any of them without error. The count 7 must equal the number
  // of addElement calls.
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktPeopleInformation", this, 7).apply {
    addElement("name", true)
    addElement("ids", true)
    addElement("biography", true)
    addElement("birthday", true)
    addElement("images", true)
    addElement("movies", true)
    addElement("shows", true)

  }

  // Lists the element serializers by index. The two list elements reuse the model's own
  // childSerializers array at 5 and 6 rather than building new serializers, and deserialize and
  // serialize read that same array.
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(StringSerializer, 
      `TraktItemIds$$serializer`,
      StringSerializer, 
      StringSerializer, 
      `TraktImageModel$$serializer`, 
      TraktPeopleInformation.childSerializers[5], 
      TraktPeopleInformation.childSerializers[6])

  }

  override fun deserialize(decoder: Decoder): TraktPeopleInformation {
    val serialClassDesc = descriptor
    var input = decoder
    var output: CompositeDecoder = input.beginStructure(serialClassDesc)
    val serializers: Array<KSerializer<*>> = TraktPeopleInformation.childSerializers
    var name: String? = null
    var ids: TraktItemIds? = null
    var biography: String? = null
    var birthday: String? = null
    var images: TraktImageModel? = null
    var movies: List<CastCredits>? = null
    var shows: List<CastCredits>? = null
    // One bit per element that was read; the model fills in defaults for the others
    var seenMask = 0
    // A format that reports sequential decoding delivers all seven elements in descriptor order
    // without indexes, so every bit is set at once: 1+2+4+8+16+32+64 = 127.
    if (output.decodeSequentially()) {
      seenMask = 127
      name = output.decodeStringElement(serialClassDesc, 0)
      ids = output.decodeSerializableElement(serialClassDesc, 1, `TraktItemIds$$serializer`, ids)
      biography = output.decodeStringElement(serialClassDesc, 2)
      birthday = output.decodeStringElement(serialClassDesc, 3)
      images = output.decodeSerializableElement(serialClassDesc, 4, `TraktImageModel$$serializer`, images)
      movies = output.decodeSerializableElement(serialClassDesc, 5, serializers[5] as DeserializationStrategy<List<CastCredits>>, movies)
      shows = output.decodeSerializableElement(serialClassDesc, 6, serializers[6] as DeserializationStrategy<List<CastCredits>>, shows)

    } else {
      var readElement = true
      while (readElement) {
        // Each pass asks for the next element index, so elements may arrive in any order and any
        // may be missing. For example, input with only name and images leaves the mask at 1 or
        // 0x10 = 0x11.
        val index = output.decodeElementIndex(serialClassDesc)
        // Any index that is neither DECODE_DONE nor 0 to 6 ends decoding with
        // UnknownFieldException.
        when (index) {
          CompositeDecoder.DECODE_DONE -> readElement = false
          
          0 -> {
            name = output.decodeStringElement(serialClassDesc, 0)
            seenMask = seenMask or 1
          }
          1 -> {
            // The earlier value is handed on as the previous value, so if a format repeats this
            // element, the element serializer receives what was read before.
            ids = output.decodeSerializableElement(serialClassDesc, 1, `TraktItemIds$$serializer`, ids)
            seenMask = seenMask or 2
          }
          2 -> {
            biography = output.decodeStringElement(serialClassDesc, 2)
            seenMask = seenMask or 4
          }
          3 -> {
            birthday = output.decodeStringElement(serialClassDesc, 3)
            seenMask = seenMask or 8
          }
          4 -> {
            images = output.decodeSerializableElement(serialClassDesc, 4, `TraktImageModel$$serializer`, images)
            seenMask = seenMask or 0x10
          }
          5 -> {
            // The cast is unchecked. It holds only while the model's childSerializers[5] is a
            // serializer for List<CastCredits>, and the same applies to index 6.
            movies = output.decodeSerializableElement(serialClassDesc, 5, serializers[5] as DeserializationStrategy<List<CastCredits>>, movies)
            seenMask = seenMask or 0x20
          }
          6 -> {
            shows = output.decodeSerializableElement(serialClassDesc, 6, serializers[6] as DeserializationStrategy<List<CastCredits>>, shows)
            seenMask = seenMask or 0x40
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // endStructure is called only after the last element has been read, so the format can finish
    // the object before the model is built.
    output.endStructure(serialClassDesc)
    // The mask goes first so the constructor can tell which of the following locals were really
    // read.
    return TraktPeopleInformation(seenMask, name, ids, biography, birthday, images, movies, shows)

  }

  // Writes elements in index order. For each one, shouldEncodeElementDefault lets the format force
  // output; otherwise the element is skipped when it equals the value compared here, so a
  // TraktItemIds equal to TraktItemIds() is left out.
  override fun serialize(encoder: Encoder, value: TraktPeopleInformation) {
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    val serializers: Array<KSerializer<*>> = TraktPeopleInformation.childSerializers

    if (output.shouldEncodeElementDefault(serialDesc, 0) || value.name != "") {
      output.encodeStringElement(serialDesc, 0, value.name)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || value.ids != TraktItemIds()) {
      output.encodeSerializableElement(serialDesc, 1, `TraktItemIds$$serializer`, value.ids)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 2) || value.biography != "") {
      output.encodeStringElement(serialDesc, 2, value.biography)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || value.birthday != "") {
      output.encodeStringElement(serialDesc, 3, value.birthday)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 4) || value.images != TraktImageModel()) {
      output.encodeSerializableElement(serialDesc, 4, `TraktImageModel$$serializer`, value.images)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || value.movies != listOf<CastCredits>()) {
      output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<List<CastCredits>>, value.movies)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 6) || value.shows != listOf<CastCredits>()) {
      output.encodeSerializableElement(serialDesc, 6, serializers[6] as SerializationStrategy<List<CastCredits>>, value.shows)
    }
    output.endStructure(serialDesc)
  }
}
