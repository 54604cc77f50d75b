/*
 * Converts a TraktCheckinShow to and from a structure holding a nullable title at index 0 and ids
 * at index 1, decoded by the TraktItemIds serializer. Deserialize collects both values and records
 * each index it reads as a bit. It passes that mask with the values to the TraktCheckinShow
 * constructor, and serialize emits title and then ids.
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

public object `TraktCheckinShow$$serializer` : GeneratedSerializer<TraktCheckinShow> {
  /**
   * The addElement order fixes title as 0 and ids as 1, and childSerializers, deserialize and
   * serialize rely on those indexes.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCheckinShow", this, 2).apply {
    addElement("title", false)
    addElement("ids", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      `TraktItemIds$$serializer`)

  override fun deserialize(decoder: Decoder): TraktCheckinShow {
    val descriptor = this.descriptor
    // One bit per element that was read
    var bitMask0 = 0
    var title: String? = null
    var ids: TraktItemIds? = null
    decoder.decodeStructure(descriptor) {
      var input = this
      // Sequential mode reads both elements in fixed order, so the mask ends at 0x1|0x2 = 0x3.
      if (input.decodeSequentially()) {
      title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer())
      bitMask0= bitMask0 or 0x1
      ids = input.decodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`)
      bitMask0= bitMask0 or 0x2
      } else {
         while(true) {
            // Otherwise the loop runs until the decoder returns -1, and an index other than 0 or 1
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
               // The earlier title is passed in, so a repeated key is decoded against the value
               // already read.
               title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
               bitMask0=bitMask0 or 0x1
                  }
               1 -> {
               ids = input.decodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`, ids)
               bitMask0=bitMask0 or 0x2
                  }
            else -> throw UnknownFieldException(i)
         }
         }
      }
    }
     // When the input lacks title, ids is read alone, and the mask is 0x2 with title null.
     return TraktCheckinShow(bitMask0, title, ids)
  }

  override fun serialize(encoder: Encoder, `value`: TraktCheckinShow) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      var output = this
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
      output.encodeSerializableElement(descriptor, 1, `TraktItemIds$$serializer`, value.ids)
    }
  }
}
