/*
 * Converts AllDebridUploadMagnetsData to and from a structure with one optional list element,
 * magnets. The list serializer is not built here. It is read from
 * AllDebridUploadMagnetsData.magnetsSerializers at index 0, and each method casts it to the type
 * it needs. deserialize records presence in bit 0 and hands the mask and the list to the
 * constructor. serialize omits the list when it equals an empty list and the format does not ask
 * for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.resolve.alldebrid

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import unnamed.AllDebridUploadMagnetsData
import unnamed.AllDebridUploadMagnetsResult

object `AllDebridUploadMagnetsData$$serializer` : GeneratedSerializer<AllDebridUploadMagnetsData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.resolve.alldebrid.AllDebridUploadMagnetsData",
          this, 1)
        .apply {
          addElement("magnets", isOptional = true)
        }

  /**
   * This comes from the same entry that deserialize and serialize use, so all three agree on how
   * the list is encoded.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    AllDebridUploadMagnetsData.magnetsSerializers[0].value as KSerializer<*>
  )

  override fun deserialize(decoder: Decoder): AllDebridUploadMagnetsData {
    val descriptor = descriptor
    var bitMask0 = 0
    var local0: List<AllDebridUploadMagnetsResult>? = null
    val input = decoder.beginStructure(descriptor)
    if (input.decodeSequentially()) {
      bitMask0 = bitMask0 or 0x00000001
      // In sequential mode the list is read at once, bit 0 is set, and the result is cast back to
      // a nullable list.
      local0 = input.decodeSerializableElement(descriptor, 0, AllDebridUploadMagnetsData.magnetsSerializers[0].value as KSerializer<List<AllDebridUploadMagnetsResult>>) as List<AllDebridUploadMagnetsResult>?
    } else {
      var flag = true
      while (flag) {
        when (val index = input.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            bitMask0 = bitMask0 or 0x00000001
            // A repeated magnets key passes the list read so far to the element serializer.
            local0 = input.decodeSerializableElement(descriptor, 0,
                AllDebridUploadMagnetsData.magnetsSerializers[0].value as KSerializer<List<AllDebridUploadMagnetsResult>>,
                local0)
                as List<AllDebridUploadMagnetsResult>?
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    // bitMask0 is 1 if magnets was present. Otherwise it is 0 and local0 is null.
    return AllDebridUploadMagnetsData(bitMask0, local0)
  }

  override fun serialize(encoder: Encoder, value: AllDebridUploadMagnetsData) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // List equality compares elements, so any empty list counts as the default here and is
    // skipped, while a list with even one result is written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.magnets != emptyList<AllDebridUploadMagnetsResult>()) {
      output.encodeSerializableElement(descriptor, 0,
          AllDebridUploadMagnetsData.magnetsSerializers[0].value as SerializationStrategy<List<AllDebridUploadMagnetsResult>>,
          value.magnets)
    }
    output.endStructure(descriptor)
  }
}
