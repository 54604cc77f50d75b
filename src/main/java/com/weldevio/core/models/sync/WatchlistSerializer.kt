/*
 * Converts Watchlist to and from a kotlinx.serialization format as a structure holding a string id
 * and a boolean status, both optional. deserialize accepts the two fields in fixed order or in any
 * order and marks each field it reads in a bit mask. It then passes id, mask and status to the
 * Watchlist constructor in that argument order. serialize leaves out a field whose value is "" or
 * false unless the format asks for defaults.
 */
package com.weldevio.core.models.sync

object WatchlistSerializer : kotlinx.serialization.internal.GeneratedSerializer<Watchlist> {
  private val PLUGIN_GENERATED_SERIAL_DESCRIPTOR: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.sync.Watchlist", this, 2).apply {
    // The true flag marks the element optional, so input may leave it out.
    addElement("id", true)
    addElement("status", true)
  }

  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
      get() = PLUGIN_GENERATED_SERIAL_DESCRIPTOR

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      kotlinx.serialization.internal.StringSerializer,
      kotlinx.serialization.internal.BooleanSerializer
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Watchlist {
    var `local$id`: String? = null
    // status starts false, so a missing status decodes as false with bit 0b10 clear, while a
    // missing id stays null.
    var `local$status`: Boolean = false
    var `local$seen1`: Int = 0
    val `local$input`: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    var `local$bitMask0`: Int = 0
    if (`local$input`.decodeSequentially()) {
      `local$id` = `local$input`.decodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0)
      `local$status` = `local$input`.decodeBooleanElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1)
      // The sequential path reads both elements, so both bits are set.
      `local$bitMask0` = 0b11
    } else {
      local@ while(true) {
        val index = `local$input`.decodeElementIndex(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
        when(index) {
          -1 -> break@local
          0 -> {
            `local$id` = `local$input`.decodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0)
            `local$bitMask0`= `local$bitMask0` or 0b1
          }
          1 -> {
            `local$status` = `local$input`.decodeBooleanElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1)
            `local$bitMask0`= `local$bitMask0` or 0b10
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    // For example, input holding only status true yields mask 0b10, id null and status true.
    `local$seen1` = `local$seen1` or `local$bitMask0`
    `local$input`.endStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    // The argument order here is id, mask, status, unlike IdsRequest, which takes the mask first.
    return com.weldevio.core.models.sync.Watchlist(`local$id`, `local$seen1`, `local$status`)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: Watchlist) {
    val `local$output`: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    // Fields still holding their defaults are skipped unless the format asks for them
    if (`local$output`.shouldEncodeElementDefault(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0) || value.id != "") {
      `local$output`.encodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0, value.id)
    }
    // status is written only when it is true or when defaults are requested. For example, status
    // false with id "abc" outputs only id.
    if (`local$output`.shouldEncodeElementDefault(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1) || value.status) {
      `local$output`.encodeBooleanElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1, value.status)
    }
    `local$output`.endStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
  }
}
