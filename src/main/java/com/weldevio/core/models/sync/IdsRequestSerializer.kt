/*
 * Converts IdsRequest to and from a kotlinx.serialization format as a structure with two fields:
 * ids goes through IdsSerializer and type is a string. deserialize reads the elements either in
 * one fixed pass or in whatever order the decoder reports them. It records each element it sees as
 * a bit in a mask and passes that mask, with the values, to the IdsRequest constructor. serialize
 * always writes both fields in index order.
 */
package com.weldevio.core.models.sync

object IdsRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<IdsRequest> {
  /**
   * Both elements are marked non-optional, so a format may reject input that lacks ids or type.
   * Indices 0 and 1 here must match childSerializers and every decode and encode call below.
   */
  private val PLUGIN_GENERATED_SERIAL_DESCRIPTOR: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.sync.IdsRequest", this, 2).apply {
    addElement("ids", false)
    addElement("type", false)
  }

  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
      get() = PLUGIN_GENERATED_SERIAL_DESCRIPTOR

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      IdsSerializer,
      kotlinx.serialization.internal.StringSerializer
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): IdsRequest {
    var `local$ids`: Ids? = null
    var `local$type`: String? = null
    var `local$seen1`: Int = 0
    val `local$input`: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    var `local$bitMask0`: Int = 0
    // When the decoder promises every element in declaration order, both are read straight away
    // and the mask is set to 0b11 without checking indices.
    if (`local$input`.decodeSequentially()) {
      `local$ids` = `local$input`.decodeSerializableElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0,
        com.weldevio.core.models.sync.IdsSerializer, null)
      `local$type` = `local$input`.decodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1)
      `local$bitMask0` = 0b11
    } else {
      // Otherwise elements may arrive in any order. An index of -1 ends the structure, and any
      // index other than 0 or 1 throws UnknownFieldException.
      local@ while(true) {
        val index = `local$input`.decodeElementIndex(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
        when(index) {
          -1 -> break@local
          0 -> {
            `local$ids` = `local$input`.decodeSerializableElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0,
          com.weldevio.core.models.sync.IdsSerializer, `local$ids`)
            `local$bitMask0`= `local$bitMask0` or 0b1
          }
          1 -> {
            `local$type` = `local$input`.decodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1)
            `local$bitMask0`= `local$bitMask0` or 0b10
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    // For example, input holding only type leaves ids null and the mask at 0b10; that mask reaches
    // the constructor unchanged.
    `local$seen1` = `local$seen1` or `local$bitMask0`
    // Every beginStructure is paired with one endStructure, which closes the structure before the
    // object is built.
    `local$input`.endStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    return com.weldevio.core.models.sync.IdsRequest(`local$seen1`, `local$ids`, `local$type`)
  }

  /**
   * Neither field is checked against a default, so both are always written.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: IdsRequest) {
    val `local$output`: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
    `local$output`.encodeSerializableElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 0,
        com.weldevio.core.models.sync.IdsSerializer, value.ids)
    `local$output`.encodeStringElement(PLUGIN_GENERATED_SERIAL_DESCRIPTOR, 1, value.type)
    `local$output`.endStructure(PLUGIN_GENERATED_SERIAL_DESCRIPTOR)
  }
}
