/*
 * Converts TraktSyncResponse values to and from a kotlinx.serialization format as four optional
 * keys. "added", "existing" and "deleted" each hold a nullable object handled by the
 * TraktSyncStats serializer, and "not_found" holds a nullable object handled by the
 * TraktSyncErrors serializer. Deserialize reads whichever keys are present into locals, records
 * them in a bit mask and passes the mask and values to the TraktSyncResponse constructor.
 * Serialize writes each key only when it has a value or the encoder asks for defaults. No element
 * here is required, so an input with no keys reaches the constructor with a mask of 0 and four
 * nulls.
 */
package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlinx.serialization.builtins.nullable

import models.TraktSyncErrors
import models.TraktSyncResponse
import models.TraktSyncStats

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `TraktSyncResponse$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktSyncResponse> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    val serialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncResponse", `TraktSyncResponse$$serializer`, 4)
    serialDescriptor.addElement(name = "added", isOptional = true)
    serialDescriptor.addElement(name = "existing", isOptional = true)
    serialDescriptor.addElement(name = "deleted", isOptional = true)
    // "not_found" is element 3 and is carried by the notFound property; the four addElement calls
    // must match the count of 4 passed above.
    serialDescriptor.addElement(name = "not_found", isOptional = true)
    descriptor = serialDescriptor
  }

  /**
   * Indices 0 to 2 reuse the same stats serializer and the errors serializer sits at index 3,
   * matching the descriptor order.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(`TraktSyncStats$$serializer`.nullable, `TraktSyncStats$$serializer`.nullable,
      `TraktSyncStats$$serializer`.nullable, `TraktSyncErrors$$serializer`.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktSyncResponse {
    val descriptor = this@`TraktSyncResponse$$serializer`.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    val shouldDecode = compositeDecoder.decodeSequentially()
    // For a body holding only added and not_found, bits 0 and 3 are set and the mask ends as
    // 0b1001, which is 9.
    var seenMask = 0
    var added: TraktSyncStats? = null
    var existing: TraktSyncStats? = null
    var deleted: TraktSyncStats? = null
    var notFound: TraktSyncErrors? = null
    // In this in-order branch every element is read and every bit is set, so the mask here always
    // ends as 0b1111.
    if (shouldDecode) {
      added = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, `TraktSyncStats$$serializer`, null)
      seenMask = seenMask or 0b1
      existing = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, `TraktSyncStats$$serializer`, null)
      seenMask = seenMask or 0b10
      deleted = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, `TraktSyncStats$$serializer`, null)
      seenMask = seenMask or 0b100
      notFound = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
          `TraktSyncErrors$$serializer`, null)
      seenMask = seenMask or 0b1000
    } else {
      var done = false
      while (!done) {
        val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)
        // Keys arrive in input order; -1 ends the loop and any index above 3 throws
        // UnknownFieldException.
        when (decodedIndex) {
          -1 -> done = true
          0 -> {
            added = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, `TraktSyncStats$$serializer`, added)
            seenMask = seenMask or 0b1
          }
          1 -> {
            existing = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, `TraktSyncStats$$serializer`, existing)
            seenMask = seenMask or 0b10
          }
          2 -> {
            deleted = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, `TraktSyncStats$$serializer`, deleted)
            seenMask = seenMask or 0b100
          }
          3 -> {
            notFound = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, `TraktSyncErrors$$serializer`, notFound)
            seenMask = seenMask or 0b1000
          }
          else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The values follow the mask in descriptor order, and any of them may be null because every
    // element is optional.
    return TraktSyncResponse(seenMask, added, existing, deleted, notFound)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktSyncResponse) {
    val descriptor = this@`TraktSyncResponse$$serializer`.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // Each of the four elements follows the same rule: under default settings a null value is
    // omitted, so a response with nothing set encodes as an empty structure.
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.added != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, `TraktSyncStats$$serializer`, value.added)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.existing != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, `TraktSyncStats$$serializer`, value.existing)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.deleted != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, `TraktSyncStats$$serializer`, value.deleted)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.notFound != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, `TraktSyncErrors$$serializer`, value.notFound)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
