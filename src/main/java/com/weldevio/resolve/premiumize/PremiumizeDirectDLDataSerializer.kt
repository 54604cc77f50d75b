/*
 * Converts PremiumizeDirectDLData to and from any kotlinx.serialization format using six named,
 * optional elements. Decoding reads the elements either in fixed order or by index, notes in a
 * bitmask which ones arrived, and passes the values and the bitmask to the data class constructor.
 * Encoding writes a property only when it differs from its default or the format asks for
 * defaults. The element order in the descriptor sets the indices that every method here uses.
 */
package com.weldevio.resolve.premiumize

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import unnamed.PremiumizeDirectDLData

/** GENERATED SERIALIZER */
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object PremiumizeDirectDLDataSerializer : GeneratedSerializer<PremiumizeDirectDLData> {
  /**
   * Each element is added with isOptional true, so input missing any key still decodes. The
   * position of each addElement call is the index used by deserialize, serialize and
   * childSerializers, so a reorder has to be made in all of them.
   */
  override val descriptor: SerialDescriptor = run {
    val serializer = PluginGeneratedSerialDescriptor("com.weldevio.resolve.premiumize.PremiumizeDirectDLData", this, 6)
    serializer.addElement("status", true)
    serializer.addElement("location", true)
    serializer.addElement("filename", true)
    serializer.addElement("filesize", true)
    serializer.addElement("content", true)
    serializer.addElement("message", true)
    serializer
  }

  /** Used to load [PremiumizeDirectDLData]. */
  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): PremiumizeDirectDLData {
      val descriptor = descriptor
      val inputOutputDecoder = decoder.beginStructure(descriptor)
      // Slot 4 holds the list serializer behind a lazy holder, read through value. The cast to a
      // List<String> strategy is unchecked, which is why the warning is suppressed.
      val childSerializers = PremiumizeDirectDLData.childSerializers
      var status: String? = null
      var location: String? = null
      var filename: String? = null
      // A primitive Long cannot start as null, so filesize begins at 0L. Bit 8 of flags, not this
      // value, records whether element 3 was read.
      var filesize = 0L
      var content: List<String>? = null
      var message: String? = null
      // Bit i is set once element i has been read. Input with only status and filesize gives 1 or
      // 8 = 9, and a full object gives 63.
      var flags = 0
      // When the format promises every element in descriptor order, all six are read straight
      // through and every bit ends up set.
      if (inputOutputDecoder.decodeSequentially()) {
        status = inputOutputDecoder.decodeStringElement(descriptor, 0)
        flags = flags or 1
        location = inputOutputDecoder.decodeStringElement(descriptor, 1)
        flags = flags or 2
        filename = inputOutputDecoder.decodeStringElement(descriptor, 2)
        flags = flags or 4
        filesize = inputOutputDecoder.decodeLongElement(descriptor, 3)
        flags = flags or 8
        content = inputOutputDecoder.decodeSerializableElement(descriptor, 4, childSerializers[4].value as DeserializationStrategy<List<String>>, null)
        flags = flags or 16
        message = inputOutputDecoder.decodeStringElement(descriptor, 5)
        flags = flags or 32
      } else {
        while (true) {
          // Otherwise the decoder names each next element, in any order and possibly skipping
          // some. DECODE_DONE ends the loop, and an index outside 0..5 throws
          // UnknownFieldException.
          val index = inputOutputDecoder.decodeElementIndex(descriptor)
          when (index) {
            CompositeDecoder.DECODE_DONE -> break
            0 -> {
              status = inputOutputDecoder.decodeStringElement(descriptor, 0)
              flags = flags or 1
            }
            1 -> {
              location = inputOutputDecoder.decodeStringElement(descriptor, 1)
              flags = flags or 2
            }
            2 -> {
              filename = inputOutputDecoder.decodeStringElement(descriptor, 2)
              flags = flags or 4
            }
            3 -> {
              filesize = inputOutputDecoder.decodeLongElement(descriptor, 3)
              flags = flags or 8
            }
            4 -> {
              // The content decoded so far is passed as the previous value, so the format can
              // merge or replace it if the key appears twice. The sequential branch passes null
              // because it reads each element only once.
              content = inputOutputDecoder.decodeSerializableElement(descriptor, 4, childSerializers[4].value as DeserializationStrategy<List<String>>, content)
              flags = flags or 16
            }
            5 -> {
              message = inputOutputDecoder.decodeStringElement(descriptor, 5)
              flags = flags or 32
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }

      inputOutputDecoder.endStructure(descriptor)
      return PremiumizeDirectDLData(flags, status, location, filename, filesize, content, message)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, value: PremiumizeDirectDLData) {
      val descriptor = descriptor
      val inputOutputEncoder = encoder.beginStructure(descriptor)
      val childSerializers = PremiumizeDirectDLData.childSerializers
      // A property is written if the format encodes defaults or the value differs from its
      // default. With defaults off, a status of "" is left out and "ok" is written.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 0) || value.status != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 0, value.status)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 1) || value.location != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 1, value.location)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 2) || value.filename != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 2, value.filename)
      }

      // filesize counts as default only at -1L, so a size of 0 is still written.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 3) || value.filesize != -1L) {
        inputOutputEncoder.encodeLongElement(descriptor, 3, value.filesize)
      }

      // List equality compares elements, so any empty list is treated as default, not just the
      // emptyList() instance.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 4) || value.content != emptyList<String>()) {
        inputOutputEncoder.encodeSerializableElement(descriptor, 4, childSerializers[4].value as SerializationStrategy<List<String>>, value.content)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 5) || value.message != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 5, value.message)
      }

      inputOutputEncoder.endStructure(descriptor)
  }

  /**
   * Returns one serializer per element in index order. Slot 4 comes from the same lazy holder that
   * the other two methods use.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      val childSerializers = PremiumizeDirectDLData.childSerializers
      return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer, LongSerializer, childSerializers[4].value, StringSerializer)
  }
}
