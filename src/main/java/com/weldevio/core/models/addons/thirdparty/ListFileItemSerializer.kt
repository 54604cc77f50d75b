/*
 * Converts a page of file list entries, made of an items list and a total_items count, to and from
 * any kotlinx.serialization format. The descriptor fixes element 0 as items and element 1 as
 * total_items, and those indices drive the decode loop, the presence bitmask and the encode checks
 * alike. The list serializer is taken from slot 0 of FileListPage.serializers, so that slot must
 * hold the list serializer for both childSerializers and the casts below. Encoding skips either
 * field when it equals its default, an empty list or zero.
 */
@file:OptIn(InternalSerializationApi::class)

package com.weldevio.core.models.addons.thirdparty

import kotlin.DeprecationLevel
import kotlin.collections.emptyList
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import models.FileListItem
import models.FileListPage

@kotlin.Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
public object `ListFileItem$$serializer` : GeneratedSerializer<FileListPage> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.ListFileItem", this, 2).apply {
        addElement("items", isOptional = true)
        addElement("total_items", isOptional = true)
      }

  /**
   * The order must match the descriptor's element indices, so slot 0 serves items and slot 1
   * serves total_items.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      FileListPage.serializers[0],
      Int.serializer(),
  )

  override fun deserialize(decoder: Decoder): FileListPage {
    val dec = decoder.beginStructure(descriptor)
    val serializers = FileListPage.serializers
    var index = 0
    var items: List<FileListItem>? = null
    // Starts at 0 so an absent total_items still yields a plain Int, while the mask shows that it
    // was never read.
    var totalItems: Int = 0
    if (dec.decodeSequentially()) {
      // Sequential formats deliver every element in order, so all of them count as seen.
      items = dec.decodeSerializableElement(descriptor, 0,
          serializers[0] as DeserializationStrategy<List<FileListItem>>, null)
      totalItems = dec.decodeIntElement(descriptor, 1)
      // 3 is binary 11, setting bits 0 and 1, one per element.
      index = 3
    } else {
      loop@ while (true) {
        when (val elementIndex = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            items = dec.decodeSerializableElement(descriptor, 0,
                serializers[0] as DeserializationStrategy<List<FileListItem>>, items)
            index = index or (1 shl 0)
          }
          1 -> {
            totalItems = dec.decodeIntElement(descriptor, 1)
            // Example: input holding only total_items 5 leaves items null and ends with mask 2,
            // where only bit 1 is set.
            index = index or (1 shl 1)
          }
          else -> throw UnknownFieldException(elementIndex)
        }
      }
    }
    dec.endStructure(descriptor)
    return FileListPage(
      seen0 = index,
      items = items,
      totalItems = totalItems,
    )
  }

  override fun serialize(encoder: Encoder, `value`: FileListPage) {
    val enc = encoder.beginStructure(descriptor)
    val serializers = FileListPage.serializers
    // List equality compares contents, so any empty items list is omitted unless defaults are
    // requested, not only one particular instance.
    if (enc.shouldEncodeElementDefault(descriptor, 0) || value.items != emptyList<FileListItem>()) {
      enc.encodeSerializableElement(descriptor, 0,
          serializers[0] as SerializationStrategy<List<FileListItem>>, value.items)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 1) || value.totalItems != 0) {
      enc.encodeIntElement(descriptor, 1, value.totalItems)
    }
    enc.endStructure(descriptor)
  }
}
