/*
 * Converts a RestorePurchaseRequest to and from a two-element structure: package_name as a string
 * and purchase_tokens as a list of strings. Every direction takes the list serializer from
 * RestorePurchaseRequest.serializers at index 1, so the descriptor, childSerializers, serialize
 * and deserialize must agree on that index order. Deserialization records which fields were read
 * in a bitmask passed to the constructor.
 */
package com.weldevio.core.models.application

import kotlin.DeprecationLevel
import kotlinx.serialization.DeserializationStrategy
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
import models.RestorePurchaseRequest

@OptIn(InternalSerializationApi::class)
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
object `RestorePurchaseRequest$$serializer` : GeneratedSerializer<RestorePurchaseRequest> {
    /**
     * Both elements are added as non-optional (false), so a payload lacking either key is not
     * filled from defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.application.RestorePurchaseRequest", this, 2).apply {
            addElement("package_name", false)
            addElement("purchase_tokens", false)
        }

    /**
     * The array's order must match element indices 0 and 1 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tokensSerializer = RestorePurchaseRequest.serializers[1]
        return arrayOf<KSerializer<*>>(String.serializer(), tokensSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RestorePurchaseRequest): Unit {
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = RestorePurchaseRequest.serializers
        composite.encodeStringElement(descriptor, 0, value.packageName)
        // The cast is unchecked because the serializers array uses a star projection; it holds
        // only while index 1 serializes List<String>.
        composite.encodeSerializableElement(descriptor, 1, childSerializers[1] as SerializationStrategy<List<String>>, value.purchaseTokens)
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RestorePurchaseRequest {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = RestorePurchaseRequest.serializers

        var seen0 = 0
        var local0: String? = null
        var local1: List<String>? = null

        // When the format promises elements in descriptor order, both are read directly and seen0
        // becomes 3, with bits 0 and 1 both marked present.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeStringElement(descriptor, 0)
            local1 = composite.decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<String>>, null)
            seen0 = 3
        } else {
            var index: Int
            loop@ while (true) {
                // Otherwise keys may arrive in any order; -1 ends the loop, and each index sets
                // its own bit, so a payload with only package_name leaves seen0 = 1.
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        local0 = composite.decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 1
                    }
                    1 -> {
                        local1 = composite.decodeSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<List<String>>, local1)
                        seen0 = seen0 or (1 shl 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // The seen mask lets the constructor report missing required fields
        return RestorePurchaseRequest(seen0, local0, local1)
    }
}
