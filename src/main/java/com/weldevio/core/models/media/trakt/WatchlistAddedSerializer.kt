/*
 * Reads and writes WatchlistAdded as a structure of four integer counts, movies, shows, seasons
 * and episodes, and every one is marked optional in the descriptor. deserialize fills locals that
 * start at 0 and records in a bit mask which keys actually arrived. It then passes that mask and
 * the counts to the WatchlistAdded constructor. serialize writes a count only when it is not 0 or
 * when the format asks for defaults. WatchlistResponseSerializer reuses this object for each of
 * its three nested elements, so descriptor indices, childSerializers order and mask bits must stay
 * aligned.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor and the primitive serializers are published but internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.GeneratedSerializer
import models.WatchlistAdded

object WatchlistAddedSerializer : GeneratedSerializer<WatchlistAdded> {
  /**
   * Element i is read with index i and flagged with bit 1 shl i, so movies is bit 1, shows 2,
   * seasons 4 and episodes 8.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.WatchlistAdded",
      this, 4).apply {
    addElement("movies", true)
    addElement("shows", true)
    addElement("seasons", true)
    addElement("episodes", true)
  }


  /**
   * One IntSerializer per element, listed in descriptor order.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(kotlinx.serialization.internal.IntSerializer, kotlinx.serialization.internal.IntSerializer,
      kotlinx.serialization.internal.IntSerializer, kotlinx.serialization.internal.IntSerializer)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WatchlistAdded {
    val descriptor = this.descriptor
    var movies: Int = 0
    var shows: Int = 0
    var seasons: Int = 0
    var episodes: Int = 0
    var seen = 0
    val inputClassDesc = decoder.beginStructure(descriptor)
    // In sequential mode the format delivers all four elements in order without keys, so every bit
    // is set and seen ends as 15.
    if (inputClassDesc.decodeSequentially()) {
      movies = inputClassDesc.decodeIntElement(descriptor, 0)
      seen = seen or 1
      shows = inputClassDesc.decodeIntElement(descriptor, 1)
      seen = seen or 2
      seasons = inputClassDesc.decodeIntElement(descriptor, 2)
      seen = seen or 4
      episodes = inputClassDesc.decodeIntElement(descriptor, 3)
      seen = seen or 8
    }
    else {
      // In keyed mode the keys come in any order and any of them may be missing; input holding
      // only movies and episodes gives seen = 1 or 8 = 9, while shows and seasons keep their
      // initial 0.
      loop@ while (true) {
        // Any index other than DECODE_DONE and 0 to 3 raises UnknownFieldException.
        when (val index = inputClassDesc.decodeElementIndex(descriptor)) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE ->
              break@loop
          0 -> {
            movies = inputClassDesc.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            shows = inputClassDesc.decodeIntElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            seasons = inputClassDesc.decodeIntElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            episodes = inputClassDesc.decodeIntElement(descriptor, 3)
            seen = seen or 8
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    inputClassDesc.endStructure(descriptor)
    // The mask goes in as the first argument, ahead of the counts in descriptor order.
    return WatchlistAdded(seen, movies, shows, seasons, episodes)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: WatchlistAdded) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // A zero count is skipped unless shouldEncodeElementDefault returns true; on decoding, a
    // skipped count comes back as the initial 0.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.movies != 0) {
      output.encodeIntElement(descriptor, 0, value.movies)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.shows != 0) {
      output.encodeIntElement(descriptor, 1, value.shows)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.seasons != 0) {
      output.encodeIntElement(descriptor, 2, value.seasons)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.episodes != 0) {
      output.encodeIntElement(descriptor, 3, value.episodes)
    }
    output.endStructure(descriptor)
  }
}
