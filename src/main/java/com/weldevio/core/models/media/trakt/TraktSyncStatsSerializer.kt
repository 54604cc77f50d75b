/*
 * Reads and writes TraktSyncStats as four integer counts: movies, shows, seasons and episodes. All
 * four are optional in the descriptor, and both directions address them by the index fixed in
 * init. deserialize starts each count at 0 and records which ones it read in a bit mask passed to
 * the constructor. serialize leaves out any count equal to 0 unless the format asks for defaults.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.TraktSyncStats

@Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object TraktSyncStatsSerializer : GeneratedSerializer<TraktSyncStats> {
  public override val descriptor: SerialDescriptor

  init {
    // Four elements, indices 0 to 3 in the order added below; all are marked optional.
    val serialDesc = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktSyncStats",
        this, 4)
    serialDesc.addElement("movies", true)
    serialDesc.addElement("shows", true)
    serialDesc.addElement("seasons", true)
    serialDesc.addElement("episodes", true)
    descriptor = serialDesc
  }

  /**
   * All four elements are plain non-nullable Int values.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      IntSerializer, IntSerializer, IntSerializer)

  public override fun deserialize(decoder: Decoder): TraktSyncStats {
    val dec = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    // Counts missing from the input stay 0, and their mask bits stay clear.
    var local0 = 0
    var local1 = 0
    var local2 = 0
    var local3 = 0
    if (dec.decodeSequentially()) {
      local0 = dec.decodeIntElement(descriptor, 0)
      // 15 is 0b1111, covering all four counts, because a sequential read always reads each of
      // them.
      bitMask0 = bitMask0 or 15
      local1 = dec.decodeIntElement(descriptor, 1)
      local2 = dec.decodeIntElement(descriptor, 2)
      local3 = dec.decodeIntElement(descriptor, 3)
    } else {
      exitLoop@ while (true) {
        val idx = dec.decodeElementIndex(descriptor)
        when (idx) {
          CompositeDecoder.DECODE_DONE -> break@exitLoop
          0 -> {
            // Counts are read with decodeIntElement directly, with no previous value passed, so a
            // repeated key simply overwrites the earlier count.
            local0 = dec.decodeIntElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            local1 = dec.decodeIntElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            local2 = dec.decodeIntElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            local3 = dec.decodeIntElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
          }
          else -> throw UnknownFieldException(idx)
        }
      }
    }
    dec.endStructure(descriptor)
    // The mask goes to the constructor along with the four counts; for example, input with only
    // shows and episodes gives 2 or 8 = 10.
    return TraktSyncStats(bitMask0, local0, local1, local2, local3)
  }

  public override fun serialize(encoder: Encoder, `value`: TraktSyncStats): Unit {
    val output = encoder.beginStructure(descriptor)
    // With defaults off, stats of movies = 3 and the rest 0 write only the movies count; a count
    // of 0 is indistinguishable from a missing key when read back.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.movies != 0)
        output.encodeIntElement(descriptor, 0, value.movies)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.shows != 0)
        output.encodeIntElement(descriptor, 1, value.shows)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.seasons != 0)
        output.encodeIntElement(descriptor, 2, value.seasons)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.episodes != 0)
        output.encodeIntElement(descriptor, 3, value.episodes)
    // Closes the structure after the last count.
    output.endStructure(descriptor)
  }
}
