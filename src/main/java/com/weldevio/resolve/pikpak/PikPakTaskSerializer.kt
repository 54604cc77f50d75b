/*
 * Converts PikPakTask values to and from kotlinx.serialization's encoder and decoder under the
 * serial name set in the descriptor. The descriptor defines five optional elements, and indices 0
 * to 4 must stay aligned across the descriptor, childSerializers, serialize and deserialize.
 * Encoding skips an element that holds its default (an empty string, or zero for progress) unless
 * the encoder asks for defaults. Decoding collects whichever elements arrive, records each one in
 * a bit mask, and passes that mask to the PikPakTask constructor along with the values.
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

import unnamed.PikPakTask

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object `PikPakTask$$serializer`: GeneratedSerializer<PikPakTask> {
  /**
   * Every element is optional, so input that lacks any of these keys still decodes; the serial
   * name file_id is bound to the fileId property at index 4.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.weldevio.resolve.pikpak.PikPakTask", this, 5).apply {
      addElement("id", true)
      addElement("name", true)
      addElement("phase", true)
      addElement("progress", true)
      addElement("file_id", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    // Order mirrors the descriptor: three strings, then Int for progress at index 3, then a string
    // for file_id.
    return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, Int.serializer(), stringSerializer)
  }
  
  override fun serialize(encoder: Encoder, value: PikPakTask) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") output.encodeStringElement(descriptor, 0, value.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != "") output.encodeStringElement(descriptor, 1, value.name)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.phase != "") output.encodeStringElement(descriptor, 2, value.phase)
    // Example: with defaults not requested, a task with progress 0 and only a non-empty id writes
    // just element 0; with progress 40 it also writes element 3.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.progress != 0) output.encodeIntElement(descriptor, 3, value.progress)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.fileId != "") output.encodeStringElement(descriptor, 4, value.fileId)
    output.endStructure(descriptor)
  }
  
  override fun deserialize(decoder: Decoder): PikPakTask {
    // Bit i is set once element i has been read
    var seen: Int = 0
    var id: String? = null
    var name: String? = null
    var phase: String? = null
    var progress: Int = 0
    var fileId: String? = null
    val input = decoder.beginStructure(descriptor)
    // In sequential mode the decoder guarantees that all elements come in descriptor order, so
    // each one is read exactly once with no index lookups.
    if (input.decodeSequentially())
    { id = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
      name = input.decodeStringElement(descriptor, 1).also{ seen = seen.or(2) }
      phase = input.decodeStringElement(descriptor, 2).also{ seen = seen.or(4) }
      progress = input.decodeIntElement(descriptor, 3).also{ seen = seen.or(8) }
      fileId = input.decodeStringElement(descriptor, 4).also{ seen = seen.or(16) }
    } else 
    { var readMore: Boolean = true
      while (readMore) {
        // Here indices may come in any order or repeat, and a repeated index overwrites the
        // earlier value and sets the same bit again.
        val decodedIndex: Int = input.decodeElementIndex(descriptor)
        if (decodedIndex == CompositeDecoder.DECODE_DONE) readMore = false else 
        {
          when (decodedIndex) {
            0 -> id = input.decodeStringElement(descriptor, 0).also{ seen = seen.or(1) }
            1 -> name = input.decodeStringElement(descriptor, 1).also{ seen = seen.or(2) }
            2 -> phase = input.decodeStringElement(descriptor, 2).also{ seen = seen.or(4) }
            3 -> progress = input.decodeIntElement(descriptor, 3).also{ seen = seen.or(8) }
            4 -> fileId = input.decodeStringElement(descriptor, 4).also{ seen = seen.or(16) }
            else -> throw UnknownFieldException(decodedIndex)
          }
        }
      }
    }
    input.endStructure(descriptor)
    // Example: input carrying only name and progress gives seen = 2 or 8 = 10, while id, phase and
    // fileId stay null.
    return PikPakTask(seen, progress, id, name, phase, fileId)
  }
  
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
