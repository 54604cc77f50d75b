/*
 * Reads and writes a BasePackageRequest as a structure with one required element, "data", whose
 * serializer comes from slot 0 of BasePackageRequest.serializers. deserialize records whether that
 * element was found in a one-bit mask and passes the mask and the decoded list to the
 * BasePackageRequest constructor, while serialize always writes the element.
 */
package com.weldevio.core.models.addons.pkg

import models.BasePackageRequest
import kotlin.DeprecationLevel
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

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
object BasePackageRequestSerializer : GeneratedSerializer<BasePackageRequest> {
	/**
	 * One element at index 0; the false flag marks it as required rather than optional.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.pkg.BasePackageRequest", this, 1).apply {
		this.addElement("data", false)
	}
	
	/**
	 * Returns serializers in descriptor order, so position 0 here must stay the serializer for
	 * "data".
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val kSerializerArray: Array<KSerializer<*>> = BasePackageRequest.serializers
		val listSerializer: KSerializer<*> = kSerializerArray[0]
		return arrayOf(listSerializer)
	}
	
	override fun deserialize(decoder: Decoder): BasePackageRequest {
		val serialDescriptor: SerialDescriptor = this.descriptor
		val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = BasePackageRequest.serializers
		var list: List<Any>?
		// One bit per element that was read from the input
		var bitBasePackage: Int
		// When the format promises every element in declaration order, element 0 is read directly
		// and the mask is set to 1 without looping.
		if (compositeDecoder.decodeSequentially()) {
			val list0: List<Any> = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArray[0] as DeserializationStrategy<*>, null as Any?) as List<Any>
			list = list0
			bitBasePackage = 1
		}
		else {
			var flag: Boolean = true
			bitBasePackage = 0
			list = null
			while (flag) {
				// Index -1 signals that no elements remain; for an empty object the loop ends at
				// once, leaving list null and the mask 0, and both reach the constructor.
				val i: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
				when (i) {
					-1 -> {
						flag = false
					}
					0 -> {
						// The list decoded so far is passed as the previous value, so a repeated
						// "data" key is handed its earlier result instead of null.
						list = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArray[0] as DeserializationStrategy<*>, list as Any?) as List<Any>
						bitBasePackage = bitBasePackage or 1
					}
					else -> {
						throw UnknownFieldException(i)
					}
				}
			}
		}
		compositeDecoder.endStructure(serialDescriptor)
		return BasePackageRequest(bitBasePackage, list)
	}
	
	override fun serialize(encoder: Encoder, value: BasePackageRequest) {
		val serialDescriptor: SerialDescriptor = descriptor
		val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
		val kSerializerArray: Array<KSerializer<*>> = BasePackageRequest.serializers
		// Written unconditionally because the element is required, through the same slot-0
		// serializer used for reading.
		compositeEncoder.encodeSerializableElement(serialDescriptor, 0, kSerializerArray[0] as SerializationStrategy<Any?>, value.data)
		compositeEncoder.endStructure(serialDescriptor)
	}
}
