/*
 * Converts BasePackage to and from a ten-element structure whose serial names are the keys read
 * and written. childSerializers, deserialize and serialize all rely on one shared index order, and
 * slots 6 and 7 of BasePackage.serializers supply the serializers for query and keywords. Decoding
 * collects each element into a local and records its presence in a bitmask that the BasePackage
 * constructor receives. Encoding always writes the six required elements and skips the four
 * optional ones when they hold the values compared below, unless the format asks for defaults.
 */
package com.weldevio.core.models.addons.pkg

import models.BasePackage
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object BasePackageSerializer : GeneratedSerializer<BasePackage> {
	/**
	 * Ten elements; true marks the optional ones (id, master_name, last_updated, isActive), which
	 * input may omit, and false marks the six required ones.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.pkg.BasePackage", this, 10).apply {
		this.addElement("id", true)
		this.addElement("master_name", true)
		this.addElement("name", false)
		this.addElement("url", false)
		this.addElement("type", false)
		this.addElement("response", false)
		this.addElement("query", false)
		this.addElement("keywords", false)
		this.addElement("last_updated", true)
		this.addElement("isActive", true)
	}
	
	/**
	 * One serializer per element in descriptor order: indices 0-5 are strings, 6 and 7 come from
	 * BasePackage.serializers, 8 is a nullable string and 9 a boolean; reordering elements means
	 * changing this array, deserialize and serialize together.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val kSerializerArray: Array<KSerializer<*>> = BasePackage.serializers
		val stringSerializer0: KSerializer<*> = StringSerializer
		val stringSerializer1: KSerializer<*> = StringSerializer
		val stringSerializer2: KSerializer<*> = StringSerializer
		val stringSerializer3: KSerializer<*> = StringSerializer
		val stringSerializer4: KSerializer<*> = StringSerializer
		val stringSerializer5: KSerializer<*> = StringSerializer
		val mapSerializer: KSerializer<*> = kSerializerArray[6]
		val listSerializer: KSerializer<*> = kSerializerArray[7]
		val nullableStringSerializer0: KSerializer<*> = StringSerializer.nullable
		val booleanSerializer: KSerializer<*> = BooleanSerializer
		return arrayOf(stringSerializer0, stringSerializer1, stringSerializer2, stringSerializer3, stringSerializer4, stringSerializer5, mapSerializer, listSerializer, nullableStringSerializer0, booleanSerializer)
	}
	
	override fun deserialize(decoder: Decoder): BasePackage {
		val serialDescriptor: SerialDescriptor = this.descriptor
		val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = BasePackage.serializers
		var string: String?
		var map: Map<Any?, Any?>?
		var string0: String?
		var list: List<Any>?
		var boolean: Boolean
		var string1: String?
		var nullableString: String?
		// One bit per element that was read from the input
		var bitBasePackage: Int
		var string2: String?
		var string3: String?
		var string4: String?
		if (compositeDecoder.decodeSequentially()) {
			val string5: String = compositeDecoder.decodeStringElement(serialDescriptor, 0)
			val string6: String = compositeDecoder.decodeStringElement(serialDescriptor, 1)
			val string7: String = compositeDecoder.decodeStringElement(serialDescriptor, 2)
			val string8: String = compositeDecoder.decodeStringElement(serialDescriptor, 3)
			val string9: String = compositeDecoder.decodeStringElement(serialDescriptor, 4)
			val string10: String = compositeDecoder.decodeStringElement(serialDescriptor, 5)
			val map0: Map<Any?, Any?> = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, kSerializerArray[6] as DeserializationStrategy<*>, null as Any?) as Map<Any?, Any?>
			val list0: List<Any> = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, kSerializerArray[7] as DeserializationStrategy<*>, null as Any?) as List<Any>
			// last_updated is decoded as a nullable element, so an explicit null in the input is
			// accepted here.
			val nullableString0: String? = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer as DeserializationStrategy<String?>, null)
			val boolean0: Boolean = compositeDecoder.decodeBooleanElement(serialDescriptor, 9)
			string = string5
			string0 = string6
			string1 = string7
			string2 = string8
			string3 = string9
			string4 = string10
			map = map0
			list = list0
			boolean = boolean0
			nullableString = nullableString0
			bitBasePackage = 1023
		}
		else {
			var flag: Boolean = true
			// Bit n is set when element n is read; for example, input with only name, url, type,
			// response, query and keywords gives 4+8+16+32+64+128 = 252, which leaves the bits for
			// id, master_name, last_updated and isActive clear.
			var bitBasePackage0: Int = 0
			// These initial values reach the constructor for any element the input omits; the mask
			// is what records which elements were actually read.
			boolean = false
			nullableString = null
			list = null
			string = null
			string0 = null
			string1 = null
			string2 = null
			string3 = null
			string4 = null
			map = null
			while (flag) {
				// Elements may arrive in any order; -1 ends the loop, and an index outside 0-9
				// raises UnknownFieldException.
				val i: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
				when (i) {
					-1 -> {
						flag = false
					}
					0 -> {
						string = compositeDecoder.decodeStringElement(serialDescriptor, 0)
						bitBasePackage0 = bitBasePackage0 or 1
					}
					1 -> {
						string0 = compositeDecoder.decodeStringElement(serialDescriptor, 1)
						bitBasePackage0 = bitBasePackage0 or 2
					}
					2 -> {
						string1 = compositeDecoder.decodeStringElement(serialDescriptor, 2)
						bitBasePackage0 = bitBasePackage0 or 4
					}
					3 -> {
						string2 = compositeDecoder.decodeStringElement(serialDescriptor, 3)
						bitBasePackage0 = bitBasePackage0 or 8
					}
					4 -> {
						string3 = compositeDecoder.decodeStringElement(serialDescriptor, 4)
						bitBasePackage0 = bitBasePackage0 or 16
					}
					5 -> {
						string4 = compositeDecoder.decodeStringElement(serialDescriptor, 5)
						bitBasePackage0 = bitBasePackage0 or 32
					}
					6 -> {
						// The map read so far is passed as the previous value, so a repeated query
						// key hands the serializer its earlier result; keywords and last_updated
						// are read the same way.
						map = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, kSerializerArray[6] as DeserializationStrategy<*>, map as Any?) as Map<Any?, Any?>
						bitBasePackage0 = bitBasePackage0 or 64
					}
					7 -> {
						list = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, kSerializerArray[7] as DeserializationStrategy<*>, list as Any?) as List<Any>
						bitBasePackage0 = bitBasePackage0 or 128
					}
					8 -> {
						nullableString = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer as DeserializationStrategy<String?>, nullableString)
						bitBasePackage0 = bitBasePackage0 or 256
					}
					9 -> {
						boolean = compositeDecoder.decodeBooleanElement(serialDescriptor, 9)
						bitBasePackage0 = bitBasePackage0 or 512
					}
					else -> {
						throw UnknownFieldException(i)
					}
				}
			}
			bitBasePackage = bitBasePackage0
		}
		compositeDecoder.endStructure(serialDescriptor)
		// After the mask, the arguments follow descriptor order: the six strings, then query,
		// keywords, last_updated and isActive.
		return BasePackage(bitBasePackage, string, string0, string1, string2, string3, string4, map, list, nullableString, boolean)
	}
	
	override fun serialize(encoder: Encoder, value: BasePackage) {
		val serialDescriptor: SerialDescriptor = descriptor
		val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = BasePackage.serializers
		// An optional element is written only if the format asks for defaults or the value differs
		// from the literal compared: id and master_name when non-empty, last_updated when
		// non-null, isActive when true.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != "") {
			compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.masterName != "") {
			compositeEncoder.encodeStringElement(serialDescriptor, 1, value.masterName)
		}
		val string: String = value.name
		val boolean: Boolean = value.isActive
		val nullableString0: String? = value.lastUpdated
		// name, url, type, response, query and keywords are required, so they are written every
		// time, in index order.
		compositeEncoder.encodeStringElement(serialDescriptor, 2, string)
		compositeEncoder.encodeStringElement(serialDescriptor, 3, value.url)
		compositeEncoder.encodeStringElement(serialDescriptor, 4, value.type)
		compositeEncoder.encodeStringElement(serialDescriptor, 5, value.response)
		compositeEncoder.encodeSerializableElement(serialDescriptor, 6, kSerializerArray[6] as SerializationStrategy<Any?>, value.query)
		compositeEncoder.encodeSerializableElement(serialDescriptor, 7, kSerializerArray[7] as SerializationStrategy<Any?>, value.keywords)
		// Example: with a format that skips defaults, lastUpdated = null and isActive = false
		// produce output without last_updated or isActive, and decoding that output leaves bits
		// 256 and 512 clear.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || nullableString0 != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer as SerializationStrategy<String?>, nullableString0)
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || boolean != false) {
			compositeEncoder.encodeBooleanElement(serialDescriptor, 9, boolean)
		}
		compositeEncoder.endStructure(serialDescriptor)
	}
}
