/*
 * Converts a TraktCheckinMovie to and from a two-element structure: a nullable title at index 0
 * and ids at index 1, handled by the TraktItemIds serializer. Deserialize reads both into locals
 * and sets one bit for each index it reads. It passes the mask and the values to the
 * TraktCheckinMovie constructor, and serialize writes both elements in index order.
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

public object `TraktCheckinMovie$$serializer` : GeneratedSerializer<TraktCheckinMovie> {
  /**
   * The order of the addElement calls sets the indexes, title 0 and ids 1, and childSerializers
   * and both methods must follow it.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCheckinMovie", this, 2).apply {
    addElement("title", false)
    addElement("ids", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      `TraktItemIds$$serializer`)

  override fun deserialize(decoder: Decoder): TraktCheckinMovie {
    val descriptor = this.descriptor
    // One bit per element that was read
    var bitMask0 = 0
    var title: String? = null
    var ids: TraktItemIds? = null
    decoder.decodeStructure(descriptor) {
      var input = this
      // In sequential mode index 0 is read, then index 1; reading both gives the mask 0x1|0x2 =
      // 0x3.
      if (input.decodeSequentially()) {
      title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer())
      bitMask0= bitMask0 or 0x1
      ids = input.decodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`)
      bitMask0= bitMask0 or 0x2
      } else {
         while(true) {
            // Otherwise indexes arrive in input order until -1, and any index other than 0 or 1
            // throws UnknownFieldException.
            val i = input.decodeElementIndex(descriptor)
            when  {
               i == -1 -> {
                  break
               }
               else -> {
               }
            }
            when (i) {
               0 -> {
               title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
               bitMask0=bitMask0 or 0x1
                  }
               1 -> {
               // If ids never appears, it stays null and bit 0x2 stays clear, so input holding
               // only title gives the mask 0x1.
               ids = input.decodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`, ids)
               bitMask0=bitMask0 or 0x2
                  }
            else -> throw UnknownFieldException(i)
         }
         }
      }
    }
     return TraktCheckinMovie(bitMask0, title, ids)
  }

  override fun serialize(encoder: Encoder, `value`: TraktCheckinMovie) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      var output = this
      // A null title goes through the nullable path, while ids uses the non-nullable one.
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
      output.encodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`, value.ids)
    }
  }
}
