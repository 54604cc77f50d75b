// The plugin's internal serializers and descriptor class are used directly, as generated code does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Handles TraktUserStats, whose only element is the required Int rating at index 0.
 */
public object `TraktUserStats$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktUserStats> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktUserStats", this, 1).apply {
    this.addElement("rating", false)
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    kotlinx.serialization.internal.IntSerializer
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktUserStats {
    val descriptor = this.descriptor
    // Becomes 0x1 once rating has been read and stays 0 otherwise, which is how the constructor
    // can tell a real rating of 0 from an absent one.
    var bitMask_0 : Int = 0
    val _result = decoder.decodeStructure(descriptor) {
      if (decodeSequentially()) {
        // Zero here is only a placeholder until the element is decoded.
        var rating : kotlin.Int = 0
        rating = decodeIntElement(descriptor, 0)
        bitMask_0 = bitMask_0 or 0x1
        TraktUserStats(
          bitMask_0,
          rating
        )
      } else {
        var rating : kotlin.Int = 0
        // The loop ends at DECODE_DONE, and any index except 0 throws UnknownFieldException; a
        // repeated rating keeps the last value read, while empty input exits at once and hands the
        // constructor rating 0 with mask 0.
        mainLoop@while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@mainLoop
            0 -> {
              rating = decodeIntElement(descriptor, 0)
              bitMask_0 = bitMask_0 or 0x1
            }
            else -> throw kotlinx.serialization.UnknownFieldException(index)
          }
        }
        TraktUserStats(
          bitMask_0,
          rating
        )
      }
    }
    return _result
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktUserStats) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      // Rating is required, so it is always written, even when it equals 0.
      encodeIntElement(descriptor, 0, value.rating)
    }
  }
}
