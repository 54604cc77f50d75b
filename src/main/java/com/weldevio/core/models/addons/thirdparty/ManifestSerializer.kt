/*
 * Converts a manifest of six text fields and four lists (resources, types, idPrefixes, catalogs)
 * to and from any kotlinx.serialization format. It uses a ten-element descriptor whose positions 0
 * to 9 tie each field to one bit of a presence mask. Decoding fills nullable locals either in one
 * fixed-order pass or through an index loop, then passes the mask and the locals to the Manifest
 * constructor. Resources always go through ResourceSerializers.serializer, while types, idPrefixes
 * and catalogs use slots 7, 8 and 9 of Manifest.serializers, so those slots must stay aligned with
 * the descriptor. Encoding leaves out each field that equals its default unless the encoder asks
 * for defaults.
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

import models.Catalog
import models.Manifest
import models.Resource
import models.ResourceSerializers

@kotlin.Deprecated(
    "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
public object `Manifest$$serializer` : GeneratedSerializer<Manifest> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.Manifest", this, 10).apply {
        addElement("name", isOptional = true)
        addElement("id", isOptional = true)
        addElement("version", isOptional = true)
        addElement("description", isOptional = true)
        addElement("logo", isOptional = true)
        addElement("background", isOptional = true)
        addElement("resources", isOptional = true)
        addElement("types", isOptional = true)
        addElement("idPrefixes", isOptional = true)
        addElement("catalogs", isOptional = true)
      }

  /**
   * Slots 0 to 6 are built here; only slots 7, 8 and 9 are read from Manifest.serializers, so this
   * file does not depend on that array's earlier slots.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = Manifest.serializers
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      ResourceSerializers.serializer,
      serializers[7],
      serializers[8],
      serializers[9],
    )
  }

  override fun deserialize(decoder: Decoder): Manifest {
    val dec = decoder.beginStructure(descriptor)
    val serializers = Manifest.serializers
    // Bit i is set once element i has been read; with ten elements, only the low ten bits of the
    // Int are used.
    var index = 0
    // All locals start as null, so any element the input never names reaches the constructor as
    // null with its mask bit clear.
    var name: String? = null
    var id: String? = null
    var version: String? = null
    var description: String? = null
    var logo: String? = null
    var background: String? = null
    var resources: List<Resource>? = null
    var types: List<String>? = null
    var idPrefixes: List<String>? = null
    var catalogs: List<Catalog>? = null
    if (dec.decodeSequentially()) {
      // Sequential formats deliver every element in order, so all of them count as seen.
      name = dec.decodeStringElement(descriptor, 0)
      id = dec.decodeStringElement(descriptor, 1)
      version = dec.decodeStringElement(descriptor, 2)
      description = dec.decodeStringElement(descriptor, 3)
      logo = dec.decodeStringElement(descriptor, 4)
      background = dec.decodeStringElement(descriptor, 5)
      // Resources use ResourceSerializers.serializer here, as childSerializers and serialize also
      // do, rather than a slot of Manifest.serializers.
      resources = dec.decodeSerializableElement(descriptor, 6, ResourceSerializers.serializer, null)
      types = dec.decodeSerializableElement(descriptor, 7,
          serializers[7] as DeserializationStrategy<List<String>>, null)
      idPrefixes = dec.decodeSerializableElement(descriptor, 8,
          serializers[8] as DeserializationStrategy<List<String>>, null)
      catalogs = dec.decodeSerializableElement(descriptor, 9,
          serializers[9] as DeserializationStrategy<List<Catalog>>, null)
      // 1023 is binary 1111111111, setting bits 0 through 9, one for each element.
      index = 1023
    } else {
      loop@ while (true) {
        // Elements may arrive in any order; each branch stores its value and ORs in its own bit,
        // and an index past 9 raises UnknownFieldException.
        when (val elementIndex = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            name = dec.decodeStringElement(descriptor, 0)
            index = index or (1 shl 0)
          }
          1 -> {
            id = dec.decodeStringElement(descriptor, 1)
            index = index or (1 shl 1)
          }
          2 -> {
            version = dec.decodeStringElement(descriptor, 2)
            index = index or (1 shl 2)
          }
          3 -> {
            description = dec.decodeStringElement(descriptor, 3)
            index = index or (1 shl 3)
          }
          4 -> {
            logo = dec.decodeStringElement(descriptor, 4)
            index = index or (1 shl 4)
          }
          5 -> {
            background = dec.decodeStringElement(descriptor, 5)
            index = index or (1 shl 5)
          }
          6 -> {
            resources = dec.decodeSerializableElement(descriptor, 6, ResourceSerializers.serializer,
                resources)
            index = index or (1 shl 6)
          }
          7 -> {
            types = dec.decodeSerializableElement(descriptor, 7,
                serializers[7] as DeserializationStrategy<List<String>>, types)
            index = index or (1 shl 7)
          }
          8 -> {
            idPrefixes = dec.decodeSerializableElement(descriptor, 8,
                serializers[8] as DeserializationStrategy<List<String>>, idPrefixes)
            index = index or (1 shl 8)
          }
          9 -> {
            catalogs = dec.decodeSerializableElement(descriptor, 9,
                serializers[9] as DeserializationStrategy<List<Catalog>>, catalogs)
            // Example: input naming only name and catalogs ends with mask 1 or 512, which is 513,
            // and leaves the other eight locals null.
            index = index or (1 shl 9)
          }
          else -> throw UnknownFieldException(elementIndex)
        }
      }
    }
    dec.endStructure(descriptor)
    return Manifest(
      seen0 = index,
      name = name,
      id = id,
      version = version,
      description = description,
      logo = logo,
      background = background,
      resources = resources,
      types = types,
      idPrefixes = idPrefixes,
      catalogs = catalogs,
    )
  }

  override fun serialize(encoder: Encoder, `value`: Manifest) {
    val enc = encoder.beginStructure(descriptor)
    val serializers = Manifest.serializers
    // Each string is omitted when it is the empty string and defaults are not requested; a
    // non-empty name is always written.
    if (enc.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
      enc.encodeStringElement(descriptor, 0, value.name)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 1) || value.id != "") {
      enc.encodeStringElement(descriptor, 1, value.id)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 2) || value.version != "") {
      enc.encodeStringElement(descriptor, 2, value.version)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 3) || value.description != "") {
      enc.encodeStringElement(descriptor, 3, value.description)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 4) || value.logo != "") {
      enc.encodeStringElement(descriptor, 4, value.logo)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 5) || value.background != "") {
      enc.encodeStringElement(descriptor, 5, value.background)
    }
    // List equality compares contents, so any empty resources list is skipped, whatever its
    // concrete type.
    if (enc.shouldEncodeElementDefault(descriptor, 6) || value.resources !=
        emptyList<Resource>()) {
      enc.encodeSerializableElement(descriptor, 6, ResourceSerializers.serializer, value.resources)
    }
    // Types is skipped only when it equals listOf("movie", "series") in exactly that order; a
    // reordered, shortened or empty list is written.
    if (enc.shouldEncodeElementDefault(descriptor, 7) || value.types != listOf("movie", "series")) {
      enc.encodeSerializableElement(descriptor, 7,
          serializers[7] as SerializationStrategy<List<String>>, value.types)
    }
    // idPrefixes is likewise skipped only when it is a one-element list holding "tt"; an empty
    // list differs from that and is written.
    if (enc.shouldEncodeElementDefault(descriptor, 8) || value.idPrefixes != listOf("tt")) {
      enc.encodeSerializableElement(descriptor, 8,
          serializers[8] as SerializationStrategy<List<String>>, value.idPrefixes)
    }
    // Catalogs follows the same empty-list rule as resources.
    if (enc.shouldEncodeElementDefault(descriptor, 9) || value.catalogs != emptyList<Catalog>()) {
      enc.encodeSerializableElement(descriptor, 9,
          serializers[9] as SerializationStrategy<List<Catalog>>, value.catalogs)
    }
    enc.endStructure(descriptor)
  }
}
