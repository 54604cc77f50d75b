/*
 * Converts WatchProvider to and from a two-element structure, a Long "id" and a map "results",
 * through whatever format's encoder and decoder kotlinx.serialization supplies. The descriptor
 * marks both elements optional. childSerializers lists the Long serializer and the map serializer
 * at index 1 of WatchProvider.serializers, and deserialize and serialize use that same map
 * serializer. Reading builds the object first and then assigns each property, using -1L or an
 * empty map when an element was absent. Writing leaves out values equal to those same defaults
 * unless the encoder asks for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import tmdb.WatchProvider

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
public object `WatchProvider$$serializer` : GeneratedSerializer<WatchProvider> {
  /**
   * The order of addElement calls fixes indices 0 and 1, which every decode and encode call below
   * refers to, so reordering them would shift those indices.
   */
  private val serialDescriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.WatchProvider", this, 2).also {
    it.addElement("id", true)
    it.addElement("results", true)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      WatchProvider.serializers[1]
  )

  public override val descriptor: SerialDescriptor
    get() = serialDescriptor

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): WatchProvider {
    val serialDescriptor = serialDescriptor
    val seq = decoder.beginStructure(serialDescriptor)
    val serializers = WatchProvider.serializers
    var bitMask0:Int
    var local0:Long
    var local1:Map<*, *>? = null
    // A decoder that reads sequentially supplies every element in descriptor order, so both bits
    // are set at once: 3 is 0b11.
    if (seq.decodeSequentially()) {
      local0 = seq.decodeLongElement(serialDescriptor, 0)
      local1 = seq.decodeSerializableElement(serialDescriptor, 1,
          serializers[1] as DeserializationStrategy<Map<*, *>?>, null)
      bitMask0 = 3
    } else {
      local0 = 0L
      bitMask0 = 0
      var continueLoop = true
      while (continueLoop) {
        // Indices arrive in input order: -1 means the structure is finished, and any index other
        // than 0 or 1 is rejected.
        when(val fieldIndex = seq.decodeElementIndex(serialDescriptor)) {
          -1 ->
            continueLoop = false
          0 -> {
            local0 = seq.decodeLongElement(serialDescriptor, 0)
            bitMask0 = bitMask0.or(0x1)
          }
          1 -> {
            // If "results" appears more than once, the map decoded so far is passed back as the
            // previous value.
            local1 = seq.decodeSerializableElement(serialDescriptor, 1,
                serializers[1] as DeserializationStrategy<Map<*, *>?>, local1)
            bitMask0 = bitMask0.or(0x2)
          }
          else ->
            throw UnknownFieldException(fieldIndex)
        }
      }
    }
    seq.endStructure(serialDescriptor)
    // Fields missing from the input get their default values.
    return WatchProvider(0).apply {
      // Example: input holding only "results" leaves bitMask0 at 0x2, so 0x2 and 0x1 is 0 and id
      // becomes -1L.
      if (bitMask0.and(0x1) == 0)
        this.id = -1L
      else
        this.id = local0
      if (bitMask0.and(0x2) == 0)
        this.results = emptyMap()
      else
        this.results = uncheckedCast(local1)
    }
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: WatchProvider) {
    val serialDescriptor = serialDescriptor
    val seq = encoder.beginStructure(serialDescriptor)
    val serializers = WatchProvider.serializers
    // The id is skipped when it equals -1L, the same value used when reading, unless the encoder
    // is configured to write defaults.
    if (seq.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != -1L) {
      seq.encodeLongElement(serialDescriptor, 0, value.id)
    }
    if (seq.shouldEncodeElementDefault(serialDescriptor, 1) || value.results != emptyMap<Any?,
        Any?>()) {
      seq.encodeSerializableElement(serialDescriptor, 1, serializers[1] as SerializationStrategy<Any?>,
          value.results)
    }
    seq.endStructure(serialDescriptor)
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> uncheckedCast(value: Any?): T = value as T
}
