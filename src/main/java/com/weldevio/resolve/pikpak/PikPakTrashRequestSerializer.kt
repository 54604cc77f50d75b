/*
 * Converts PikPakTrashBody, which holds a single list of string ids, to and from
 * kotlinx.serialization's encoder and decoder. The list serializer comes from PikPakTrashBody's
 * cached child-serializer array at index 0. childSerializers, serialize and deserialize all use
 * that same entry, so the array slot and the descriptor index must match. Unlike the optional
 * fields elsewhere in this package, ids is written unconditionally.
 */
package com.weldevio.resolve.pikpak

import kotlin.DeprecationLevel

import kotlinx.serialization.DeserializationStrategy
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

import unnamed.PikPakTrashBody

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object `PikPakTrashBody$$serializer`: GeneratedSerializer<PikPakTrashBody> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.weldevio.resolve.pikpak.PikPakTrashBody", this, 1).apply {
      // The false flag marks ids as required; if the input lacks it, ids stays null and seen stays
      // 0 when they reach the constructor.
      addElement("ids", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(PikPakTrashBody.`$cachedChildSerializers`[0].value as KSerializer<*>)
  }
  
  override fun serialize(encoder: Encoder, value: PikPakTrashBody) {
    val output = encoder.beginStructure(descriptor)
    // The cast is unchecked, which is why the object suppresses UNCHECKED_CAST, and it holds only
    // while slot 0 of the cached array serializes List<String>.
    output.encodeSerializableElement(descriptor, 0, PikPakTrashBody.`$cachedChildSerializers`[0].value as SerializationStrategy<List<String>>, value.ids)
    output.endStructure(descriptor)
  }
  
  override fun deserialize(decoder: Decoder): PikPakTrashBody {
    var ids: List<String>? = null
    var seen: Int = 0
    val input = decoder.beginStructure(descriptor)
    val childSerializers = PikPakTrashBody.`$cachedChildSerializers`
    if (input.decodeSequentially())
    { ids = input.decodeSerializableElement(descriptor, 0, childSerializers[0].value as DeserializationStrategy<List<String>>, null)
      seen = seen.or(1)
    } else 
    { var readMore: Boolean = true
      while (readMore) {
        val decodedIndex: Int = input.decodeElementIndex(descriptor)
        if (decodedIndex == CompositeDecoder.DECODE_DONE) readMore = false else 
        {
          when (decodedIndex) {
            // The current ids is passed as the previous value, so a decoder that merges
            // collections can combine a repeated ids key with the list already read.
            0 -> ids = input.decodeSerializableElement(descriptor, 0, childSerializers[0].value as DeserializationStrategy<List<String>>, ids).also{ seen = seen.or(1) }
            else -> throw UnknownFieldException(decodedIndex)
          }
        }
      }
    }
    input.endStructure(descriptor)
    return PikPakTrashBody(seen, ids)
  }
  
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
