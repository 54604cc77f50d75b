/*
 * Converts PikPakTrashResponse, which carries one optional task_id string, to and from
 * kotlinx.serialization's encoder and decoder. serialize writes task_id only when it is non-empty
 * or when the encoder requests defaults. deserialize reads the field either in one sequential step
 * or through an index loop, and records its presence in bit 0 of a mask that goes to the
 * constructor together with the value.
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

import unnamed.PikPakTrashResponse

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object `PikPakTrashResponse$$serializer`: GeneratedSerializer<PikPakTrashResponse> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.weldevio.resolve.pikpak.PikPakTrashResponse", this, 1).apply {
      // Because the element is optional, a body without task_id decodes with taskId null and seen
      // = 0.
      addElement("task_id", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(String.serializer())
  }
  
  override fun serialize(encoder: Encoder, value: PikPakTrashResponse) {
    val output = encoder.beginStructure(descriptor)
    // An empty taskId counts as the default, so with defaults off a value of "" yields a structure
    // with no elements.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.taskId != "") output.encodeStringElement(descriptor, 0, value.taskId)
    output.endStructure(descriptor)
  }
  
  override fun deserialize(decoder: Decoder): PikPakTrashResponse {
    var taskId: String? = null
    var seen: Int = 0
    val input = decoder.beginStructure(descriptor)
    if (input.decodeSequentially())
    { taskId = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
    } else 
    { var readMore: Boolean = true
      while (readMore) {
        // The loop ends at DECODE_DONE; the descriptor has a single element, so 0 is the only
        // index accepted.
        val decodedIndex: Int = input.decodeElementIndex(descriptor)
        if (decodedIndex == CompositeDecoder.DECODE_DONE) readMore = false else 
        {
          when (decodedIndex) {
            0 -> taskId = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
            else -> throw UnknownFieldException(decodedIndex)
          }
        }
      }
    }
    input.endStructure(descriptor)
    // Example: a body with task_id present gives seen = 1, and one without it gives seen = 0.
    return PikPakTrashResponse(seen, taskId)
  }
  
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
