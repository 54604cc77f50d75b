/*
 * Encodes and decodes TraktEpisodeRequest as two required integers, season and number, plus an
 * optional ids object handled by TraktItemIdsSerializer. Decoding fills local values and a bitmask
 * of the indices seen, then passes both to the TraktEpisodeRequest constructor. Encoding always
 * writes season and number. It writes ids only when the format asks for defaults or the value
 * differs from a newly built TraktItemIds().
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import models.TraktEpisodeRequest
import models.TraktItemIds

@OptIn(InternalSerializationApi::class)
object TraktEpisodeRequestSerializer : GeneratedSerializer<TraktEpisodeRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weldevio.core.models.media.trakt.TraktEpisodeRequest", this, 3).apply {
        addElement("season", false)
        addElement("number", false)
        // true marks ids as optional, so input without it is accepted.
        addElement("ids", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer, TraktItemIdsSerializer)

    override fun deserialize(decoder: Decoder): TraktEpisodeRequest {
        val dec = decoder.beginStructure(descriptor)
        var idx1 = 0
        // Integers start at 0 and stay 0 when the element is absent. Only the mask bit separates
        // an absent element from a 0 that was read.
        var season: Int = 0
        var number: Int = 0
        var ids: TraktItemIds? = null
        dec.decodeSequentially().let { sequential -> if (sequential) {
            season = dec.decodeIntElement(descriptor, 0)
            number = dec.decodeIntElement(descriptor, 1)
            // The sequential path has no earlier value, so null is passed as the previous value.
            ids = dec.decodeSerializableElement(descriptor, 2, TraktItemIdsSerializer, null)
            idx1 = 1 + 2 + 4
        }
        else {
            var working = true
            while (working) {
                when (val read = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        season = dec.decodeIntElement(descriptor, 0)
                        idx1 = idx1 or 1
                    }
                    1 -> {
                        number = dec.decodeIntElement(descriptor, 1)
                        idx1 = idx1 or 2
                    }
                    2 -> {
                        // The current ids is passed as the previous value, so a repeated ids key
                        // reaches the nested serializer along with the first result.
                        ids = dec.decodeSerializableElement(descriptor, 2, TraktItemIdsSerializer, ids)
                        // Example: input with number and ids but no season gives a mask of 2 | 4 =
                        // 6, with season left at 0.
                        idx1 = idx1 or 4
                    }
                    -1 -> { working = false }
                    else -> throw UnknownFieldException(read)
                }
            }
        }
        }
        dec.endStructure(descriptor)
        return TraktEpisodeRequest(idx1, season, number, ids)
    }

    override fun serialize(encoder: Encoder, value: TraktEpisodeRequest) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.season)
        enc.encodeIntElement(descriptor, 1, value.number)
        // shouldEncodeElementDefault reports whether the format wants default values written.
        // Otherwise ids is skipped only when != against a new TraktItemIds() comes out false.
        if(enc.shouldEncodeElementDefault(descriptor, 2) || value.ids != TraktItemIds()) enc.encodeSerializableElement(descriptor, 2, TraktItemIdsSerializer, value.ids)
        enc.endStructure(descriptor)
    }
}
