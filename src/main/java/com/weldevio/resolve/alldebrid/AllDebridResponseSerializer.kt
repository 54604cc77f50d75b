/*
 * Converts AllDebridResponse<T> to and from a structure with three optional elements: status, data
 * and error. Each instance serves one concrete T, because data is read and written through the
 * serializer passed to the constructor, while error uses AllDebridError$$serializer. deserialize
 * gathers the three values and a presence mask and passes them to the four-argument constructor.
 * serialize leaves out each element that matches its default unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.resolve.alldebrid

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.AllDebridError
import unnamed.AllDebridResponse

/**
 * Serializer for [AllDebridResponse], built per concrete [T] from the serializer of that type.
 */
class `AllDebridResponse$$serializer`<T>(
  private val typeSerial0: KSerializer<T>,
) :
    GeneratedSerializer<AllDebridResponse<T>> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.resolve.alldebrid.AllDebridResponse", this,
          3)
        .apply {
          addElement("status", isOptional = true)
          addElement("data", isOptional = true)
          addElement("error", isOptional = true)
        }

  /**
   * The cast is needed because nullable is defined only for serializers of non-null types. data
   * and error may both be null, while status may not.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    (typeSerial0 as KSerializer<Any>).nullable,
    `AllDebridError$$serializer`.nullable
  )

  override fun deserialize(decoder: Decoder): AllDebridResponse<T> {
    val descriptor = descriptor
    var bitMask0 = 0
    var local0: String? = null
    var local1: T? = null
    var local2: AllDebridError? = null
    val input = decoder.beginStructure(descriptor)
    // In sequential mode all three elements are read in order, and bits 0x1, 0x2 and 0x4 are all
    // set.
    if (input.decodeSequentially()) {
      bitMask0 = bitMask0 or 0x00000001
      local0 = input.decodeStringElement(descriptor, 0)
      bitMask0 = bitMask0 or 0x00000002
      local1 = input.decodeNullableSerializableElement(descriptor, 1, typeSerial0)
      bitMask0 = bitMask0 or 0x00000004
      local2 = input.decodeNullableSerializableElement(descriptor, 2, `AllDebridError$$serializer`)
    } else {
      var flag = true
      while (flag) {
        // For input holding only status and data, indices 0 and 1 arrive and then DECODE_DONE.
        // That leaves bitMask0 at 0x3 and local2 null.
        when (val index = input.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            bitMask0 = bitMask0 or 0x00000001
            local0 = input.decodeStringElement(descriptor, 0)
          }
          1 -> {
            bitMask0 = bitMask0 or 0x00000002
            // Passing local1 hands any earlier data value to typeSerial0 when the key repeats.
            local1 = input.decodeNullableSerializableElement(descriptor, 1, typeSerial0, local1)
          }
          2 -> {
            bitMask0 = bitMask0 or 0x00000004
            local2 = input.decodeNullableSerializableElement(descriptor, 2,
                `AllDebridError$$serializer`, local2)
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // The mask, not the locals, shows which elements were present. A data element read as an
    // explicit null still sets bit 0x2.
    return AllDebridResponse(bitMask0, local0, local1, local2)
  }

  override fun serialize(encoder: Encoder, value: AllDebridResponse<T>) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // status is written only when the format encodes defaults or status differs from the default
    // compared here. data and error are likewise left out when they are null.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.status != "") {
      output.encodeStringElement(descriptor, 0, value.status)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
      output.encodeNullableSerializableElement(descriptor, 1, typeSerial0, value.data)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.error != null) {
      output.encodeNullableSerializableElement(descriptor, 2, `AllDebridError$$serializer`,
          value.error)
    }
    output.endStructure(descriptor)
  }

  /**
   * Returns the serializer for T given at construction, the same one used for the data element.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial0)
}
