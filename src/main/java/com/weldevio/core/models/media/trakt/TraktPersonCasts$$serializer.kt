/*
 * Converts CastCreditsPage<T> to and from a structure with one required element, "cast", a list of
 * T, for any element type. The serializer for T is supplied when the class is built and is wrapped
 * in a new ArrayListSerializer at each use, in childSerializers, deserialize and serialize alike.
 * Decoding marks in a one-bit mask whether "cast" arrived; encoding always writes it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.CastCreditsPage

/**
 * typeSerial0 handles each list item. typeParametersSerializers reports the same instance, so the
 * format can see which T this serializer was built for.
 */
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN) class `TraktPersonCasts$$serializer`<T>(
          private val typeSerial0: KSerializer<T>) 
  : GeneratedSerializer<CastCreditsPage<T>> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktPersonCasts", this, 1).apply {
    // false makes "cast" required, so serialize writes it with no default check.
    addElement("cast", false)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return arrayOf(typeSerial0)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(ArrayListSerializer(typeSerial0))

  }

  override fun deserialize(decoder: Decoder): CastCreditsPage<T> {
    val serialClassDesc = descriptor
    var input = decoder
    var output: CompositeDecoder = input.beginStructure(serialClassDesc)
    var cast: List<T>? = null
    // Bit 0 is set once the required "cast" element was read
    var seenMask = 0
    // If "cast" never arrives, the mask stays at 0 and the constructor receives a null list along
    // with it.
    if (output.decodeSequentially()) {
      seenMask = 1
      cast = output.decodeSerializableElement(serialClassDesc, 0, ArrayListSerializer(typeSerial0), cast)

    } else {
      var readElement = true
      while (readElement) {
        // Any index other than DECODE_DONE or 0 raises UnknownFieldException.
        val index = output.decodeElementIndex(serialClassDesc)
        when (index) {
          CompositeDecoder.DECODE_DONE -> readElement = false
          
          0 -> {
            cast = output.decodeSerializableElement(serialClassDesc, 0, ArrayListSerializer(typeSerial0), cast)
            seenMask = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    output.endStructure(serialClassDesc)
    return CastCreditsPage(seenMask, cast)

  }

  override fun serialize(encoder: Encoder, value: CastCreditsPage<T>) {
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    val typeSerial0 = this.typeSerial0
    val companion0 = CastCreditsPage.Companion
      // The list is always written, even when it is empty, because the element is required.
      output.encodeSerializableElement(serialDesc, 0, ArrayListSerializer(typeSerial0), value.cast)
    output.endStructure(serialDesc)
  }
}
