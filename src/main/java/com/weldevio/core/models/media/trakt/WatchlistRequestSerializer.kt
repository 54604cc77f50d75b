/*
 * Reads and writes WatchlistRequest as two list elements, movies and shows, and both are marked
 * required in the descriptor. The list serializers are taken from WatchlistRequest.serializers,
 * index 0 for movies and 1 for shows. That same array feeds childSerializers, deserialize and
 * serialize. Decoding collects the two lists and a two-bit presence mask before building the
 * object, and encoding writes both lists every time.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor is published but internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.internal.GeneratedSerializer
import models.TraktMovie
import models.TraktShow
import models.WatchlistRequest

object WatchlistRequestSerializer : GeneratedSerializer<WatchlistRequest> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.WatchlistRequest",
      this, 2).apply {
    addElement("movies", false)
    addElement("shows", false)
  }


  /**
   * The entries are taken by position, so the order of WatchlistRequest.serializers must match the
   * descriptor: movies first, shows second.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val typeSerial0 =
        WatchlistRequest.serializers[0]
    val typeSerial1 =
        WatchlistRequest.serializers[1]
    return arrayOf(typeSerial0, typeSerial1)
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WatchlistRequest {
    val descriptor = this.descriptor
    var movies: List<TraktMovie>? = null
    var shows: List<TraktShow>? = null
    var seen = 0
    val inputClassDesc = decoder.beginStructure(descriptor)
    // In sequential mode both lists arrive in order, so seen is set to 3 (bits 1 and 2) in one
    // step.
    if (inputClassDesc.decodeSequentially()) {
      movies = inputClassDesc.decodeSerializableElement(descriptor, 0,
          WatchlistRequest.serializers[0], null) as
          kotlin.collections.List<TraktMovie>
      shows = inputClassDesc.decodeSerializableElement(descriptor, 1,
          WatchlistRequest.serializers[1], null) as
          kotlin.collections.List<TraktShow>
      seen = 3
    }
    else {
      loop@ while (true) {
        when (val index = inputClassDesc.decodeElementIndex(descriptor)) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE ->
              break@loop
          // The movies value read so far, null on the first occurrence, goes to the decoder as
          // previousValue; the cast restores the element type that the shared serializer array
          // does not carry.
          0 -> {
            movies = inputClassDesc.decodeSerializableElement(descriptor, 0,
                WatchlistRequest.serializers[0], movies) as
                kotlin.collections.List<TraktMovie>
            seen = seen or 1
          }
          1 -> {
            shows = inputClassDesc.decodeSerializableElement(descriptor, 1,
                WatchlistRequest.serializers[1], shows) as
                kotlin.collections.List<TraktShow>
            seen = seen or 2
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    inputClassDesc.endStructure(descriptor)
    // The constructor takes movies, then the mask, then shows, which differs from the mask-first
    // order used by the other serializers in this package.
    return WatchlistRequest(movies, seen, shows)
  }

  /**
   * The casts widen each array entry to SerializationStrategy<Any?> so that value.movies and
   * value.shows can be passed directly.
   */
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: WatchlistRequest) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // There is no shouldEncodeElementDefault check here, so both lists are always written.
    output.encodeSerializableElement(descriptor, 0,
        WatchlistRequest.serializers[0] as SerializationStrategy<Any?>, value.movies)
    output.encodeSerializableElement(descriptor, 1,
        WatchlistRequest.serializers[1] as SerializationStrategy<Any?>, value.shows)
    output.endStructure(descriptor)
  }
}
