// The plugin's internal serializers and descriptor class are used directly, as generated code does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Converts TraktVideoModel, which has three required strings, title, site and url, and one
 * optional flag, official, that reads as false when absent and is left out on write when it is
 * false.
 */
public object `TraktVideoModel$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktVideoModel> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktVideoModel", this, 4).apply {
    this.addElement("title", false)
    this.addElement("site", false)
    this.addElement("url", false)
    // The true flag makes official optional, so input without it still decodes.
    this.addElement("official", true)
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    kotlinx.serialization.internal.StringSerializer,
    kotlinx.serialization.internal.StringSerializer,
    kotlinx.serialization.internal.StringSerializer,
    kotlinx.serialization.internal.BooleanSerializer
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktVideoModel {
    val descriptor = this.descriptor
    // Bits 0x1, 0x2, 0x4 and 0x8 follow indices 0 to 3; input with all three strings but no
    // official gives 0x7.
    var bitMask_0 : Int = 0
    val _result = decoder.decodeStructure(descriptor) {
      if (decodeSequentially()) {
        var title : kotlin.String? = null
        var site : kotlin.String? = null
        var url : kotlin.String? = null
        // Boolean? lets the local stay null until the element is actually read.
        var official : kotlin.Boolean? = null
        title = decodeStringElement(descriptor, 0)
        bitMask_0 = bitMask_0 or 0x1
        site = decodeStringElement(descriptor, 1)
        bitMask_0 = bitMask_0 or 0x2
        url = decodeStringElement(descriptor, 2)
        bitMask_0 = bitMask_0 or 0x4
        official = decodeBooleanElement(descriptor, 3)
        bitMask_0 = bitMask_0 or 0x8
        // The elvis turns an unread official into false; this branch always reads it, so the
        // fallback only takes effect in the loop branch.
        TraktVideoModel(
          bitMask_0,
          title,
          site,
          url,
          official ?: false
        )
      } else {
        var title : kotlin.String? = null
        var site : kotlin.String? = null
        var url : kotlin.String? = null
        var official : kotlin.Boolean? = null
        // Reads elements in input order until DECODE_DONE, and any index outside 0 to 3 throws
        // UnknownFieldException.
        mainLoop@while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@mainLoop
            0 -> {
              title = decodeStringElement(descriptor, 0)
              bitMask_0 = bitMask_0 or 0x1
            }
            1 -> {
              site = decodeStringElement(descriptor, 1)
              bitMask_0 = bitMask_0 or 0x2
            }
            2 -> {
              url = decodeStringElement(descriptor, 2)
              bitMask_0 = bitMask_0 or 0x4
            }
            3 -> {
              official = decodeBooleanElement(descriptor, 3)
              bitMask_0 = bitMask_0 or 0x8
            }
            else -> throw kotlinx.serialization.UnknownFieldException(index)
          }
        }
        // If official never appeared it arrives as false with bit 0x8 clear, for example mask 0x7
        // for input holding only title, site and url.
        TraktVideoModel(
          bitMask_0,
          title,
          site,
          url,
          official ?: false
        )
      }
    }
    return _result
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktVideoModel) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, 0, value.title)
      encodeStringElement(descriptor, 1, value.site)
      encodeStringElement(descriptor, 2, value.url)
      // False is treated as the default: official = false is skipped unless the encoder asks for
      // defaults to be written, while true is always written, and an omitted flag reads back as
      // false through the elvis above.
      if (shouldEncodeElementDefault(descriptor, 3) || value.official != false) {
        encodeBooleanElement(descriptor, 3, value.official)
      }
    }
  }
}
