// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

import models.TraktCheckinError

/**
 * Kotlin source cannot name this hidden object. It reads and writes TraktCheckinError under the
 * serial name TraktCheckin.Error as one nullable string element.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktCheckin$Error$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktCheckinError> {
    /**
     * expires_at is registered with false, so the descriptor reports it as required rather than
     * optional.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCheckin.Error", this, 1) {
        init {
            addElement("expires_at", false)
        }
    }
    /**
     * The single nullable string serializer covers index 0, so an explicit null value decodes
     * without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer.nullable)
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktCheckinError {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        val expiresAt: String?
        val seenFields: Int
        // A sequential decoder hands over expires_at at once, giving a mask of 1.
        if (input.decodeSequentially()) {
            expiresAt = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, null)
            seenFields = 1
        } else {
            // A missing expires_at key leaves expiresAtValue null and the mask 0.
            var expiresAtValue = null as String?

            var seenFieldsValue = 0

            loop@ while (true) {
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The earlier value is passed along in case the key repeats, and bit 1
                        // marks that expires_at was seen.
                        expiresAtValue = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, expiresAtValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            seenFields = seenFieldsValue

            expiresAt = expiresAtValue
        }

        input.endStructure(desc)
        // The mask is passed first, followed by expiresAt.
        return TraktCheckinError(seenFields, expiresAt)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktCheckinError) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // There is no shouldEncodeElementDefault test here, so expires_at is always written, even
        // as null.
        output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.expiresAt)
        output.endStructure(descriptor)
    }
}
