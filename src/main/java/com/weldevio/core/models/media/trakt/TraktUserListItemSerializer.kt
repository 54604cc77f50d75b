// The plugin's internal serializers and descriptor class are used directly, as generated code does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Converts TraktUserListItem to and from any kotlinx.serialization format by element index: the
 * descriptor fixes names and order, deserialize fills locals plus a presence mask, and serialize
 * writes the four required elements and then each optional object only when needed.
 */
public object `TraktUserListItem$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktUserListItem> {
  /**
   * Eight elements indexed 0 to 7 in the order added; the boolean marks an element optional, so
   * id, rank, listed_at and type must be present in input while movie, show, episode and person
   * may be missing.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktUserListItem", this, 8).apply {
    this.addElement("id", false)
    this.addElement("rank", false)
    this.addElement("listed_at", false)
    this.addElement("type", false)
    this.addElement("movie", true)
    this.addElement("show", true)
    this.addElement("episode", true)
    this.addElement("person", true)
  }

  /**
   * One serializer per element in the same index order as the descriptor; the four object elements
   * are wrapped with nullable because their values may be null.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    kotlinx.serialization.internal.LongSerializer,
    kotlinx.serialization.internal.IntSerializer,
    kotlinx.serialization.internal.StringSerializer,
    kotlinx.serialization.internal.StringSerializer,
    `TraktMovie$$serializer`.nullable,
    `TraktShow$$serializer`.nullable,
    `TraktEpisode$$serializer`.nullable,
    `TraktPerson$$serializer`.nullable
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktUserListItem {
    val descriptor = this.descriptor
    // Presence mask where bit n is set once element n has been read; input carrying only id, rank,
    // listed_at and type gives 0x1|0x2|0x4|0x8 = 0xF, and the mask goes to the constructor
    // together with the values.
    var bitMask_0 : Int = 0
    val _result = decoder.decodeStructure(descriptor) {
      // True only when the format promises every element exactly once in index order, so each is
      // read without asking for an index and all eight bits end up set, giving 0xFF.
      if (decodeSequentially()) {
        // Zero and null are placeholders for elements that are never read; the mask passed along,
        // not these values, records which elements were present.
        var id : kotlin.Long = 0L
        var rank : kotlin.Int = 0
        var listed_at : kotlin.String? = null
        var type : kotlin.String? = null
        var movie : TraktMovie? = null
        var show : TraktShow? = null
        var episode : TraktEpisode? = null
        var person : TraktPerson? = null
        id = decodeLongElement(descriptor, 0)
        bitMask_0 = bitMask_0 or 0x1
        rank = decodeIntElement(descriptor, 1)
        bitMask_0 = bitMask_0 or 0x2
        listed_at = decodeStringElement(descriptor, 2)
        bitMask_0 = bitMask_0 or 0x4
        type = decodeStringElement(descriptor, 3)
        bitMask_0 = bitMask_0 or 0x8
        // The current value is passed in as the previous one, which a format may use when an
        // element is read more than once.
        movie = decodeNullableSerializableElement(descriptor, 4, `TraktMovie$$serializer`, movie)
        bitMask_0 = bitMask_0 or 0x10
        show = decodeNullableSerializableElement(descriptor, 5, `TraktShow$$serializer`, show)
        bitMask_0 = bitMask_0 or 0x20
        episode = decodeNullableSerializableElement(descriptor, 6, `TraktEpisode$$serializer`, episode)
        bitMask_0 = bitMask_0 or 0x40
        person = decodeNullableSerializableElement(descriptor, 7, `TraktPerson$$serializer`, person)
        bitMask_0 = bitMask_0 or 0x80
        TraktUserListItem(
          bitMask_0,
          id,
          rank,
          listed_at,
          type,
          movie,
          show,
          episode,
          person
        )
      } else {
        var id : kotlin.Long = 0L
        var rank : kotlin.Int = 0
        var listed_at : kotlin.String? = null
        var type : kotlin.String? = null
        var movie : TraktMovie? = null
        var show : TraktShow? = null
        var episode : TraktEpisode? = null
        var person : TraktPerson? = null
        // Reads elements in whatever order the input gives them until the decoder reports
        // DECODE_DONE; an index outside 0 to 7 throws UnknownFieldException, and a repeated index
        // is read again with its bit already set.
        mainLoop@while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@mainLoop
            0 -> {
              id = decodeLongElement(descriptor, 0)
              bitMask_0 = bitMask_0 or 0x1
            }
            1 -> {
              rank = decodeIntElement(descriptor, 1)
              bitMask_0 = bitMask_0 or 0x2
            }
            2 -> {
              listed_at = decodeStringElement(descriptor, 2)
              bitMask_0 = bitMask_0 or 0x4
            }
            3 -> {
              type = decodeStringElement(descriptor, 3)
              bitMask_0 = bitMask_0 or 0x8
            }
            4 -> {
              movie = decodeNullableSerializableElement(descriptor, 4, `TraktMovie$$serializer`, movie)
              bitMask_0 = bitMask_0 or 0x10
            }
            5 -> {
              show = decodeNullableSerializableElement(descriptor, 5, `TraktShow$$serializer`, show)
              bitMask_0 = bitMask_0 or 0x20
            }
            6 -> {
              episode = decodeNullableSerializableElement(descriptor, 6, `TraktEpisode$$serializer`, episode)
              bitMask_0 = bitMask_0 or 0x40
            }
            7 -> {
              person = decodeNullableSerializableElement(descriptor, 7, `TraktPerson$$serializer`, person)
              bitMask_0 = bitMask_0 or 0x80
            }
            else -> throw kotlinx.serialization.UnknownFieldException(index)
          }
        }
        // Any element that never appeared reaches the constructor as its placeholder with its bit
        // clear; for example, a missing movie leaves movie null and bit 0x10 unset.
        TraktUserListItem(
          bitMask_0,
          id,
          rank,
          listed_at,
          type,
          movie,
          show,
          episode,
          person
        )
      }
    }
    return _result
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktUserListItem) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      // The four required elements are written unconditionally, in index order.
      encodeLongElement(descriptor, 0, value.id)
      encodeIntElement(descriptor, 1, value.rank)
      encodeStringElement(descriptor, 2, value.listed_at)
      encodeStringElement(descriptor, 3, value.type)
      // Null is treated as the default here: a null movie is left out unless the encoder asks for
      // defaults to be written, while a non-null movie is always written; the same rule repeats
      // for show, episode and person.
      if (shouldEncodeElementDefault(descriptor, 4) || value.movie != null) {
        encodeNullableSerializableElement(descriptor, 4, `TraktMovie$$serializer`, value.movie)
      }
      if (shouldEncodeElementDefault(descriptor, 5) || value.show != null) {
        encodeNullableSerializableElement(descriptor, 5, `TraktShow$$serializer`, value.show)
      }
      if (shouldEncodeElementDefault(descriptor, 6) || value.episode != null) {
        encodeNullableSerializableElement(descriptor, 6, `TraktEpisode$$serializer`, value.episode)
      }
      if (shouldEncodeElementDefault(descriptor, 7) || value.person != null) {
        encodeNullableSerializableElement(descriptor, 7, `TraktPerson$$serializer`, value.person)
      }
    }
  }
}
