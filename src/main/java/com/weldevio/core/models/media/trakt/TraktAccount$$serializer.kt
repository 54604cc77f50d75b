/*
 * Converts TraktAccount to and from a structure with two optional nullable strings, timezone and
 * cover_image. Decoding collects both values plus a two-bit mask of which keys appeared, and
 * passes them to the TraktAccount constructor. Encoding omits each null value unless the encoder
 * asks for defaults, so when both values are null and defaults are off, neither key is written.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import trakt.TraktAccount

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktAccount$$serializer` : GeneratedSerializer<TraktAccount> {
  /**
   * timezone is index 0 and cover_image is index 1, matching mask bits 0x1 and 0x2.
   */
  private val serialDescriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAccount", this, 2).also {
    it.addElement("timezone", true)
    it.addElement("cover_image", true)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable
  )

  public override val descriptor: SerialDescriptor
    get() = serialDescriptor

  public override fun deserialize(decoder: Decoder): TraktAccount {
    val serialDescriptor = serialDescriptor
    val seq = decoder.beginStructure(serialDescriptor)
    var bitMask0:Int
    var local0:String? = null
    var local1:String? = null
    // Sequential decoders deliver both elements, so the mask is set to 3 without further checks.
    if (seq.decodeSequentially()) {
      local0 = seq.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), null)
      local1 = seq.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), null)
      bitMask0 = 3
    } else {
      var continueLoop = true
      bitMask0 = 0
      while (continueLoop) {
        // -1 ends the loop and any index above 1 throws. For input holding only cover_image, the
        // mask ends as 0x2.
        when(val fieldIndex = seq.decodeElementIndex(serialDescriptor)) {
          -1 ->
            continueLoop = false
          0 -> {
            // A repeated timezone key is decoded again, and the last value read is kept.
            local0 = seq.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                local0)
            bitMask0 = bitMask0.or(0x1)
          }
          1 -> {
            local1 = seq.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(),
                local1)
            bitMask0 = bitMask0.or(0x2)
          }
          else ->
            throw UnknownFieldException(fieldIndex)
        }
      }
    }
    seq.endStructure(serialDescriptor)
    return TraktAccount(bitMask0, local0, local1)
  }

  public override fun serialize(encoder: Encoder, `value`: TraktAccount) {
    val serialDescriptor = serialDescriptor
    val seq = encoder.beginStructure(serialDescriptor)
    // An explicit null is written only when the encoder requests default values; otherwise the key
    // is left out.
    if (seq.shouldEncodeElementDefault(serialDescriptor, 0) || value.timezone != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.timezone)
    }
    if (seq.shouldEncodeElementDefault(serialDescriptor, 1) || value.coverImage != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.coverImage)
    }
    seq.endStructure(serialDescriptor)
  }
}
