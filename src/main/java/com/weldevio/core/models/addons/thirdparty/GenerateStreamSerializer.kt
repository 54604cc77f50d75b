/*
 * Converts a request that carries one optional, nullable link string to and from any
 * kotlinx.serialization format, describing it as a one-element structure whose single element is
 * named link. Decoding reads the link either in one sequential pass or by index lookup, records in
 * a bitmask whether it appeared, and passes both to the request constructor. Encoding writes the
 * link only when it is non-null or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.core.models.addons.thirdparty

import kotlin.DeprecationLevel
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

import models.GenerateRequest

@kotlin.Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
public object `GenerateStream$$serializer` : GeneratedSerializer<GenerateRequest> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.GenerateStream", this, 1).apply {
        addElement("link", isOptional = true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
  )

  override fun deserialize(decoder: Decoder): GenerateRequest {
    val dec = decoder.beginStructure(descriptor)
    var index = 0
    var link: String? = null
    // Formats that answer true here skip index lookups, so element 0 is read directly, with null
    // as the previous value because nothing was read before.
    if (dec.decodeSequentially()) {
      // Sequential formats deliver every element in order, so all of them count as seen.
      link = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
      index = 1
    } else {
      // Keyed formats report elements by index until DECODE_DONE; any index other than 0 has no
      // place in this descriptor and raises UnknownFieldException.
      loop@ while (true) {
        when (val elementIndex = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            link = dec.decodeNullableSerializableElement(descriptor, 0,
                String.serializer(), link)
            // Sets bit 0, so the mask becomes 1 once link has been read, even if the decoded value
            // was null; it stays 0 when the key never appears.
            index = index or (1 shl 0)
          }
          else -> throw UnknownFieldException(elementIndex)
        }
      }
    }
    dec.endStructure(descriptor)
    return GenerateRequest(
      seen0 = index,
      link = link,
    )
  }

  override fun serialize(encoder: Encoder, `value`: GenerateRequest) {
    val enc = encoder.beginStructure(descriptor)
    // A null link is written only when the encoder asks for default values; otherwise the element
    // is left out entirely.
    if (enc.shouldEncodeElementDefault(descriptor, 0) || value.link != null) {
      enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.link)
    }
    enc.endStructure(descriptor)
  }
}
