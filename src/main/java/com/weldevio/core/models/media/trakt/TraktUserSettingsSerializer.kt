// The plugin's internal descriptor class is used directly, as generated code does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Reads and writes TraktUserSettings as two required nested objects, user at index 0 and account
 * at index 1, handing each to its own serializer.
 */
public object `TraktUserSettings$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktUserSettings> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktUserSettings", this, 2).apply {
    this.addElement("user", false)
    this.addElement("account", false)
  }

  /**
   * Listed in descriptor order; neither serializer is wrapped with nullable, unlike the optional
   * objects of a list item.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    `TraktUser$$serializer`,
    `TraktAccount$$serializer`
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktUserSettings {
    val descriptor = this.descriptor
    // Bit 0x1 marks user as read and 0x2 marks account, so a complete read gives 0x3.
    var bitMask_0 : Int = 0
    val _result = decoder.decodeStructure(descriptor) {
      if (decodeSequentially()) {
        // The locals are nullable only so they can start empty before their element is decoded.
        var user : TraktUser? = null
        var account : TraktAccount? = null
        user = decodeSerializableElement(descriptor, 0, `TraktUser$$serializer`, user)
        bitMask_0 = bitMask_0 or 0x1
        account = decodeSerializableElement(descriptor, 1, `TraktAccount$$serializer`, account)
        bitMask_0 = bitMask_0 or 0x2
        TraktUserSettings(
          bitMask_0,
          user,
          account
        )
      } else {
        var user : TraktUser? = null
        var account : TraktAccount? = null
        // Reads keys in input order until DECODE_DONE, and any index other than 0 or 1 throws
        // UnknownFieldException; if account never appears the loop still ends, and the constructor
        // gets a null account with mask 0x1.
        mainLoop@while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@mainLoop
            0 -> {
              user = decodeSerializableElement(descriptor, 0, `TraktUser$$serializer`, user)
              bitMask_0 = bitMask_0 or 0x1
            }
            1 -> {
              account = decodeSerializableElement(descriptor, 1, `TraktAccount$$serializer`, account)
              bitMask_0 = bitMask_0 or 0x2
            }
            else -> throw kotlinx.serialization.UnknownFieldException(index)
          }
        }
        TraktUserSettings(
          bitMask_0,
          user,
          account
        )
      }
    }
    return _result
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktUserSettings) {
    val descriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      // Both elements are written every time, with no default check, because neither is marked
      // optional.
      encodeSerializableElement(descriptor, 0, `TraktUser$$serializer`, value.user)
      encodeSerializableElement(descriptor, 1, `TraktAccount$$serializer`, value.account)
    }
  }
}
