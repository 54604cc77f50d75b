/*
 * Reads and writes TraktAccessTokenRequest as five required string elements: client_id,
 * client_secret, redirect_uri, grant_type and code. Encoding writes all five on every call in
 * descriptor order, with no default checks because none of them is optional. Decoding either takes
 * all five sequentially or loops over whatever indices the decoder reports, tracking each one in a
 * bitmask. It then passes the mask and the five possibly null locals to the
 * TraktAccessTokenRequest constructor.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import trakt.TraktAccessTokenRequest

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `TraktAccessTokenRequest$$serializer` : GeneratedSerializer<TraktAccessTokenRequest> {
  /**
   * All five elements are registered with optional set to false, so the descriptor tells formats
   * that each one is expected in the input.
   */
  private val serialDescriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAccessTokenRequest", this, 5).also {
    it.addElement("client_id", false)
    it.addElement("client_secret", false)
    it.addElement("redirect_uri", false)
    it.addElement("grant_type", false)
    it.addElement("code", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer()
  )

  public override val descriptor: SerialDescriptor
    get() = serialDescriptor

  public override fun deserialize(decoder: Decoder): TraktAccessTokenRequest {
    val serialDescriptor = serialDescriptor
    val seq = decoder.beginStructure(serialDescriptor)
    var bitMask0:Int
    var local0:String? = null
    var local1:String? = null
    var local2:String? = null
    var local3:String? = null
    var local4:String? = null
    // The sequential path reads indices 0 to 4 in a fixed order and sets the mask to 31, meaning
    // every element was present.
    if (seq.decodeSequentially()) {
      local0 = seq.decodeStringElement(serialDescriptor, 0)
      local1 = seq.decodeStringElement(serialDescriptor, 1)
      local2 = seq.decodeStringElement(serialDescriptor, 2)
      local3 = seq.decodeStringElement(serialDescriptor, 3)
      local4 = seq.decodeStringElement(serialDescriptor, 4)
      bitMask0 = 31
    } else {
      var continueLoop = true
      bitMask0 = 0
      while (continueLoop) {
        // With a key-driven decoder the elements may come in any order. A missing element leaves
        // its local null and its bit clear, so a request without "code" ends with mask 15
        // (0x1|0x2|0x4|0x8).
        when(val fieldIndex = seq.decodeElementIndex(serialDescriptor)) {
          -1 ->
            continueLoop = false
          0 -> {
            local0 = seq.decodeStringElement(serialDescriptor, 0)
            bitMask0 = bitMask0.or(0x1)
          }
          1 -> {
            local1 = seq.decodeStringElement(serialDescriptor, 1)
            bitMask0 = bitMask0.or(0x2)
          }
          2 -> {
            local2 = seq.decodeStringElement(serialDescriptor, 2)
            bitMask0 = bitMask0.or(0x4)
          }
          3 -> {
            local3 = seq.decodeStringElement(serialDescriptor, 3)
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
    // The constructor receives the mask and then the locals in index order, from client_id first
    // to code last.
    return TraktAccessTokenRequest(bitMask0, local0, local1, local2, local3, local4)
  }

  public override fun serialize(encoder: Encoder, `value`: TraktAccessTokenRequest) {
    val serialDescriptor = serialDescriptor
    val seq = encoder.beginStructure(serialDescriptor)
    // There is no shouldEncodeElementDefault check here, so every field is written, client_secret
    // included.
    seq.encodeStringElement(serialDescriptor, 0, value.clientId)
    seq.encodeStringElement(serialDescriptor, 1, value.clientSecret)
    seq.encodeStringElement(serialDescriptor, 2, value.redirectUri)
    seq.encodeStringElement(serialDescriptor, 3, value.grantType)
    seq.encodeStringElement(serialDescriptor, 4, value.code)
    seq.endStructure(serialDescriptor)
  }
}
