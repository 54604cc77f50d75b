// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

import models.TraktAvatar

/**
 * Kotlin source cannot name this hidden object. It reads and writes TraktAvatar as a structure
 * with the single nullable string key full.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktAvatar$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktAvatar> {
    /**
     * The single element, full, sits at index 0 and is marked optional, so input may omit it.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAvatar", this, 1) {
        init {
            addElement("full", true)
        }
    }
    /**
     * There is one entry, for index 0: a string serializer made nullable so an explicit null in
     * the input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer.nullable)
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktAvatar {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        val full: String?
        val seenFields: Int
        // A sequential decoder supplies the lone element directly, so the mask is 1.
        if (input.decodeSequentially()) {
            full = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, null)
            seenFields = 1
        } else {
            // If the full key never appears, fullValue stays null and the mask stays 0.
            var fullValue = null as String?

            var seenFieldsValue = 0

            loop@ while (true) {
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The earlier fullValue is passed as the previous value in case the key
                        // repeats. Bit 1 records that full arrived.
                        fullValue = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, fullValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            seenFields = seenFieldsValue

            full = fullValue
        }

        input.endStructure(desc)
        // The mask, 0 or 1, is passed to the constructor before full.
        return TraktAvatar(seenFields, full)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktAvatar) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // full is written only when the format encodes defaults or the value is non-null. A null
        // full is otherwise left out.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.full != null) {
            output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.full)
        }
        output.endStructure(descriptor)
    }
}
