// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

import models.TraktCheckinActive

/**
 * Kotlin source cannot name this hidden object. It reads and writes TraktCheckinActive under the
 * serial name TraktCheckin.Active as one nullable string element.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktCheckin$Active$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktCheckinActive> {
    /**
     * The false flag makes watched_at a required element, unlike the optional keys in the other
     * serializers.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCheckin.Active", this, 1) {
        init {
            addElement("watched_at", false)
        }
    }
    /**
     * The only entry, for index 0, is a nullable string serializer, so watched_at may hold an
     * explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer.nullable)
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktCheckinActive {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        val watchedAt: String?
        val seenFields: Int
        // Sequential decoding reads watched_at directly and sets the mask to 1.
        if (input.decodeSequentially()) {
            watchedAt = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, null)
            seenFields = 1
        } else {
            // When input lacks watched_at, the loop ends with the value null and the mask 0. That
            // 0 is what reaches the constructor.
            var watchedAtValue = null as String?

            var seenFieldsValue = 0

            loop@ while (true) {
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The current value is supplied as the previous one, and bit 1 records
                        // that watched_at arrived.
                        watchedAtValue = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, watchedAtValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            seenFields = seenFieldsValue

            watchedAt = watchedAtValue
        }

        input.endStructure(desc)
        // The constructor receives the mask first, then watchedAt.
        return TraktCheckinActive(seenFields, watchedAt)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktCheckinActive) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // Because the element is required, there is no default check: watched_at is written on
        // every call, including when it is null.
        output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.watchedAt)
        output.endStructure(descriptor)
    }
}
