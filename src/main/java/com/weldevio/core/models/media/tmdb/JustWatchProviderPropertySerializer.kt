/*
 * Converts JustWatchProviderProperty values to and from any kotlinx.serialization format as a
 * five-field structure keyed by display_priorities, logo_path, provider_id, provider_name and
 * display_priority. The descriptor fixes each field's index, and childSerializers supplies the
 * matching serializers in the same order. Both deserialize and serialize address fields only by
 * those indices. Decoding starts from a default object and overwrites fields as they arrive, while
 * encoding skips fields that still hold those defaults unless the format asks for defaults. Each
 * call opens a structure with beginStructure and closes it with endStructure.
 */
package com.weldevio.core.models.media.tmdb

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import models.JustWatchProviderProperty

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object `JustWatchProviderProperty$$serializer`: GeneratedSerializer<JustWatchProviderProperty> {
    /**
     * All five elements are optional, so input lacking any of them still decodes, and the missing
     * field keeps its default from deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.weldevio.core.models.media.tmdb.JustWatchProviderProperty") {
        element("display_priorities", JustWatchProviderProperty.childSerializers[0].descriptor, isOptional = true)
        element<String?>("logo_path", isOptional = true)
        element<Long>("provider_id", isOptional = true)
        element<String>("provider_name", isOptional = true)
        element<Long>("display_priority", isOptional = true)
    }

    /**
     * The order must match the descriptor indices 0 to 4; index 1 is the only nullable serializer,
     * matching logo_path.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(JustWatchProviderProperty.childSerializers[0], String.serializer().nullable, Long.serializer(), String.serializer(), Long.serializer())
    }

    override fun deserialize(decoder: Decoder): JustWatchProviderProperty
    {
        val serializers = JustWatchProviderProperty.childSerializers
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Fields missing from the input keep these defaults
        var result = JustWatchProviderProperty(mutableMapOf(), "", -1L, "", -1L)

        // When the format reports sequential decoding, all five elements are read in index order
        // without asking for indices, so every field comes from the input and the defaults in
        // result only serve as previous values.
        if (composite.decodeSequentially())
        {
            result = JustWatchProviderProperty(
                displayPriorities = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Map<String, Long>>, result.displayPriorities),
                logoPath = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), result.logoPath),
                providerId = composite.decodeLongElement(descriptor, 2),
                providerName = composite.decodeStringElement(descriptor, 3),
                displayPriority = composite.decodeLongElement(descriptor, 4)
            )
        }
        else
        {
            var done = false
            while (!done)
            {
                // Otherwise fields may come in any order or be absent; each decoded index replaces
                // only its own field through copy, and DECODE_DONE ends the loop. An index outside
                // 0..4 throws UnknownFieldException.
                when (val element = composite.decodeElementIndex(descriptor))
                {
                    0 ->
                    {
                        result = result.copy(displayPriorities = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Map<String, Long>>, result.displayPriorities))
                    }
                    1 ->
                    {
                        result = result.copy(logoPath = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), result.logoPath))
                    }
                    2 ->
                    {
                        result = result.copy(providerId = composite.decodeLongElement(descriptor, 2))
                    }
                    3 ->
                    {
                        result = result.copy(providerName = composite.decodeStringElement(descriptor, 3))
                    }
                    4 ->
                    {
                        result = result.copy(displayPriority = composite.decodeLongElement(descriptor, 4))
                    }
                    CompositeDecoder.DECODE_DONE -> done = true
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        // Runs after either branch so the decoder can finish the structure before the value is
        // returned.
        composite.endStructure(descriptor)
        return result
    }

    override fun serialize(encoder: Encoder, value: JustWatchProviderProperty)
    {
        val serializers = JustWatchProviderProperty.childSerializers
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // A field is written when the format wants defaults or the value differs from the default
        // used in deserialize. For example, a providerId of -1 is skipped while 8 is written, and
        // an empty displayPriorities map compares equal to mutableMapOf() and is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.displayPriorities != mutableMapOf<String, Long>())
        {
            composite.encodeSerializableElement(descriptor, 0, serializers[0] as SerializationStrategy<Map<String, Long>>, value.displayPriorities)
        }
        // A null logoPath is not equal to "", so it is written as an explicit null; only "" is
        // left out.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.logoPath != "")
        {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.logoPath)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.providerId != -1L)
        {
            composite.encodeLongElement(descriptor, 2, value.providerId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.providerName != "")
        {
            composite.encodeStringElement(descriptor, 3, value.providerName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.displayPriority != -1L)
        {
            composite.encodeLongElement(descriptor, 4, value.displayPriority)
        }

        composite.endStructure(descriptor)
    }
}
