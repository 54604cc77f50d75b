/*
 * Reads and writes a Watchlist entry made of a string type, an optional show and an optional
 * movie. TraktShowSerializer and TraktMovieSerializer handle the nested values. All three elements
 * are marked optional in the descriptor. deserialize collects the values and a three-bit mask of
 * the keys present, then passes both to the Watchlist constructor. serialize leaves out a null
 * show, a null movie and an empty type unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor and the primitive serializers are published but internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import models.TraktMovie
import models.TraktShow
import models.Watchlist

object WatchlistSerializer : GeneratedSerializer<Watchlist> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.Watchlist",
      this, 3).apply {
    addElement("type", true)
    addElement("show", true)
    addElement("movie", true)
  }


  /**
   * The nullable wrappers make the child descriptors report show and movie as nullable, which
   * matches the nullable decode and encode calls below.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(kotlinx.serialization.internal.StringSerializer,
      TraktShowSerializer.nullable,
      TraktMovieSerializer.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Watchlist {
    val descriptor = this.descriptor
    var type: kotlin.String? = null
    var show: TraktShow? = null
    var movie: TraktMovie? = null
    var seen = 0
    val inputClassDesc = decoder.beginStructure(descriptor)
    if (inputClassDesc.decodeSequentially()) {
      type = inputClassDesc.decodeStringElement(descriptor, 0)
      show = inputClassDesc.decodeNullableSerializableElement(descriptor, 1, TraktShowSerializer, null)
      movie = inputClassDesc.decodeNullableSerializableElement(descriptor, 2, TraktMovieSerializer, null)
      // In sequential mode all three elements are read in order, and seen becomes 7.
      seen = 7
    }
    else {
      // In keyed mode, input with only type and movie gives seen = 1 or 4 = 5, and show stays
      // null.
      loop@ while (true) {
        when (val index = inputClassDesc.decodeElementIndex(descriptor)) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE ->
              break@loop
          0 -> {
            type = inputClassDesc.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            // An explicit null in the input still sets bit 2, so the mask records that the key was
            // present, not that the value is non-null.
            val decoded = inputClassDesc.decodeNullableSerializableElement(descriptor, 1,
                TraktShowSerializer, show)
            show = decoded
            seen = seen or 2
          }
          2 -> {
            val decoded = inputClassDesc.decodeNullableSerializableElement(descriptor, 2,
                TraktMovieSerializer, movie)
            movie = decoded
            seen = seen or 4
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    inputClassDesc.endStructure(descriptor)
    // When the type key was absent, type is still null here and bit 1 is clear.
    return Watchlist(seen, type, show, movie)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Watchlist) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // value.type is passed to encodeStringElement, so Watchlist must hold it as a non-null String.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != "") {
      output.encodeStringElement(descriptor, 0, value.type)
    }
    // The nullable encode call lets a null show be written as null when shouldEncodeElementDefault
    // forces it.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.show != null) {
      output.encodeNullableSerializableElement(descriptor, 1,
          TraktShowSerializer, value.show)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.movie != null) {
      output.encodeNullableSerializableElement(descriptor, 2,
          TraktMovieSerializer, value.movie)
    }
    output.endStructure(descriptor)
  }
}
