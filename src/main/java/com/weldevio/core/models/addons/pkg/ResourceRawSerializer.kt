/*
 * Converts ResourceRaw to and from a four-element structure in which only id is optional, and
 * types and idPrefixes may be null. The list serializers come from slots 2 and 3 of
 * ResourceRaw.serializers; childSerializers wraps them as nullable, and deserialize and serialize
 * cast them to nullable strategies. Decoding passes the values read and a presence mask to the
 * ResourceRaw constructor. Encoding skips id only when it is empty and the format does not want
 * defaults.
 */
package com.weldevio.core.models.addons.pkg

import models.ResourceRaw
import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object ResourceRawSerializer : GeneratedSerializer<ResourceRaw> {
	/**
	 * Only id is flagged optional; name, types and idPrefixes are required keys, though the two
	 * lists accept null as a value.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.pkg.ResourceRaw", this, 4).apply {
		this.addElement("id", true)
		this.addElement("name", false)
		this.addElement("types", false)
		this.addElement("idPrefixes", false)
	}
	
	override fun childSerializers(): Array<KSerializer<*>> {
		val kSerializerArray: Array<KSerializer<*>> = ResourceRaw.serializers
		val stringSerializer0: KSerializer<*> = StringSerializer
		val stringSerializer1: KSerializer<*> = StringSerializer
		// The slot serializers are made nullable here so that the descriptor-order array matches
		// the nullable reads and writes at indices 2 and 3.
		val listStringSerializer0: KSerializer<*> = (kSerializerArray[2] as KSerializer<Any>).nullable
		val listStringSerializer1: KSerializer<*> = (kSerializerArray[3] as KSerializer<Any>).nullable
		return arrayOf(stringSerializer0, stringSerializer1, listStringSerializer0, listStringSerializer1)
	}
	
	override fun deserialize(decoder: Decoder): ResourceRaw {
		val serialDescriptor: SerialDescriptor = this.descriptor
		val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = ResourceRaw.serializers
		var nullableList: List<Any>?
		// One bit per element that was read from the input
		var bitResourceRaw: Int
		var list: List<Any>?
		var string: String?
		var string0: String?
		if (compositeDecoder.decodeSequentially()) {
			val string2: String = compositeDecoder.decodeStringElement(serialDescriptor, 0)
			val string3: String = compositeDecoder.decodeStringElement(serialDescriptor, 1)
			val nullableList0: List<Any>? = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, kSerializerArray[2] as DeserializationStrategy<List<Any>?>, null)
			val nullableList1: List<Any>? = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, kSerializerArray[3] as DeserializationStrategy<List<Any>?>, null)
			val string4: String = string2
			val string5: String = string3
			nullableList = nullableList0
			list = nullableList1
			string = string4
			string0 = string5
			bitResourceRaw = 15
		}
		else {
			var flag: Boolean = true
			// Bit n marks element n as read; for example, input lacking id gives 2 + 4 + 8 = 14. A
			// list read as an explicit null still sets its bit, so null with the bit set means
			// present but null, while a clear bit means the key was missing.
			var bitResourceRaw0: Int = 0
			nullableList = null
			list = null
			string = null
			string0 = null
			while (flag) {
				// -1 ends the loop; any index above 3 raises UnknownFieldException.
				val i: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
				when (i) {
					-1 -> {
						flag = false
					}
					0 -> {
						string = compositeDecoder.decodeStringElement(serialDescriptor, 0)
						bitResourceRaw0 = bitResourceRaw0 or 1
					}
					1 -> {
						string0 = compositeDecoder.decodeStringElement(serialDescriptor, 1)
						bitResourceRaw0 = bitResourceRaw0 or 2
					}
					2 -> {
						nullableList = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, kSerializerArray[2] as DeserializationStrategy<List<Any>?>, nullableList)
						bitResourceRaw0 = bitResourceRaw0 or 4
					}
					3 -> {
						list = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, kSerializerArray[3] as DeserializationStrategy<List<Any>?>, list)
						bitResourceRaw0 = bitResourceRaw0 or 8
					}
					else -> {
						throw UnknownFieldException(i)
					}
				}
			}
			bitResourceRaw = bitResourceRaw0
		}
		compositeDecoder.endStructure(serialDescriptor)
		// The arguments are the mask, then id, name, types and idPrefixes; the local named list
		// holds idPrefixes.
		return ResourceRaw(bitResourceRaw, string, string0, nullableList, list)
	}
	
	override fun serialize(encoder: Encoder, value: ResourceRaw) {
		val serialDescriptor: SerialDescriptor = descriptor
		val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = ResourceRaw.serializers
		// id is left out when it is empty and the format does not ask for defaults.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != "") {
			compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
		}
		compositeEncoder.encodeStringElement(serialDescriptor, 1, value.name)
		// Both lists are written even when null, as explicit nulls, because these elements are
		// required.
		compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, kSerializerArray[2] as SerializationStrategy<List<Any>?>, value.types)
		compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, kSerializerArray[3] as SerializationStrategy<List<Any>?>, value.idPrefixes)
		compositeEncoder.endStructure(serialDescriptor)
	}
}
