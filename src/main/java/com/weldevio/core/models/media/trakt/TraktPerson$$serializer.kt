/*
 * Converts TraktPerson to and from a six-element structure in which name and ids are required and
 * biography, birthday, birthplace and homepage are optional and nullable. The descriptor order
 * fixes the indexes that childSerializers, deserialize and serialize all use. Decoding stores each
 * element in a nullable local, marks it in a bit mask, and passes both to the TraktPerson
 * constructor. Encoding always writes the two required elements and writes the four optional ones
 * only when they are non-null or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import models.TraktPerson
import models.TraktPersonIds

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN) object `TraktPerson$$serializer`
  : GeneratedSerializer<TraktPerson> {
  // The false flag on name and ids marks them as not optional, unlike the other four, which is why
  // serialize writes those two without any check. The count 6 must match the number of addElement
  // calls.
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktPerson", this, 6).apply {
    addElement("name", false)
    addElement("ids", false)
    addElement("biography", true)
    addElement("birthday", true)
    addElement("birthplace", true)
    addElement("homepage", true)

  }

  // Indexes 2 to 5 wrap StringSerializer in nullable, so an explicit null in the input is accepted
  // for those elements. Name and ids have no such wrapper.
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(StringSerializer, 
      `TraktPersonIds$$serializer`,
      StringSerializer.nullable, 
      StringSerializer.nullable, 
      StringSerializer.nullable, 
      StringSerializer.nullable)

  }

  override fun deserialize(decoder: Decoder): TraktPerson {
    val serialClassDesc = descriptor
    var input = decoder
    var output: CompositeDecoder = input.beginStructure(serialClassDesc)
    var name: String? = null
    var ids: TraktPersonIds? = null
    var biography: String? = null
    var birthday: String? = null
    var birthplace: String? = null
    var homepage: String? = null
    // One bit per element that was read; the model checks the required ones
    var seenMask = 0
    // In sequential mode all six elements come in order, so the mask is set to 63, covering bits 0
    // through 5 (1+2+4+8+16+32).
    if (output.decodeSequentially()) {
      seenMask = 63
      name = output.decodeStringElement(serialClassDesc, 0)
      ids = output.decodeSerializableElement(serialClassDesc, 1, `TraktPersonIds$$serializer`, ids)
      // decodeNullableSerializableElement takes the plain StringSerializer and handles a null
      // value itself, so this local may stay null even though its bit is set.
      biography = output.decodeNullableSerializableElement(serialClassDesc, 2, StringSerializer, biography)
      birthday = output.decodeNullableSerializableElement(serialClassDesc, 3, StringSerializer, birthday)
      birthplace = output.decodeNullableSerializableElement(serialClassDesc, 4, StringSerializer, birthplace)
      homepage = output.decodeNullableSerializableElement(serialClassDesc, 5, StringSerializer, homepage)

    } else {
      var readElement = true
      while (readElement) {
        // Keyed formats deliver elements in any order. For example, input with only name, ids and
        // homepage leaves the mask at 1 or 2 or 0x20 = 0x23, and the constructor receives null for
        // the other three.
        val index = output.decodeElementIndex(serialClassDesc)
        // Any index that is neither DECODE_DONE nor 0 to 5 ends decoding with
        // UnknownFieldException.
        when (index) {
          CompositeDecoder.DECODE_DONE -> readElement = false
          
          0 -> {
            name = output.decodeStringElement(serialClassDesc, 0)
            seenMask = seenMask or 1
          }
          1 -> {
            ids = output.decodeSerializableElement(serialClassDesc, 1, `TraktPersonIds$$serializer`, ids)
            seenMask = seenMask or 2
          }
          2 -> {
            biography = output.decodeNullableSerializableElement(serialClassDesc, 2, StringSerializer, biography)
            seenMask = seenMask or 4
          }
          3 -> {
            birthday = output.decodeNullableSerializableElement(serialClassDesc, 3, StringSerializer, birthday)
            seenMask = seenMask or 8
          }
          4 -> {
            birthplace = output.decodeNullableSerializableElement(serialClassDesc, 4, StringSerializer, birthplace)
            seenMask = seenMask or 0x10
          }
          5 -> {
            homepage = output.decodeNullableSerializableElement(serialClassDesc, 5, StringSerializer, homepage)
            seenMask = seenMask or 0x20
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    output.endStructure(serialClassDesc)
    // The arguments after the mask must follow the descriptor's index order.
    return TraktPerson(seenMask, name, ids, biography, birthday, birthplace, homepage)

  }

  override fun serialize(encoder: Encoder, value: TraktPerson) {
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
      // Name and ids are written on every call with no default check, matching their required
      // flags in the descriptor.
      output.encodeStringElement(serialDesc, 0, value.name)
      output.encodeSerializableElement(serialDesc, 1, `TraktPersonIds$$serializer`, value.ids)

    // A null optional field is left out unless the format asks for defaults. In that case the null
    // itself is written through encodeNullableSerializableElement, and the same rule holds for
    // indexes 3 to 5.
    if (output.shouldEncodeElementDefault(serialDesc, 2) || value.biography != null) {
      val biography = value.biography
      output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, biography)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || value.birthday != null) {
      val birthday = value.birthday
      output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, birthday)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 4) || value.birthplace != null) {
      val birthplace = value.birthplace
      output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, birthplace)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || value.homepage != null) {
      val homepage = value.homepage
      output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, homepage)
    }
    output.endStructure(serialDesc)
  }
}
