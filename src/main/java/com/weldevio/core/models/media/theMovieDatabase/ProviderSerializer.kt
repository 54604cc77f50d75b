/*
 * Converts Provider values to and from any kotlinx.serialization format through a four-element
 * descriptor: logoPath, providerId, providerName and displayPriority at indices 0 to 3. The
 * descriptor, childSerializers, deserialize and serialize all share that index order, so adding or
 * moving a field means changing all four together. Decoding collects each field into a local and
 * sets one bit per field read in a mask, then hands the values and the mask to the Provider
 * constructor. Encoding writes a field only when the format asks for defaults or the value differs
 * from null, 0 or the empty string.
 */
package com.weldevio.core.models.media.theMovieDatabase

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import tmdb.Provider

/**
 * The HIDDEN level makes this object impossible to name from Kotlin source, so other code cannot
 * refer to it directly.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object `Provider$$serializer` : GeneratedSerializer<Provider> {
    /**
     * Every element is added with the optional flag set to true, so a format may leave out any of
     * the four keys without the descriptor requiring it.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.weldevio.core.models.media.theMovieDatabase.Provider",
            this,
            4
        ).also { pluginClassDesc ->
            pluginClassDesc.addElement("logoPath", true)
            pluginClassDesc.addElement("providerId", true)
            pluginClassDesc.addElement("providerName", true)
            pluginClassDesc.addElement("displayPriority", true)
        }

    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
        // Only index 0 is nullable, so a null logoPath can round-trip. The other three are
        // non-null primitives, which matches the decode and encode calls below.
        val logoPathSerializer = String.serializer().nullable
        return arrayOf(
            logoPathSerializer,
            Int.serializer(),
            String.serializer(),
            Int.serializer()
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Provider {
        val beginDecodeResult = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read. For example, input holding only providerId and
        // providerName gives 2 or 4 = 6.
        var seenVarsBitField: Int = 0
        // These starting values reach the constructor for any field the input lacks. They are the
        // same null, 0, empty string and 0 that serialize treats as defaults.
        var logoPath: String? = null
        var providerId: Int = 0
        var providerName: String = ""
        var displayPriority: Int = 0

        // A decoder that reports sequential support supplies every element in declared order with
        // no indices, so all four are read unconditionally and the mask ends at 15.
        if (beginDecodeResult.decodeSequentially()) { // sequential decoding protocol
            logoPath = beginDecodeResult.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = String.serializer(),
                previousValue = null
            )
            seenVarsBitField = seenVarsBitField or 1
            providerId = beginDecodeResult.decodeIntElement(
                descriptor = descriptor,
                index = 1
            )
            seenVarsBitField = seenVarsBitField or 2
            providerName = beginDecodeResult.decodeStringElement(
                descriptor = descriptor,
                index = 2
            )
            seenVarsBitField = seenVarsBitField or 4
            displayPriority = beginDecodeResult.decodeIntElement(
                descriptor = descriptor,
                index = 3
            )
            seenVarsBitField = seenVarsBitField or 8
        } else {
            // Otherwise elements arrive in any order, each announced by its index, until
            // DECODE_DONE. An index outside 0..3 raises UnknownFieldException.
            loop@ while (true) {
                val index = beginDecodeResult.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing logoPath as previousValue hands on what an earlier occurrence of
                        // this key produced, instead of null as in sequential mode.
                        logoPath = beginDecodeResult.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = String.serializer(),
                            previousValue = logoPath
                        )
                        seenVarsBitField = seenVarsBitField or 1
                    }
                    1 -> {
                        providerId = beginDecodeResult.decodeIntElement(
                            descriptor = descriptor,
                            index = 1
                        )
                        seenVarsBitField = seenVarsBitField or 2
                    }
                    2 -> {
                        providerName = beginDecodeResult.decodeStringElement(
                            descriptor = descriptor,
                            index = 2
                        )
                        seenVarsBitField = seenVarsBitField or 4
                    }
                    3 -> {
                        displayPriority = beginDecodeResult.decodeIntElement(
                            descriptor = descriptor,
                            index = 3
                        )
                        seenVarsBitField = seenVarsBitField or 8
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        beginDecodeResult.endStructure(descriptor)
        // The mask is the second argument, between logoPath and providerId, following this
        // constructor's parameter order rather than the element order.
        return Provider(
            logoPath,
            seenVarsBitField,
            providerId,
            providerName,
            displayPriority
        )
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder,
        `value`: Provider
    ) {
        val beginEncodeResult: kotlinx.serialization.encoding.CompositeEncoder
        beginEncodeResult = encoder.beginStructure(descriptor)
        // Each field is skipped when it equals its default and the format does not request
        // defaults. With such a format, a Provider whose providerId is 0 and providerName is ""
        // writes neither key.
        if (beginEncodeResult.shouldEncodeElementDefault(descriptor, 0) || `value`.logoPath != null) beginEncodeResult.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer(),
            value = `value`.logoPath
        )
        if (beginEncodeResult.shouldEncodeElementDefault(descriptor, 1) || `value`.providerId != 0) beginEncodeResult.encodeIntElement(
            descriptor = descriptor,
            index = 1,
            value = `value`.providerId
        )
        if (beginEncodeResult.shouldEncodeElementDefault(descriptor, 2) || `value`.providerName != "") beginEncodeResult.encodeStringElement(
            descriptor = descriptor,
            index = 2,
            value = `value`.providerName
        )
        if (beginEncodeResult.shouldEncodeElementDefault(descriptor, 3) || `value`.displayPriority != 0) beginEncodeResult.encodeIntElement(
            descriptor = descriptor,
            index = 3,
            value = `value`.displayPriority
        )
        beginEncodeResult.endStructure(descriptor)
    }
}
