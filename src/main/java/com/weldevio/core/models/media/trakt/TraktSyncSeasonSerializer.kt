/*
 * Maps a TraktSyncSeason to and from any kotlinx.serialization format as a six-field structure:
 * ids, rating, watched_at, collected_at, rated_at and episodes. The descriptor built in init fixes
 * each field's index, and deserialize and serialize both address fields by that index. When
 * reading, deserialize also builds a bit mask of the indices it read and passes it to the
 * TraktSyncSeason constructor with the values. When writing, serialize always emits ids but skips
 * the other fields while they hold their empty value, unless the format asks for defaults.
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

@Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object TraktSyncSeasonSerializer : GeneratedSerializer<TraktSyncSeason> {
  /**
   * Assigned once in init, so every call below sees the same six-element layout.
   */
  public override val descriptor: SerialDescriptor

  init {
    // The order of the addElement calls sets the indices 0 to 5 that the decode and encode calls
    // use, so reordering them changes which value lands in which field.
    val serialDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncSeason",
        this, 6)
    // Only ids is marked non-optional, so a format may require the ids key, while the other five
    // keys may be missing from the input.
    serialDesc.addElement("ids", false)
    serialDesc.addElement("rating", true)
    serialDesc.addElement("watched_at", true)
    serialDesc.addElement("collected_at", true)
    serialDesc.addElement("rated_at", true)
    serialDesc.addElement("episodes", true)
    descriptor = serialDesc
  }

  /**
   * Lists the element serializers in index order, for formats that inspect the structure; only ids
   * is non-nullable, and episodes reuses the entry that deserialize and serialize take from
   * TraktSyncSeason.childSerializers.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TraktItemIdsSerializer,
      IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, TraktSyncSeason.childSerializers[5])

  public override fun deserialize(decoder: Decoder): TraktSyncSeason {
    val dec = decoder.beginStructure(descriptor)
    val serializers = TraktSyncSeason.childSerializers
    // Bit i is set once element i has been read; for example, input holding only ids and rated_at
    // gives 1 or 16 = 17.
    var bitMask0 = 0
    var local0: TraktItemIds? = null
    var local1: Int? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: List<Any?>? = null
    // A format that reads sequentially delivers every element in index order, so no index lookup
    // is needed here.
    if (dec.decodeSequentially()) {
      local0 = dec.decodeSerializableElement(descriptor, 0, TraktItemIdsSerializer, null)
      // 63 is 0b111111, the bits for all six elements, because this branch reads each of them.
      bitMask0 = bitMask0 or 63
      local1 = dec.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
      local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
      local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
      local4 = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
      local5 = dec.decodeSerializableElement(descriptor, 5,
          serializers[5] as DeserializationStrategy<List<Any?>>, null)
    } else {
      // Keys may arrive in any order or be absent; decodeElementIndex names the next one until
      // DECODE_DONE, and any index outside 0 to 5 raises UnknownFieldException.
      exitLoop@ while (true) {
        val idx = dec.decodeElementIndex(descriptor)
        when (idx) {
          CompositeDecoder.DECODE_DONE -> break@exitLoop
          0 -> {
            // The value read so far is passed back as the previous value, so a key that appears
            // twice is decoded with the earlier result available.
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
            local5 = dec.decodeSerializableElement(descriptor, 5,
                serializers[5] as DeserializationStrategy<List<Any?>>, local5)
            bitMask0 = bitMask0 or 32
          }
          else -> throw UnknownFieldException(idx)
        }
      }
    }
    dec.endStructure(descriptor)
    // Absent fields reach the constructor as null together with a mask lacking their bits, which
    // lets the constructor tell a missing key from one that was read.
    return TraktSyncSeason(bitMask0, local0, local1, local2, local3, local4, local5)
  }

  public override fun serialize(encoder: Encoder, `value`: TraktSyncSeason): Unit {
    val output = encoder.beginStructure(descriptor)
    val serializers = TraktSyncSeason.childSerializers
    // ids is written unconditionally, matching its required status in the descriptor.
    output.encodeSerializableElement(descriptor, 0, TraktItemIdsSerializer, value.ids)
    // With a format that does not encode defaults, a null rating is left out entirely, while
    // rating = 8 is written as 8.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.rating != null)
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.rating)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.watchedAt != null)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.watchedAt)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.collectedAt != null)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer,
            value.collectedAt)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.ratedAt != null)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.ratedAt)
    // episodes is compared with an empty list rather than null, so an empty episode list is
    // omitted from the output unless defaults are requested.
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.episodes != emptyList<Any?>())
        output.encodeSerializableElement(descriptor, 5,
            serializers[5] as SerializationStrategy<List<Any?>>, value.episodes)
    // Closes the structure opened by beginStructure; the encoder finishes writing the object at
    // this point.
    output.endStructure(descriptor)
  }
}
