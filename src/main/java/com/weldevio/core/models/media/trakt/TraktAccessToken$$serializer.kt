/*
 * Maps TokenResponse to and from a five-element structure, with every element marked optional in
 * the descriptor. The elements are the nullable strings access_token, token_type and
 * refresh_token, the nullable Int expires_in, and the non-null string scope. Decoding fills five
 * locals and a five-bit mask of which elements appeared, then gives both to the TokenResponse
 * constructor. Encoding writes each nullable element only when it is non-null, and writes scope
 * only when it is not empty. If the encoder asks for default values, every element is written.
 * Serial names are snake_case while the Kotlin properties are camelCase.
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
import trakt.TokenResponse

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktAccessToken$$serializer` : GeneratedSerializer<TokenResponse> {
  /**
   * Indices 0 to 4 follow this order, and the decode branches and encode calls all refer to them.
   */
  private val serialDescriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAccessToken", this, 5).also {
    it.addElement("access_token", true)
    it.addElement("token_type", true)
    it.addElement("expires_in", true)
    it.addElement("refresh_token", true)
    it.addElement("scope", true)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer()
  )

  public override val descriptor: SerialDescriptor
    get() = serialDescriptor

  public override fun deserialize(decoder: Decoder): TokenResponse {
    val serialDescriptor = serialDescriptor
    val seq = decoder.beginStructure(serialDescriptor)
    var bitMask0:Int
    var local0:String? = null
    var local1:String? = null
    var local2:Int? = null
    var local3:String? = null
    var local4:String? = null
    // Sequential decoding supplies all five elements in order, so the mask is 31, with bits 0x1
    // through 0x10 all set.
    if (seq.decodeSequentially()) {
      local0 = seq.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), null)
      local1 = seq.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), null)
      local2 = seq.decodeNullableSerializableElement(serialDescriptor, 2, Int.serializer(), null)
      local3 = seq.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), null)
      // scope is the only element read as a plain string; the other four go through nullable
      // decoding, so an explicit null is accepted for them.
      local4 = seq.decodeStringElement(serialDescriptor, 4)
      bitMask0 = 31
    } else {
      var continueLoop = true
      bitMask0 = 0
      while (continueLoop) {
        // Each branch ORs in the bit for its index. For example, reading only access_token and
        // expires_in gives 0x1 or 0x4 = 5.
        when(val fieldIndex = seq.decodeElementIndex(serialDescriptor)) {
          -1 ->
            continueLoop = false
          0 -> {
            local0 = seq.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
                local0)
            bitMask0 = bitMask0.or(0x1)
          }
          1 -> {
            local1 = seq.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(),
                local1)
            bitMask0 = bitMask0.or(0x2)
          }
          2 -> {
            local2 = seq.decodeNullableSerializableElement(serialDescriptor, 2, Int.serializer(),
                local2)
            bitMask0 = bitMask0.or(0x4)
          }
          3 -> {
            local3 = seq.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(),
                local3)
            bitMask0 = bitMask0.or(0x8)
          }
          4 -> {
            local4 = seq.decodeStringElement(serialDescriptor, 4)
            bitMask0 = bitMask0.or(0x10)
          }
          else ->
            throw UnknownFieldException(fieldIndex)
        }
      }
    }
    seq.endStructure(serialDescriptor)
    // Elements that never appeared keep null locals and a clear bit in the mask.
    return TokenResponse(bitMask0, local0, local1, local2, local3, local4)
  }

  public override fun serialize(encoder: Encoder, `value`: TokenResponse) {
    val serialDescriptor = serialDescriptor
    val seq = encoder.beginStructure(serialDescriptor)
    if (seq.shouldEncodeElementDefault(serialDescriptor, 0) || value.accessToken != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(),
          value.accessToken)
    }
    if (seq.shouldEncodeElementDefault(serialDescriptor, 1) || value.tokenType != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.tokenType)
    }
    if (seq.shouldEncodeElementDefault(serialDescriptor, 2) || value.expiresIn != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 2, Int.serializer(), value.expiresIn)
    }
    if (seq.shouldEncodeElementDefault(serialDescriptor, 3) || value.refreshToken != null) {
      seq.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.refreshToken)
    }
    // scope is compared with the empty string rather than null because its type is non-null.
    if (seq.shouldEncodeElementDefault(serialDescriptor, 4) || value.scope != "") {
      seq.encodeStringElement(serialDescriptor, 4, value.scope)
    }
    seq.endStructure(serialDescriptor)
  }
}
