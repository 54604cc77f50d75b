// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

import models.TraktAnticipatedShow
import models.TraktShow

/**
 * Kotlin source cannot name this hidden object. It converts TraktAnticipatedShow to and from a
 * two-element structure and hands the nested show to the TraktShow serializer.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktAnticipatedShow$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktAnticipatedShow> {
    /**
     * Index 0 is show, and index 1 is the list_count key, which feeds the listCount field. Both
     * are marked optional, so either may be missing from input.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktAnticipatedShow", this, 2) {
        init {
            addElement("show", true)
            addElement("list_count", true)
        }
    }
    /**
     * The entries follow descriptor order: a nullable nested TraktShow serializer, then a nullable
     * Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(`TraktShow$$serializer`.nullable, kotlinx.serialization.internal.IntSerializer.nullable)
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktAnticipatedShow {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        val show: TraktShow?
        val listCount: Int?
        val seenFields: Int
        // In sequential mode both elements are read in order, and the mask is 3, meaning bits 1
        // and 2 are both set.
        if (input.decodeSequentially()) {
            show = input.decodeNullableSerializableElement(desc, 0, `TraktShow$$serializer`, null)
            listCount = input.decodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.IntSerializer, null)
            seenFields = 3
        } else {
            // Fields start as null and the mask starts at zero, so keys absent from the input stay
            // null with their bit clear.
            var showValue = null as TraktShow?
            var listCountValue = null as Int?

            var seenFieldsValue = 0

            loop@ while (true) {
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // Passing showValue as the previous value lets a decoder that merges
                        // repeated keys build on the show already read.
                        showValue = input.decodeNullableSerializableElement(desc, 0, `TraktShow$$serializer`, showValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    1 -> {
                        listCountValue = input.decodeNullableSerializableElement(desc, 1, kotlinx.serialization.internal.IntSerializer, listCountValue)
                        seenFieldsValue = seenFieldsValue or 2
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            // For example, input holding only list_count leaves the mask at 2 and show null.
            seenFields = seenFieldsValue

            show = showValue
            listCount = listCountValue
        }

        input.endStructure(desc)
        // The mask is passed ahead of the two field values.
        return TraktAnticipatedShow(seenFields, show, listCount)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktAnticipatedShow) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // Each element is written only when defaults are encoded or its value is non-null. A null
        // show or a null listCount is otherwise omitted.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.show != null) {
            output.encodeNullableSerializableElement(descriptor, 0, `TraktShow$$serializer`, value.show)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.listCount != null) {
            output.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.IntSerializer, value.listCount)
        }
        output.endStructure(descriptor)
    }
}
