/*
 * Reads and writes AddToWatchlist as a structure with a single required element "ids", delegating
 * its contents to `TraktItemIds$$serializer` in both directions. Deserialization records in a
 * one-bit mask whether "ids" was seen and passes that mask, together with the decoded value, to
 * the AddToWatchlist constructor. Serialization writes ids on every call because the element is
 * not optional.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import trakt.AddToWatchlist
import trakt.TraktItemIds

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `AddToWatchlist$$serializer` : GeneratedSerializer<AddToWatchlist> {
  private val serialDescriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.AddToWatchlist", this, 1).also {
    it.addElement("ids", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      `TraktItemIds$$serializer`
  )

  public override val descriptor: SerialDescriptor
    get() = serialDescriptor

  public override fun deserialize(decoder: Decoder): AddToWatchlist {
    val serialDescriptor = serialDescriptor
    val seq = decoder.beginStructure(serialDescriptor)
    // The mask starts at 1 for the sequential path, where the decoder supplies the only element.
    // The loop path resets it to 0 and sets it back only after "ids" is read.
    var bitMask0:Int = 1
    var local0:TraktItemIds? = null
    if (seq.decodeSequentially()) {
      local0 = seq.decodeSerializableElement(serialDescriptor, 0, `TraktItemIds$$serializer`, null)
    } else {
      var continueLoop = true
      bitMask0 = 0
      while (continueLoop) {
        // -1 ends the loop, and any index other than 0 raises UnknownFieldException.
        when(val fieldIndex = seq.decodeElementIndex(serialDescriptor)) {
          -1 ->
            continueLoop = false
          0 -> {
            local0 = seq.decodeSerializableElement(serialDescriptor, 0, `TraktItemIds$$serializer`,
                local0)
            bitMask0 = 1
          }
          else ->
            throw UnknownFieldException(fieldIndex)
        }
      }
    }
    seq.endStructure(serialDescriptor)
    // If "ids" never appeared, local0 is still null and the mask is 0 when both are passed on.
    return AddToWatchlist(bitMask0, local0)
  }

  public override fun serialize(encoder: Encoder, `value`: AddToWatchlist) {
    val serialDescriptor = serialDescriptor
    val seq = encoder.beginStructure(serialDescriptor)
    seq.encodeSerializableElement(serialDescriptor, 0, `TraktItemIds$$serializer`, value.ids)
    seq.endStructure(serialDescriptor)
  }
}
