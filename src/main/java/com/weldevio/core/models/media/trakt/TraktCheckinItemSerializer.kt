/*
 * Converts a TraktCheckinItem to and from a structure with five elements: movie, show, episode,
 * sharing and message. The descriptor fixes each element's name and index, and deserialize,
 * serialize and childSerializers all use that same order. Decoding reads each element into a local
 * and sets one bit in a mask for each index it reads. It then passes the mask and the values to
 * the TraktCheckinItem constructor, and encoding writes every element back by index.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object `TraktCheckinItem$$serializer` : GeneratedSerializer<TraktCheckinItem> {
  /**
   * Indexes follow the order of the addElement calls, so movie is 0 and message is 4, and the
   * false flag marks no element as optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCheckinItem", this, 5).apply {
    addElement("movie", false)
    addElement("show", false)
    addElement("episode", false)
    addElement("sharing", false)
    addElement("message", false)
  }

  /**
   * Only sharing has no nullable wrapper, so it is the one element whose serializer does not
   * accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      `TraktCheckinMovie$$serializer`.nullable, `TraktCheckinShow$$serializer`.nullable,
      `TraktEpisode$$serializer`.nullable, `TraktSharing$$serializer`, String.serializer().nullable)

  override fun deserialize(decoder: Decoder): TraktCheckinItem {
    val descriptor = this.descriptor
    // One bit per element that was read
    var bitMask0 = 0
    // Each local starts as null and keeps that value for any element the input never supplies.
    var movie: TraktCheckinMovie? = null
    var show: TraktCheckinShow? = null
    var episode: TraktEpisode? = null
    var sharing: TraktSharing? = null
    var message: String? = null
    decoder.decodeStructure(descriptor) {
      var input = this
      // In sequential mode the elements arrive in order 0 to 4, so no index lookup is needed;
      // reading all five gives the mask 0x1|0x2|0x4|0x8|0x10 = 0x1F.
      if (input.decodeSequentially()) {
      movie = input.decodeNullableSerializableElement(descriptor, 0, `TraktCheckinMovie$$serializer`)
      bitMask0= bitMask0 or 0x1
      show = input.decodeNullableSerializableElement(descriptor, 1, `TraktCheckinShow$$serializer`)
      bitMask0= bitMask0 or 0x2
      episode = input.decodeNullableSerializableElement(descriptor, 2, `TraktEpisode$$serializer`)
      bitMask0= bitMask0 or 0x4
      sharing = input.decodeSerializableElement(descriptor, 3, `TraktSharing$$serializer`)
      bitMask0= bitMask0 or 0x8
      message = input.decodeNullableSerializableElement(descriptor, 4, String.serializer())
      bitMask0= bitMask0 or 0x10
      } else {
         while(true) {
            // Otherwise indexes come in input order, and -1 ends the loop.
            val i = input.decodeElementIndex(descriptor)
            when  {
               i == -1 -> {
                  break
               }
               else -> {
               }
            }
            // An index outside 0..4 throws UnknownFieldException. Input with only movie and
            // sharing leaves the mask at 0x1|0x8 = 0x9 and the other locals null.
            when (i) {
               0 -> {
               // The value already read is passed in, so a repeated key is decoded against the
               // earlier value.
               movie = input.decodeNullableSerializableElement(descriptor, 0, `TraktCheckinMovie$$serializer`, movie)
               bitMask0=bitMask0 or 0x1
                  }
               1 -> {
               show = input.decodeNullableSerializableElement(descriptor, 1, `TraktCheckinShow$$serializer`, show)
               bitMask0=bitMask0 or 0x2
                  }
               2 -> {
               episode = input.decodeNullableSerializableElement(descriptor, 2, `TraktEpisode$$serializer`, episode)
               bitMask0=bitMask0 or 0x4
                  }
               3 -> {
               sharing = input.decodeSerializableElement(descriptor, 3, `TraktSharing$$serializer`, sharing)
               bitMask0=bitMask0 or 0x8
                  }
               4 -> {
               message = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), message)
               bitMask0=bitMask0 or 0x10
                  }
            else -> throw UnknownFieldException(i)
         }
         }
      }
    }
     // Bit n of the mask is set only if element n was read.
     return TraktCheckinItem(bitMask0, movie, show, episode, sharing, message)
  }

  override fun serialize(encoder: Encoder, `value`: TraktCheckinItem) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      var output = this
      // All five elements are written in index order, including nulls.
      output.encodeNullableSerializableElement(descriptor, 0, `TraktCheckinMovie$$serializer`, value.movie)
      output.encodeNullableSerializableElement(descriptor, 1, `TraktCheckinShow$$serializer`, value.show)
      output.encodeNullableSerializableElement(descriptor, 2, `TraktEpisode$$serializer`, value.episode)
      output.encodeSerializableElement(descriptor, 3, `TraktSharing$$serializer`, value.sharing)
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.message)
    }
  }
}
