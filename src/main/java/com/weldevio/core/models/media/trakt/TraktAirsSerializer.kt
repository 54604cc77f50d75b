// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

import models.TraktAirs

/**
 * Kotlin source cannot refer to this object by name because of the HIDDEN deprecation level. It
 * reads and writes TraktAirs as a structure of three nullable strings.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktAirs$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktAirs> {
    /**
     * The order of the addElement calls fixes the indices 0, 1 and 2 that deserialize and
     * serialize use. The true flag marks each key as optional, so input may leave it out. Passing
     * this lets the descriptor ask childSerializers for the element types.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAirs", this, 3) {
        init {
            addElement("day", true)
            addElement("time", true)
            addElement("timezone", true)
        }
    }
    /**
     * Array positions must match the descriptor indices. Each string serializer is wrapped as
     * nullable because every field accepts an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable)
    /**
     * Every call returns the one descriptor instance built above.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktAirs {
        val desc = descriptor
        // The structure opened here must be closed by endStructure after the last element is read
        // and before the object is built.
        val input = decoder.beginStructure(desc)

        val day: String?
        val time: String?
        val timezone: String?
        val seenFields: Int
        // A decoder answers true only when it will supply every element in index order. The three
        // reads then need no loop, and all three bits are set at once: 1 or 2 or 4 gives 7.
        if (input.decodeSequentially()) {
            day = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, null)
            time = input.decodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.StringSerializer, null)
            timezone = input.decodeNullableSerializableElement(desc, 2, kotlinx.serialization.internal.StringSerializer, null)
            seenFields = 7
        } else {
            // Each field starts as null, so a key absent from the input leaves its field null.
            // seenFieldsValue records which keys actually arrived.
            var dayValue = null as String?
            var timeValue = null as String?
            var timezoneValue = null as String?

            var seenFieldsValue = 0

            loop@ while (true) {
                // Keys come back in whatever order the input holds them, one index per call, until
                // DECODE_DONE ends the loop.
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The value read so far is handed in as the previous value, so a repeated
                        // day key is decoded with the earlier value available. Bit 1 marks day as
                        // seen.
                        dayValue = input.decodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, dayValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    1 -> {
                        timeValue = input.decodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.StringSerializer, timeValue)
                        seenFieldsValue = seenFieldsValue or 2
                    }
                    2 -> {
                        timezoneValue = input.decodeNullableSerializableElement(desc, 2, kotlinx.serialization.internal.StringSerializer, timezoneValue)
                        // For example, input holding only time and timezone sets bits 2 and 4, so
                        // the mask ends as 6 and day stays null.
                        seenFieldsValue = seenFieldsValue or 4
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            day = dayValue
            time = timeValue
            timezone = timezoneValue
            seenFields = seenFieldsValue
        }

        input.endStructure(desc)
        // The bitmask goes to the TraktAirs constructor first, ahead of the three field values.
        return TraktAirs(seenFields, day, time, timezone)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktAirs) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // An optional field is written only when the format asks for defaults or the value differs
        // from its default of null. Otherwise a null day is left out of the output entirely.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.day != null) {
            output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.day)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.time != null) {
            output.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, value.time)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.timezone != null) {
            output.encodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, value.timezone)
        }
        output.endStructure(descriptor)
    }
}
