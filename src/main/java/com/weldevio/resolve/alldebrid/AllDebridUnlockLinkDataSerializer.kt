/*
 * Converts AllDebridUnlockLinkData to and from a structure of three optional elements: an Int,
 * delayed, and two Strings, link and filename. deserialize reads them into locals while setting
 * one presence bit for each, then passes the mask and values to the constructor. serialize writes
 * an element only when the format asks for defaults or the value differs from the one it is
 * compared against. No nested serializers are involved, so primitive element calls are used
 * throughout.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.resolve.alldebrid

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
import unnamed.AllDebridUnlockLinkData

object `AllDebridUnlockLinkData$$serializer` : GeneratedSerializer<AllDebridUnlockLinkData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.resolve.alldebrid.AllDebridUnlockLinkData",
          this, 3)
        .apply {
          addElement("delayed", isOptional = true)
          addElement("link", isOptional = true)
          addElement("filename", isOptional = true)
        }

  /**
   * The order must match the elements added to the descriptor: index 0 is the Int, and indices 1
   * and 2 are Strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    String.serializer()
  )

  override fun deserialize(decoder: Decoder): AllDebridUnlockLinkData {
    val descriptor = descriptor
    var bitMask0 = 0
    // local0 starts at 0 because an Int cannot hold null. Only bit 0 tells an absent delayed from
    // a delayed read as 0.
    var local0 = 0
    var local1: String? = null
    var local2: String? = null
    val input = decoder.beginStructure(descriptor)
    // Sequential decoding reads all three elements in order and sets the mask to 0x7.
    if (input.decodeSequentially()) {
      bitMask0 = bitMask0 or 0x00000001
      local0 = input.decodeIntElement(descriptor, 0)
      bitMask0 = bitMask0 or 0x00000002
      local1 = input.decodeStringElement(descriptor, 1)
      bitMask0 = bitMask0 or 0x00000004
      local2 = input.decodeStringElement(descriptor, 2)
    } else {
      var flag = true
      while (flag) {
        // Keyed decoding sets bits as indices arrive. Input with only link and filename gives
        // bitMask0 = 0x2 | 0x4 = 6 and leaves local0 at 0. A repeated key simply overwrites its
        // local.
        when (val index = input.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            bitMask0 = bitMask0 or 0x00000001
            local0 = input.decodeIntElement(descriptor, 0)
          }
          1 -> {
            bitMask0 = bitMask0 or 0x00000002
            local1 = input.decodeStringElement(descriptor, 1)
          }
          2 -> {
            bitMask0 = bitMask0 or 0x00000004
            local2 = input.decodeStringElement(descriptor, 2)
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // local1 and local2 stay null for elements that never appeared, and their bits stay clear.
    return AllDebridUnlockLinkData(bitMask0, local0, local1, local2)
  }

  override fun serialize(encoder: Encoder, value: AllDebridUnlockLinkData) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // When defaults are not encoded, a value with delayed 0 has no delayed element in the output
    // at all.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.delayed != 0) {
      output.encodeIntElement(descriptor, 0, value.delayed)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.link != "") {
      output.encodeStringElement(descriptor, 1, value.link)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.filename != "") {
      output.encodeStringElement(descriptor, 2, value.filename)
    }
    output.endStructure(descriptor)
  }
}
