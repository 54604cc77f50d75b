/*
 * Reads and writes MetaIdWithEpisode as a structure of a nullable id, a season and an episode. The
 * descriptor fixes the field names and indices, and childSerializers gives their serializers in
 * the same order. Both directions open the structure, handle fields by index, then close it.
 * Fields equal to their defaults are left out on write unless the format requests defaults, and
 * are restored on read.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MetaIdWithEpisodeSerializer : GeneratedSerializer<MetaIdWithEpisode> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.MetaIdWithEpisode", this, 3).apply {
            addElement("id", true)
            addElement("season", true)
            addElement("episode", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(MetaId.serializer().nullable, IntSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): MetaIdWithEpisode {
        val descriptor: SerialDescriptor = descriptor
        // Missing fields keep their defaults: no id, season 1, episode 1
        var local0: MetaId? = null
        var local1 = 1
        var local2 = 1
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // When the format promises every field in order, all three are read straight through and
        // the defaults are overwritten.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeNullableSerializableElement(descriptor, 0, MetaId.serializer(), null)
            local1 = composite.decodeIntElement(descriptor, 1)
            local2 = composite.decodeIntElement(descriptor, 2)
        } else {
            var forceStop = false
            while (!forceStop) {
                // Otherwise fields come in any order or subset; -1 ends the structure and any
                // other unlisted index is rejected.
                val index: Int = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> forceStop = true
                    0 -> {
                        // The id read so far is passed in as the previous value, so a repeated key
                        // is decoded against it rather than against null.
                        local0 = composite.decodeNullableSerializableElement(descriptor, 0, MetaId.serializer(), local0)
                    }

                    1 -> {
                        local1 = composite.decodeIntElement(descriptor, 1)
                    }

                    2 -> {
                        local2 = composite.decodeIntElement(descriptor, 2)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return MetaIdWithEpisode(local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: MetaIdWithEpisode) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written only if it differs from its default or the format asks for
        // defaults, so season 1 is skipped and season 2 is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, MetaId.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.season != 1) {
            composite.encodeIntElement(descriptor, 1, value.season)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.episode != 1) {
            composite.encodeIntElement(descriptor, 2, value.episode)
        }
        composite.endStructure(descriptor)
    }
}
