/*
 * Converts ManifestRaw to and from a five-element structure in which every element is optional.
 * Slots 2, 3 and 4 of ManifestRaw.serializers supply the serializers for resources, types and
 * idPrefixes, and childSerializers, deserialize and serialize share one index order. Decoding
 * records which elements were present in a five-bit mask that is handed to the ManifestRaw
 * constructor. Encoding leaves out any element that still holds an empty string or an empty list,
 * unless the format asks for defaults.
 */
package com.weldevio.core.models.addons.pkg

import models.ManifestRaw
import kotlin.DeprecationLevel
import kotlin.collections.emptyList
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object ManifestRawSerializer : GeneratedSerializer<ManifestRaw> {
	/**
	 * All five flags are true, so any subset of keys, including none, is valid input.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.pkg.ManifestRaw", this, 5).apply {
		this.addElement("id", true)
		this.addElement("name", true)
		this.addElement("resources", true)
		this.addElement("types", true)
		this.addElement("idPrefixes", true)
	}
	
	/**
	 * Positions 0 and 1 are strings and 2-4 come from ManifestRaw.serializers; the array must list
	 * them in the same order as the descriptor.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val kSerializerArray: Array<KSerializer<*>> = ManifestRaw.serializers
		val stringSerializer0: KSerializer<*> = StringSerializer
		val stringSerializer1: KSerializer<*> = StringSerializer
		val kSerializer0: KSerializer<*> = kSerializerArray[2]
		val kSerializer1: KSerializer<*> = kSerializerArray[3]
		val kSerializer2: KSerializer<*> = kSerializerArray[4]
		return arrayOf(stringSerializer0, stringSerializer1, kSerializer0, kSerializer1, kSerializer2)
	}
	
	override fun deserialize(decoder: Decoder): ManifestRaw {
		val serialDescriptor: SerialDescriptor = this.descriptor
		val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = ManifestRaw.serializers
		var list: List<Any>?
		var list0: List<Any>?
		var string: String?
		// One bit per element that was read from the input
		var bitManifestRaw: Int
		var list1: List<Any>?
		var string0: String?
		if (compositeDecoder.decodeSequentially()) {
			val string1: String = compositeDecoder.decodeStringElement(serialDescriptor, 0)
			val string2: String = compositeDecoder.decodeStringElement(serialDescriptor, 1)
			val list2: List<Any> = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, kSerializerArray[2] as DeserializationStrategy<*>, null as Any?) as List<Any>
			val list3: List<Any> = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, kSerializerArray[3] as DeserializationStrategy<*>, null as Any?) as List<Any>
			val list4: List<Any> = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, kSerializerArray[4] as DeserializationStrategy<*>, null as Any?) as List<Any>
			string = string1
			string0 = string2
			list = list2
			list0 = list3
			list1 = list4
			bitManifestRaw = 31
		}
		else {
			var flag: Boolean = true
			list1 = null
			list0 = null
			list = null
			string0 = null
			string = null
			// Each read sets bit n for element n; for example, input with only id and types gives
			// 1 + 8 = 9, and an empty object gives 0 with every local left null for the
			// constructor to receive.
			var bitManifestRaw0: Int = 0
			while (flag) {
				// Keys can come in any order; -1 ends the loop, and an index above 4 raises
				// UnknownFieldException.
				val i: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
				when (i) {
					-1 -> {
						flag = false
					}
					0 -> {
						string = compositeDecoder.decodeStringElement(serialDescriptor, 0)
						bitManifestRaw0 = bitManifestRaw0 or 1
					}
					1 -> {
						string0 = compositeDecoder.decodeStringElement(serialDescriptor, 1)
						bitManifestRaw0 = bitManifestRaw0 or 2
					}
					2 -> {
						// The list decoded so far is passed as the previous value, so a repeated
						// key gives the list serializer its earlier result rather than null.
						list = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, kSerializerArray[2] as DeserializationStrategy<*>, list as Any?) as List<Any>
						bitManifestRaw0 = bitManifestRaw0 or 4
					}
					3 -> {
						list0 = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, kSerializerArray[3] as DeserializationStrategy<*>, list0 as Any?) as List<Any>
						bitManifestRaw0 = bitManifestRaw0 or 8
					}
					4 -> {
						list1 = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, kSerializerArray[4] as DeserializationStrategy<*>, list1 as Any?) as List<Any>
						bitManifestRaw0 = bitManifestRaw0 or 16
					}
					else -> {
						throw UnknownFieldException(i)
					}
				}
			}
			bitManifestRaw = bitManifestRaw0
		}
		compositeDecoder.endStructure(serialDescriptor)
		// The constructor receives the mask followed by id, name, resources, types and idPrefixes.
		return ManifestRaw(bitManifestRaw, string, string0, list, list0, list1)
	}
	
	override fun serialize(encoder: Encoder, value: ManifestRaw) {
		val serialDescriptor: SerialDescriptor = descriptor
		val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = ManifestRaw.serializers
		// Each element is written only if the format requests defaults or the value differs from
		// the one compared: a non-empty string for id and name, or a non-empty list for the three
		// lists.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != "") {
			compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.name != "") {
			compositeEncoder.encodeStringElement(serialDescriptor, 1, value.name)
		}
		// The comparison with emptyList uses list equality, so for standard lists any empty list
		// counts as empty and is skipped, not only the emptyList instance.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.resources != emptyList<Any?>()) {
			compositeEncoder.encodeSerializableElement(serialDescriptor, 2, kSerializerArray[2] as SerializationStrategy<Any?>, value.resources)
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.types != emptyList<Any?>()) {
			compositeEncoder.encodeSerializableElement(serialDescriptor, 3, kSerializerArray[3] as SerializationStrategy<Any?>, value.types)
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.idPrefixes != emptyList<Any?>()) {
			compositeEncoder.encodeSerializableElement(serialDescriptor, 4, kSerializerArray[4] as SerializationStrategy<Any?>, value.idPrefixes)
		}
		compositeEncoder.endStructure(serialDescriptor)
	}
}
