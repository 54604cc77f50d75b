/*
 * Converts AllDebridMagnetStatusWrapper to and from a structure with one optional element,
 * magnets, and hands that element's content to AllDebridMagnetStatus$$serializer. deserialize
 * fills a local value and a presence bit, then calls the wrapper's two-argument constructor.
 * serialize writes magnets only when the format asks for defaults or the value differs from a new
 * AllDebridMagnetStatus(). Both methods open the structure with beginStructure and close it with
 * endStructure.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.resolve.alldebrid

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.AllDebridMagnetStatus
import unnamed.AllDebridMagnetStatusWrapper

object `AllDebridMagnetStatusWrapper$$serializer` : GeneratedSerializer<AllDebridMagnetStatusWrapper> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.resolve.alldebrid.AllDebridMagnetStatusWrapper",
          this, 1)
        .apply {
          // Element 0 is marked optional, so the descriptor reports that input may leave magnets
          // out.
          addElement("magnets", isOptional = true)
        }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(`AllDebridMagnetStatus$$serializer`)

  override fun deserialize(decoder: Decoder): AllDebridMagnetStatusWrapper {
    val descriptor = descriptor
    var bitMask0 = 0
    var local0: AllDebridMagnetStatus? = null
    val input = decoder.beginStructure(descriptor)
    // A decoder that reads every element in declared order skips the index loop, reads magnets
    // directly and sets bit 0.
    if (input.decodeSequentially()) {
      bitMask0 = bitMask0 or 0x00000001
      local0 = input.decodeSerializableElement(descriptor, 0, `AllDebridMagnetStatus$$serializer`)
    } else {
      var flag = true
      while (flag) {
        // Otherwise indices arrive until DECODE_DONE. Index 0 sets bit 0, and any other index
        // fails with UnknownFieldException.
        when (val index = input.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            bitMask0 = bitMask0 or 0x00000001
            // The earlier value is passed in, so a repeated magnets key reaches the element
            // serializer together with what was read before.
            local0 = input.decodeSerializableElement(descriptor, 0, `AllDebridMagnetStatus$$serializer`,
                local0)
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // bitMask0 is 1 when magnets was read. It is 0 when magnets was absent, and then local0 is
    // still null.
    return AllDebridMagnetStatusWrapper(bitMask0,
        local0)
  }

  override fun serialize(encoder: Encoder, value: AllDebridMagnetStatusWrapper) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) ||
        value.magnets != AllDebridMagnetStatus()) {
      output.encodeSerializableElement(descriptor, 0, `AllDebridMagnetStatus$$serializer`,
          value.magnets)
    }
    output.endStructure(descriptor)
  }
}
