/*
 * Converts TraktSyncPerson values to and from a kotlinx.serialization format as a two-key
 * structure: a required "ids" object handled by the TraktPersonIds serializer and an optional
 * nullable "name" string. It follows the same path as the movie serializer. The init-built
 * descriptor fixes indices 0 and 1, and deserialize collects values and a presence mask before
 * calling the constructor. Serialize writes ids always and writes name only when needed.
 */
package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlinx.serialization.builtins.nullable

import models.TraktPersonIds
import models.TraktSyncPerson

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `TraktSyncPerson$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktSyncPerson> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    val serialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncPerson", `TraktSyncPerson$$serializer`, 2)
    serialDescriptor.addElement(name = "ids", isOptional = false)
    serialDescriptor.addElement(name = "name", isOptional = true)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(`TraktPersonIds$$serializer`, kotlinx.serialization.internal.StringSerializer.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktSyncPerson {
    val descriptor = this@`TraktSyncPerson$$serializer`.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    val shouldDecode = compositeDecoder.decodeSequentially()
    // Bit 0 marks ids and bit 1 marks name, so input holding only ids gives a mask of 1 and input
    // with both gives 3.
    var seenMask = 0
    var ids: TraktPersonIds? = null
    var name: kotlin.String? = null
    if (shouldDecode) {
      ids = compositeDecoder.decodeSerializableElement(descriptor, 0, `TraktPersonIds$$serializer`, null)
      seenMask = seenMask or 0b1
      name = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, null)
      seenMask = seenMask or 0b10
    } else {
      var done = false
      while (!done) {
        // Keys arrive in input order; -1 ends the loop and any index other than 0 or 1 throws.
        val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)
        when (decodedIndex) {
          -1 -> done = true
          0 -> {
            ids = compositeDecoder.decodeSerializableElement(descriptor, 0, `TraktPersonIds$$serializer`, ids)
            seenMask = seenMask or 0b1
          }
          1 -> {
            // The current name is passed as the previous value, so a duplicate name key is read
            // again and the last one is kept.
            name = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, name)
            seenMask = seenMask or 0b10
          }
          else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The seen-fields mask lets the model check required fields itself
    return TraktSyncPerson(seenMask, ids, name)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktSyncPerson) {
    val descriptor = this@`TraktSyncPerson$$serializer`.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, `TraktPersonIds$$serializer`, value.ids)
    // name is written when it is non-null, or when the encoder wants default values written, in
    // which case a null name is written explicitly.
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, value.name)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
