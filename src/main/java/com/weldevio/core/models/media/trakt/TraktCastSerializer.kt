// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.media.trakt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

import models.TraktCast
import models.TraktCastPerson

/**
 * Kotlin source cannot name this hidden object. It converts TraktCast to and from a structure
 * whose single element, cast, is a list of TraktCastPerson.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object `TraktCast$$serializer` : kotlinx.serialization.internal.GeneratedSerializer<TraktCast> {
    /**
     * cast is index 0 and is optional, so input may omit it.
     */
    private val `$$serialDesc`: kotlinx.serialization.descriptors.SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktCast", this, 1) {
        init {
            addElement("cast", true)
        }
    }
    /**
     * The list serializer is taken from slot 0 of the TraktCast.`$childSerializers` array.
     * deserialize and serialize read that same array, so all three use one serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TraktCast.`$childSerializers`[0])
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = `$$serialDesc`
    @kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @kotlin.Suppress("NAME_SHADOWING", "DUPLICATED_CODE")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TraktCast {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // The array is fetched once here and indexed for each read below.
        val childSerializers = TraktCast.`$childSerializers`

        val cast: List<TraktCastPerson>?
        val seenFields: Int
        if (input.decodeSequentially()) {
            // The list is read with decodeSerializableElement rather than the nullable variant,
            // through a cast of the array entry to a List strategy. Sequential mode sets mask 1.
            cast = input.decodeSerializableElement(desc, 0, childSerializers[0] as kotlinx.serialization.DeserializationStrategy<List<TraktCastPerson>>, null)
            seenFields = 1
        } else {
            // If the cast key is absent, castValue stays null and the mask stays 0.
            var castValue = null as List<TraktCastPerson>?

            var seenFieldsValue = 0

            loop@ while (true) {
                when (val index = input.decodeElementIndex(desc)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The list decoded so far is passed as the previous value, so a decoder
                        // that merges repeated keys can combine it with the new list.
                        castValue = input.decodeSerializableElement(desc, 0, childSerializers[0] as kotlinx.serialization.DeserializationStrategy<List<TraktCastPerson>>, castValue)
                        seenFieldsValue = seenFieldsValue or 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }

            seenFields = seenFieldsValue

            cast = castValue
        }

        input.endStructure(desc)
        // The mask goes first, then the decoded list, which may be null.
        return TraktCast(seenFields, cast)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TraktCast) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = `$$serialDesc`
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = TraktCast.`$childSerializers`
        // The default compared against is an empty list. Any empty cast is skipped unless defaults
        // are encoded, while a list with at least one person is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.cast != kotlin.collections.emptyList<TraktCastPerson>()) {
            output.encodeSerializableElement(descriptor, 0, childSerializers[0] as kotlinx.serialization.SerializationStrategy<List<TraktCastPerson>>, value.cast)
        }
        output.endStructure(descriptor)
    }
}
