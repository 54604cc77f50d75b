/*
 * Converts PremiumizeTransfer to and from any kotlinx.serialization format as eight optional
 * elements. Seven are strings and progress is a Float. Decoding accepts the elements in fixed
 * order or by index, records each one read as a bit in flags, and passes the bitmask to the
 * constructor with the values. Encoding leaves out strings equal to "" and a progress of 0.0F
 * unless the format is set to encode defaults.
 */
package com.weldevio.resolve.premiumize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import unnamed.PremiumizeTransfer

/** GENERATED SERIALIZER */
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object PremiumizeTransferSerializer : GeneratedSerializer<PremiumizeTransfer> {
  /**
   * Serial names folder_id and file_id map to the folderId and fileId properties, so input keys
   * must use the underscore form. Every element is optional, and the order of these calls sets the
   * indices 0 through 7 used below.
   */
  override val descriptor: SerialDescriptor = run {
    val serializer = PluginGeneratedSerialDescriptor("com.weldevio.resolve.premiumize.PremiumizeTransfer", this, 8)
    serializer.addElement("id", true)
    serializer.addElement("name", true)
    serializer.addElement("status", true)
    serializer.addElement("progress", true)
    serializer.addElement("src", true)
    serializer.addElement("folder_id", true)
    serializer.addElement("file_id", true)
    serializer.addElement("message", true)
    serializer
  }

  /** Used to load [PremiumizeTransfer]. */
  public override fun deserialize(decoder: Decoder): PremiumizeTransfer {
      val descriptor = descriptor
      val inputOutputDecoder = decoder.beginStructure(descriptor)
      var id: String? = null
      var name: String? = null
      var status: String? = null
      // A primitive Float cannot be null, so progress starts at 0.0F. Bit 8 of flags records
      // whether element 3 was actually read.
      var progress = 0.0F
      var src: String? = null
      var folderId: String? = null
      var fileId: String? = null
      var message: String? = null
      // Bit i is set for element i. A transfer with only id, status and progress gives 1 + 4 + 8 =
      // 13, and a complete one gives 255.
      var flags = 0
      // The sequential path relies on the format delivering all eight elements in descriptor
      // order, so every bit gets set.
      if (inputOutputDecoder.decodeSequentially()) {
        id = inputOutputDecoder.decodeStringElement(descriptor, 0)
        flags = flags or 1
        name = inputOutputDecoder.decodeStringElement(descriptor, 1)
        flags = flags or 2
        status = inputOutputDecoder.decodeStringElement(descriptor, 2)
        flags = flags or 4
        progress = inputOutputDecoder.decodeFloatElement(descriptor, 3)
        flags = flags or 8
        src = inputOutputDecoder.decodeStringElement(descriptor, 4)
        flags = flags or 16
        folderId = inputOutputDecoder.decodeStringElement(descriptor, 5)
        flags = flags or 32
        fileId = inputOutputDecoder.decodeStringElement(descriptor, 6)
        flags = flags or 64
        message = inputOutputDecoder.decodeStringElement(descriptor, 7)
        flags = flags or 128
      } else {
        while (true) {
          val index = inputOutputDecoder.decodeElementIndex(descriptor)
          // Elements may come in any order or be missing. DECODE_DONE ends the loop, and an index
          // outside 0..7 throws UnknownFieldException.
          when (index) {
            CompositeDecoder.DECODE_DONE -> break
            0 -> {
              id = inputOutputDecoder.decodeStringElement(descriptor, 0)
              flags = flags or 1
            }
            1 -> {
              name = inputOutputDecoder.decodeStringElement(descriptor, 1)
              flags = flags or 2
            }
            2 -> {
              status = inputOutputDecoder.decodeStringElement(descriptor, 2)
              flags = flags or 4
            }
            3 -> {
              progress = inputOutputDecoder.decodeFloatElement(descriptor, 3)
              flags = flags or 8
            }
            4 -> {
              src = inputOutputDecoder.decodeStringElement(descriptor, 4)
              flags = flags or 16
            }
            5 -> {
              folderId = inputOutputDecoder.decodeStringElement(descriptor, 5)
              flags = flags or 32
            }
            6 -> {
              fileId = inputOutputDecoder.decodeStringElement(descriptor, 6)
              flags = flags or 64
            }
            7 -> {
              message = inputOutputDecoder.decodeStringElement(descriptor, 7)
              flags = flags or 128
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }

      inputOutputDecoder.endStructure(descriptor)
      // Local values are passed in descriptor order after flags, so flags bit positions line up
      // with the constructor arguments that follow.
      return PremiumizeTransfer(flags, id, name, status, progress, src, folderId, fileId, message)
  }

  public override fun serialize(encoder: Encoder, value: PremiumizeTransfer) {
      val descriptor = descriptor
      val inputOutputEncoder = encoder.beginStructure(descriptor)
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 0, value.id)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 1, value.name)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 2) || value.status != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 2, value.status)
      }

      // Progress is compared with 0.0F through compareTo. With defaults off, 0.0F is skipped and
      // 0.5F is written.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 3) || value.progress.compareTo(0.0F) != 0) {
        inputOutputEncoder.encodeFloatElement(descriptor, 3, value.progress)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 4) || value.src != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 4, value.src)
      }

      // With defaults off, a transfer with no folder yet, where folderId is "", is written without
      // a folder_id key.
      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 5) || value.folderId != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 5, value.folderId)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 6) || value.fileId != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 6, value.fileId)
      }

      if (inputOutputEncoder.shouldEncodeElementDefault(descriptor, 7) || value.message != "") {
        inputOutputEncoder.encodeStringElement(descriptor, 7, value.message)
      }
      // Closes the structure opened at the start, after every element that passed its check has
      // been written.
      inputOutputEncoder.endStructure(descriptor)
    }

  /**
   * Returns one serializer per element in index order, with FloatSerializer at slot 3 for
   * progress.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer, FloatSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer)
  }
}
