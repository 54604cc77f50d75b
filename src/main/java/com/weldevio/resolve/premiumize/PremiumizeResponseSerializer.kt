/*
 * Converts PremiumizeResponse to and from any kotlinx.serialization format as two optional string
 * elements, status and message. Decoding fills a bitmask with the elements it actually read and
 * passes it to the constructor with the values. Encoding skips a property that equals "" unless
 * the format is set to encode defaults.
 */
package com.weldevio.resolve.premiumize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import unnamed.PremiumizeResponse

/** GENERATED SERIALIZER */
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object PremiumizeResponseSerializer : GeneratedSerializer<PremiumizeResponse> {
  /**
   * Both elements are optional, so an empty object decodes without error. The order here fixes
   * index 0 for status and 1 for message in every method below.
   */
  override val descriptor: SerialDescriptor = run {
    val serializer = PluginGeneratedSerialDescriptor("com.weldevio.resolve.premiumize.PremiumizeResponse", this, 2)
    serializer.addElement("status", true)
    serializer.addElement("message", true)
    serializer
  }

  /** Used to load [PremiumizeResponse]. */
  public override fun deserialize(decoder: Decoder): PremiumizeResponse {
      val descriptor = descriptor
      val inputOutputDecoder = decoder.beginStructure(descriptor)
      var status: String? = null
      var message: String? = null
      // Bit 1 marks status and bit 2 marks message. A body holding only message gives flags 2, and
      // one holding both gives 3.
      var flags = 0
      if (inputOutputDecoder.decodeSequentially()) {
        status = inputOutputDecoder.decodeStringElement(descriptor, 0)
        flags = flags or 1
        message = inputOutputDecoder.decodeStringElement(descriptor, 1)
        flags = flags or 2
      } else {
        while (true) {
          val index = inputOutputDecoder.decodeElementIndex(descriptor)
          // Keys may arrive in any order or be absent. DECODE_DONE stops the loop, and any index
          // other than 0 or 1 throws UnknownFieldException.
          when (index) {
            CompositeDecoder.DECODE_DONE -> break
            0 -> {
              status = inputOutputDecoder.decodeStringElement(descriptor, 0)
              flags = flags or 1
            }
            1 -> {
              message = inputOutputDecoder.decodeStringElement(descriptor, 1)
              flags = flags or 2
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }

      inputOutputDecoder.endStructure(descriptor)
      return PremiumizeResponse(flags, status, message)
  }

  public override fun serialize(encoder: Encoder, value: PremiumizeResponse) {
      val descriptor = descriptor
      val inputOutputEncoder = encoder.beginStructure(descriptor)
      // With defaults off, a response with status "" and message "done" writes only message.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 0) || value.status != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 0, value.status)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 1) || value.message != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 1, value.message)
      }

      inputOutputEncoder.endStructure(descriptor)
  }

  /**
   * The serializers are listed in element index order, both plain strings.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer)
  }
}
