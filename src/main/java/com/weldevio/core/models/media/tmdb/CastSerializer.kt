/*
 * Converts Cast to and from a keyed structure of eight elements whose declaration order fixes the
 * indices used throughout. Decoding starts every field at a fallback value and fills in the ones
 * found in the input. It sets one bit per element it finds, then passes the mask and the values to
 * the Cast constructor. Encoding always writes gender, id, known_for_department and name. It
 * writes the four optional elements only when they differ from their fallback or the format asks
 * for defaults.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.Cast

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CastSerializer : GeneratedSerializer<Cast> {
    /**
     * The true flag marks adult, profile_path, character and popularity as optional; the other
     * four are declared required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.tmdb.Cast", this, 8).apply {
        addElement("adult", true)
        addElement("gender", false)
        addElement("id", false)
        addElement("known_for_department", false)
        addElement("name", false)
        addElement("profile_path", true)
        addElement("character", true)
        addElement("popularity", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow element indices 0 to 7, and only profile_path, at index 5, accepts null.
        return arrayOf(Boolean.serializer(), Int.serializer(), Long.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, String.serializer(), Double.serializer())
    }

    override fun deserialize(decoder: Decoder): Cast = decoder.decodeStructure(descriptor) {
        // One bit per element, set when the element was present in the input
        var seen = 0
        // Elements absent from the input keep these starting values, and their bits stay clear in
        // the mask.
        var adult = false
        var gender = 0
        var id = 0L
        var knownForDepartment = ""
        var name = ""
        var profilePath: String? = null
        var character = ""
        var popularity = 0.0
        if (decodeSequentially()) {
            adult = decodeBooleanElement(descriptor, 0)
            gender = decodeIntElement(descriptor, 1)
            id = decodeLongElement(descriptor, 2)
            knownForDepartment = decodeStringElement(descriptor, 3)
            name = decodeStringElement(descriptor, 4)
            profilePath = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            character = decodeStringElement(descriptor, 6)
            popularity = decodeDoubleElement(descriptor, 7)
            // Sequential decoding reads all eight elements, so bits 0 to 7 are all set: 255 is
            // 0xFF.
            seen = 255
        } else {
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        adult = decodeBooleanElement(descriptor, 0)
                        // Element i sets bit 1 shl i; input holding only gender, id,
                        // known_for_department and name ends with seen = 2 + 4 + 8 + 0x10 = 0x1E,
                        // which is 30.
                        seen = seen or 1
                    }
                    1 -> {
                        gender = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        id = decodeLongElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        knownForDepartment = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        name = decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        // The current profilePath is passed as the prior value when the key
                        // repeats.
                        profilePath = decodeNullableSerializableElement(descriptor, 5, String.serializer(), profilePath)
                        seen = seen or 0x20
                    }
                    6 -> {
                        character = decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        popularity = decodeDoubleElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // The mask goes along with the values, so the constructor receives which elements the
        // input supplied.
        Cast(seen, adult, gender, id, knownForDepartment, name, profilePath, character, popularity)
    }

    override fun serialize(encoder: Encoder, value: Cast) {
        encoder.encodeStructure(descriptor) {
            // Unless defaults are forced, adult is written only when true, so false is left out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adult) encodeBooleanElement(descriptor, 0, value.adult)
            // The four required elements are written unconditionally, in index order.
            encodeIntElement(descriptor, 1, value.gender)
            encodeLongElement(descriptor, 2, value.id)
            encodeStringElement(descriptor, 3, value.knownForDepartment)
            encodeStringElement(descriptor, 4, value.name)
            if (shouldEncodeElementDefault(descriptor, 5) || value.profilePath != "") encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.profilePath)
            // An empty character is left out unless defaults are forced.
            if (shouldEncodeElementDefault(descriptor, 6) || value.character != "") encodeStringElement(descriptor, 6, value.character)
            // Double.compareTo orders -0.0 below 0.0 and NaN above it, so only a positive zero
            // popularity is left out; -0.0 and NaN are written.
            if (shouldEncodeElementDefault(descriptor, 7) || value.popularity.compareTo(0.0) != 0) encodeDoubleElement(descriptor, 7, value.popularity)
        }
    }
}
