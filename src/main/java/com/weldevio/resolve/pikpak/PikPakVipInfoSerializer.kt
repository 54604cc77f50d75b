/*
 * Converts PikPakVipInfoResponse, made of three optional strings (type, status, expire), to and
 * from kotlinx.serialization's encoder and decoder. Indices 0 to 2 are shared by the descriptor,
 * childSerializers, serialize and deserialize, so reordering any one of them means reordering all
 * of them. Encoding leaves out empty strings unless the encoder asks for defaults. Decoding fills
 * whichever fields arrive and hands the constructor a presence mask in which bit i stands for
 * element i.
 */
package com.weldevio.resolve.pikpak

import kotlin.DeprecationLevel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import unnamed.PikPakVipInfoResponse

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object `PikPakVipInfoResponse$$serializer`: GeneratedSerializer<PikPakVipInfoResponse> {
  /**
   * All three elements are optional, so a response that omits any of them still decodes, leaving
   * the missing fields null.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.weldevio.resolve.pikpak.PikPakVipInfoResponse", this, 3).apply {
      addElement("type", true)
      addElement("status", true)
      addElement("expire", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    // One String serializer instance fills all three slots, since every element is a string.
    return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer)
  }
  
  override fun serialize(encoder: Encoder, value: PikPakVipInfoResponse) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != "") output.encodeStringElement(descriptor, 0, value.type)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.status != "") output.encodeStringElement(descriptor, 1, value.status)
    // Example: with defaults off, type "" and a non-empty status and expire write only elements 1
    // and 2.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.expire != "") output.encodeStringElement(descriptor, 2, value.expire)
    output.endStructure(descriptor)
  }
  
  override fun deserialize(decoder: Decoder): PikPakVipInfoResponse {
    var type: String? = null
    var status: String? = null
    var expire: String? = null
    var seen: Int = 0
    val input = decoder.beginStructure(descriptor)
    // The sequential branch is taken only when the decoder guarantees that every element comes in
    // order, so each one is read once.
    if (input.decodeSequentially())
    { type = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
      status = input.decodeStringElement(descriptor, 1).also{ seen = seen.or(2) }
      expire = input.decodeStringElement(descriptor, 2).also{ seen = seen.or(4) }
    } else 
    { var readMore: Boolean = true
      while (readMore) {
        // Non-sequential input may list elements in any order, and an unexpected index reaches the
        // else branch and throws UnknownFieldException.
        val decodedIndex: Int = input.decodeElementIndex(descriptor)
        if (decodedIndex == CompositeDecoder.DECODE_DONE) readMore = false else 
        {
          when (decodedIndex) {
            0 -> type = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
            1 -> status = input.decodeStringElement(descriptor, 1).also{ seen = seen.or(2) }
            2 -> expire = input.decodeStringElement(descriptor, 2).also{ seen = seen.or(4) }
            else -> throw UnknownFieldException(decodedIndex)
          }
        }
      }
    }
    input.endStructure(descriptor)
    // Example: input with only status and expire gives seen = 2 or 4 = 6, and type stays null.
    return PikPakVipInfoResponse(seen, type, status, expire)
  }
  
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
