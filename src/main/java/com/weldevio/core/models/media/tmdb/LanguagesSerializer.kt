/*
 * Converts Languages values to and from kotlinx.serialization formats as a three-string structure
 * with fields iso_3166_1, english_name and name at indices 0, 1 and 2. Decoding begins from
 * Languages("", "", "") and fills fields from the input. Encoding writes a field only if it is
 * non-empty or the format asks for defaults. Both directions open the structure with
 * beginStructure and close it with endStructure.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import models.Languages

@OptIn(InternalSerializationApi::class)
object `Languages$$serializer`: GeneratedSerializer<Languages> {
    /**
     * All three elements are optional, so a missing key leaves its field as "" rather than
     * failing.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.weldevio.core.models.media.tmdb.Languages") {
        element<String>("iso_3166_1", isOptional = true)
        element<String>("english_name", isOptional = true)
        element<String>("name", isOptional = true)
    }

    /**
     * The order must match the descriptor indices, one String serializer per field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): Languages
    {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Fields missing from the input keep these defaults
        var result = Languages("", "", "")

        // In sequential mode all three strings are read in index order, replacing every default.
        if (composite.decodeSequentially())
        {
            result = Languages(
                iso31661 = composite.decodeStringElement(descriptor, 0),
                englishName = composite.decodeStringElement(descriptor, 1),
                name = composite.decodeStringElement(descriptor, 2),
            )
        }
        else
        {
            var done = false
            while (!done)
            {
                // Otherwise indices arrive in any order; each one updates only its own field
                // through copy, DECODE_DONE stops the loop, and any other index throws
                // UnknownFieldException.
                when (val element = composite.decodeElementIndex(descriptor))
                {
                    0 ->
                    {
                        result = result.copy(iso31661 = composite.decodeStringElement(descriptor, 0))
                    }
                    1 ->
                    {
                        result = result.copy(englishName = composite.decodeStringElement(descriptor, 1))
                    }
                    2 ->
                    {
                        result = result.copy(name = composite.decodeStringElement(descriptor, 2))
                    }
                    CompositeDecoder.DECODE_DONE -> done = true
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        composite.endStructure(descriptor)
        return result
    }

    override fun serialize(encoder: Encoder, value: Languages)
    {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // For example, Languages("US", "English", "") writes iso_3166_1 and english_name but omits
        // name unless shouldEncodeElementDefault returns true for index 2.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.iso31661 != "")
        {
            composite.encodeStringElement(descriptor, 0, value.iso31661)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.englishName != "")
        {
            composite.encodeStringElement(descriptor, 1, value.englishName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.name != "")
        {
            composite.encodeStringElement(descriptor, 2, value.name)
        }

        // Must come after all element writes to close the structure opened by beginStructure, even
        // when every field was skipped.
        composite.endStructure(descriptor)
    }
}
