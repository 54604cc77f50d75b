/*
 * Reads and writes a TraktSyncShow as a six-field structure: ids, rating, watched_at,
 * collected_at, rated_at and a nullable list of seasons. init fixes the field order in the
 * descriptor, and the decode and encode calls refer to fields by those indices. deserialize
 * gathers the values into locals and a bit mask of the keys it read, then hands both to the
 * TraktSyncShow constructor. serialize writes ids every time and writes each other field only when
 * it is non-null or the format asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.TraktItemIds
import models.TraktSyncSeason
import models.TraktSyncShow

@Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object TraktSyncShowSerializer : GeneratedSerializer<TraktSyncShow> {
  /**
   * Built once in init and shared by both directions, so its element order must match the indices
   * used in deserialize and serialize.
   */
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncShow",
        this, 6)
    // ids is the one element not flagged optional; every other key may be missing from the input.
    serialDesc.addElement("ids", false)
    serialDesc.addElement("rating", true)
    serialDesc.addElement("watched_at", true)
    serialDesc.addElement("collected_at", true)
    serialDesc.addElement("rated_at", true)
    serialDesc.addElement("seasons", true)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = TraktSyncShow.childSerializers
    // The seasons entry wraps the list serializer taken from TraktSyncShow.childSerializers in
    // nullable, so the reported element type admits null, consistent with the nullable decode and
    // encode of index 5.
    return arrayOf(TraktItemIdsSerializer, IntSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable,
        (serializers[5] as KSerializer<List<TraktSyncSeason>>).nullable)
  }

  public override fun deserialize(decoder: Decoder): TraktSyncShow {
    val dec = decoder.beginStructure(descriptor)
    val serializers = TraktSyncShow.childSerializers
    // Collects one bit per element read; for example, keys ids and seasons give 1 or 32 = 33.
    var bitMask0 = 0
    var local0: TraktItemIds? = null
    var local1: Int? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: List<TraktSyncSeason>? = null
    // Sequential formats hand over all six elements in order, so this branch reads them directly.
    if (dec.decodeSequentially()) {
      local0 = dec.decodeSerializableElement(descriptor, 0, TraktItemIdsSerializer, null)
      // 63 sets all six low bits at once, since every element is read in this branch.
      bitMask0 = bitMask0 or 63
      local1 = dec.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
      local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
      local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
      local4 = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
      // Unlike the season episodes list, seasons is read with the nullable call, so an explicit
      // null in the input is kept as null.
      local5 = dec.decodeNullableSerializableElement(descriptor, 5,
          serializers[5] as DeserializationStrategy<List<TraktSyncSeason>?>, null)
    } else {
      // Without sequential decoding, keys are taken one by one in whatever order the input has
      // them, stopping at DECODE_DONE; an index with no matching case throws
      // UnknownFieldException.
      exitLoop@ while (true) {
        val idx = dec.decodeElementIndex(descriptor)
        when (idx) {
          CompositeDecoder.DECODE_DONE -> break@exitLoop
          0 -> {
            // Passing the current value lets a repeated key be decoded against what was read
            // before.
            local0 = dec.decodeSerializableElement(descriptor, 0, TraktItemIdsSerializer, local0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            local1 = dec.decodeNullableSerializableElement(descriptor, 1, IntSerializer, local1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
                local2)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
                local3)
            bitMask0 = bitMask0 or 8
          }
          4 -> {
            local4 = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
                local4)
            bitMask0 = bitMask0 or 16
          }
          5 -> {
            local5 = dec.decodeNullableSerializableElement(descriptor, 5,
                serializers[5] as DeserializationStrategy<List<TraktSyncSeason>?>, local5)
            bitMask0 = bitMask0 or 32
          }
          else -> throw UnknownFieldException(idx)
        }
      }
    }
    dec.endStructure(descriptor)
    // Missing keys leave their locals null and their mask bits clear; the constructor receives
    // both.
    return TraktSyncShow(bitMask0, local0, local1, local2, local3, local4, local5)
  }

  public override fun serialize(encoder: Encoder, `value`: TraktSyncShow): Unit {
    val output = encoder.beginStructure(descriptor)
    val serializers = TraktSyncShow.childSerializers
    // ids is always written, as the descriptor treats it as required.
    output.encodeSerializableElement(descriptor, 0, TraktItemIdsSerializer, value.ids)
    // Each optional field is written when the format encodes defaults or when it holds a value;
    // with defaults off, a show with watchedAt = null and rating = 7 yields rating but no
    // watched_at.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.rating != null)
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.rating)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.watchedAt != null)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.watchedAt)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.collectedAt != null)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer,
            value.collectedAt)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.ratedAt != null)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.ratedAt)
    // seasons is skipped when null but written when it is an empty list, since the test is against
    // null only.
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.seasons != null)
        output.encodeNullableSerializableElement(descriptor, 5,
            serializers[5] as SerializationStrategy<List<TraktSyncSeason>>, value.seasons)
    // Ends the object opened by beginStructure.
    output.endStructure(descriptor)
  }
}
