/*
 * Converts TraktSyncMovie values to and from a kotlinx.serialization format as a five-key
 * structure: an "ids" object handled by the TraktItemIds serializer, a nullable integer "rating"
 * and three nullable strings for the watched, collected and rated times. The descriptor built once
 * in init fixes each key's index, and deserialize, serialize and childSerializers all address
 * elements by those same indices 0 to 4. Reading fills local variables and a bit mask of the keys
 * that were present, then hands both to the TraktSyncMovie constructor. Writing always emits ids
 * and emits the other keys only when they are non-null or the encoder asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlin.DeprecationLevel
import kotlinx.serialization.builtins.nullable

import models.TraktItemIds
import models.TraktSyncMovie

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
public object `TraktSyncMovie$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktSyncMovie> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    val serialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncMovie", `TraktSyncMovie$$serializer`, 5)
    // Element order sets the indices, so ids is 0 and rated_at is 4; the count of 5 passed above
    // must equal the number of elements added here.
    serialDescriptor.addElement(name = "ids", isOptional = false)
    serialDescriptor.addElement(name = "rating", isOptional = true)
    serialDescriptor.addElement(name = "watched_at", isOptional = true)
    serialDescriptor.addElement(name = "collected_at", isOptional = true)
    serialDescriptor.addElement(name = "rated_at", isOptional = true)
    descriptor = serialDescriptor
  }

  /**
   * Index i of this array is the serializer for descriptor element i, so its order must match the
   * addElement calls; the four optional elements use nullable wrappers because null stands for an
   * absent value.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(`TraktItemIds$$serializer`, kotlinx.serialization.internal.IntSerializer.nullable,
      kotlinx.serialization.internal.StringSerializer.nullable,
      kotlinx.serialization.internal.StringSerializer.nullable,
      kotlinx.serialization.internal.StringSerializer.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktSyncMovie {
    val descriptor = this@`TraktSyncMovie$$serializer`.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    // A format returns true here only when it promises every element in descriptor order, which
    // lets the first branch read indices 0 to 4 straight through without asking for keys.
    val shouldDecode = compositeDecoder.decodeSequentially()
    // Bit i is set once element i has been read; input holding only ids and watched_at ends with a
    // mask of 0b101, which is 5.
    var seenMask = 0
    var ids: TraktItemIds? = null
    var rating: kotlin.Int? = null
    var watchedAt: kotlin.String? = null
    var collectedAt: kotlin.String? = null
    var ratedAt: kotlin.String? = null
    if (shouldDecode) {
      ids = compositeDecoder.decodeSerializableElement(descriptor, 0, `TraktItemIds$$serializer`, null)
      seenMask = seenMask or 0b1
      rating = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.IntSerializer, null)
      seenMask = seenMask or 0b10
      watchedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, null)
      seenMask = seenMask or 0b100
      collectedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer, null)
      seenMask = seenMask or 0b1000
      ratedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer, null)
      seenMask = seenMask or 0b10000
    } else {
      var done = false
      while (!done) {
        // Yields the index of the next key present in the input, or -1 once the structure has no
        // more keys, which ends the loop; any other index is rejected as an unknown field.
        val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)
        when (decodedIndex) {
          -1 -> done = true
          0 -> {
            // The value read so far is passed as the previous value, so a repeated key is decoded
            // again and the later result replaces the earlier one in the local.
            ids = compositeDecoder.decodeSerializableElement(descriptor, 0, `TraktItemIds$$serializer`, ids)
            seenMask = seenMask or 0b1
          }
          1 -> {
            rating = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.IntSerializer, rating)
            seenMask = seenMask or 0b10
          }
          2 -> {
            watchedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, watchedAt)
            seenMask = seenMask or 0b100
          }
          3 -> {
            collectedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer, collectedAt)
            seenMask = seenMask or 0b1000
          }
          4 -> {
            ratedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer, ratedAt)
            seenMask = seenMask or 0b10000
          }
          else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
        }
      }
    }
    // Closes the structure opened by beginStructure, and must run after all elements are read.
    compositeDecoder.endStructure(descriptor)
    // The seen-fields mask lets the model check required fields itself
    return TraktSyncMovie(seenMask, ids, rating, watchedAt, collectedAt, ratedAt)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktSyncMovie) {
    val descriptor = this@`TraktSyncMovie$$serializer`.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // ids is written unconditionally because its element is not optional.
    compositeEncoder.encodeSerializableElement(descriptor, 0, `TraktItemIds$$serializer`, value.ids)
    // Under default encoder settings a null rating is left out entirely, and a reader that then
    // finds no key keeps its local null, so the round trip still yields null.
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.rating != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.IntSerializer, value.rating)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.watchedAt != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, value.watchedAt)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.collectedAt != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer, value.collectedAt)
    }
    if(compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.ratedAt != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer, value.ratedAt)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
