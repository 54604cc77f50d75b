/*
 * Converts CastCredits to and from a structure whose only element, the optional "cast", is a list
 * of TraktPerson. childSerializers, deserialize and serialize all take the list serializer from
 * CastCredits.childSerializers[0], so the three stay in step. Decoding records in a single-bit
 * mask whether "cast" arrived. Encoding skips the list when it equals an empty list, unless the
 * format asks for defaults.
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
import models.CastCredits
import models.TraktPerson

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN) object `TraktPeopleMedia$$serializer`
  : GeneratedSerializer<CastCredits> {
  // There is one element, at index 0, and true marks it optional, so input without "cast" still
  // decodes.
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktPeopleMedia", this, 1).apply {
    addElement("cast", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(CastCredits.childSerializers[0])

  }

  override fun deserialize(decoder: Decoder): CastCredits {
    val serialClassDesc = descriptor
    var input = decoder
    var output: CompositeDecoder = input.beginStructure(serialClassDesc)
    val serializers: Array<KSerializer<*>> = CastCredits.childSerializers
    var cast: List<TraktPerson>? = null
    // Bit 0 is set once "cast" was read; otherwise the model uses its default
    var seenMask = 0
    // Sequential formats hand over the single element directly, so its bit is set before the read.
    if (output.decodeSequentially()) {
      seenMask = 1
      cast = output.decodeSerializableElement(serialClassDesc, 0, serializers[0] as DeserializationStrategy<List<TraktPerson>>, cast)

    } else {
      var readElement = true
      while (readElement) {
        // Indexes other than DECODE_DONE and 0 raise UnknownFieldException. A repeated "cast"
        // passes the earlier list as the previous value and sets the same bit again.
        val index = output.decodeElementIndex(serialClassDesc)
        when (index) {
          CompositeDecoder.DECODE_DONE -> readElement = false
          
          0 -> {
            cast = output.decodeSerializableElement(serialClassDesc, 0, serializers[0] as DeserializationStrategy<List<TraktPerson>>, cast)
            seenMask = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    output.endStructure(serialClassDesc)
    // A mask of 0 means "cast" never appeared, in which case cast is still null here; a mask of 1
    // means it was read.
    return CastCredits(seenMask, cast)

  }

  override fun serialize(encoder: Encoder, value: CastCredits) {
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    val serializers: Array<KSerializer<*>> = CastCredits.childSerializers

    // The list is omitted when it equals an empty list and the format does not ask for defaults.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || value.cast != listOf<TraktPerson>()) {
      output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<List<TraktPerson>>, value.cast)
    }
    output.endStructure(serialDesc)
  }
}
