/*
 * Reads and writes WatchlistResponse, a structure of three optional elements named added, deleted
 * and existing. Each element is a WatchlistAdded handled by WatchlistAddedSerializer. deserialize
 * gathers the three nested objects plus a three-bit mask of the keys that arrived, and passes both
 * to the WatchlistResponse constructor. serialize compares each element with a newly built
 * WatchlistAdded() and leaves out those that are equal, unless the format asks for defaults. The
 * layout of the nested counts is therefore defined only in WatchlistAddedSerializer.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor is published but internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.GeneratedSerializer
import models.WatchlistAdded
import models.WatchlistResponse

object WatchlistResponseSerializer : GeneratedSerializer<WatchlistResponse> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.WatchlistResponse",
      this, 3).apply {
    addElement("added", true)
    addElement("deleted", true)
    addElement("existing", true)
  }


  /**
   * The same nested serializer serves all three elements, in descriptor order.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(WatchlistAddedSerializer,
      WatchlistAddedSerializer,
      WatchlistAddedSerializer)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WatchlistResponse {
    val descriptor = this.descriptor
    var added: WatchlistAdded? = null
    var deleted: WatchlistAdded? = null
    var existing: WatchlistAdded? = null
    var seen = 0
    val inputClassDesc = decoder.beginStructure(descriptor)
    // Sequential mode reads all three nested objects in order, and seen becomes 7 = 1 or 2 or 4.
    if (inputClassDesc.decodeSequentially()) {
      added = inputClassDesc.decodeSerializableElement(descriptor, 0,
          WatchlistAddedSerializer, null)
      deleted = inputClassDesc.decodeSerializableElement(descriptor, 1,
          WatchlistAddedSerializer, null)
      existing = inputClassDesc.decodeSerializableElement(descriptor, 2,
          WatchlistAddedSerializer, null)
      seen = 7
    }
    else {
      // In keyed mode, input with only added and existing gives seen = 1 or 4 = 5, and deleted
      // stays null.
      loop@ while (true) {
        when (val index = inputClassDesc.decodeElementIndex(descriptor)) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE ->
              break@loop
          0 -> {
            // The earlier added value, null the first time, is handed to the decoder as
            // previousValue.
            val decoded = inputClassDesc.decodeSerializableElement(descriptor, 0,
                WatchlistAddedSerializer, added)
            added = decoded
            seen = seen or 1
          }
          1 -> {
            val decoded = inputClassDesc.decodeSerializableElement(descriptor, 1,
                WatchlistAddedSerializer, deleted)
            deleted = decoded
            seen = seen or 2
          }
          2 -> {
            val decoded = inputClassDesc.decodeSerializableElement(descriptor, 2,
                WatchlistAddedSerializer, existing)
            existing = decoded
            seen = seen or 4
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    inputClassDesc.endStructure(descriptor)
    // Any key that was absent reaches the constructor as null, with its bit clear in the mask.
    return WatchlistResponse(seen, added, deleted, existing)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: WatchlistResponse) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // The test uses WatchlistAdded equality against a no-argument instance that is built again on
    // each call; an element equal to it is not written unless shouldEncodeElementDefault returns
    // true.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.added != WatchlistAdded()) {
      output.encodeSerializableElement(descriptor, 0,
          WatchlistAddedSerializer, value.added)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.deleted != WatchlistAdded()) {
      output.encodeSerializableElement(descriptor, 1,
          WatchlistAddedSerializer, value.deleted)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.existing != WatchlistAdded()) {
      output.encodeSerializableElement(descriptor, 2,
          WatchlistAddedSerializer, value.existing)
    }
    output.endStructure(descriptor)
  }
}
