/*
 * Hand-written kotlinx.serialization serializer for ThirdParty, which has seven elements. Four are
 * required (third_party_name, manifest, url and is_active), and three are optional (id,
 * makeDisplay and role) with starting values of an empty string, true and an empty list. The role
 * element is read and written with the serializer at index 6 of ThirdParty.childSerializers, cast
 * to a list of strings. Decoding records each element it reads in a bit mask and fails only if a
 * required bit is missing. Encoding omits each optional element that equals its starting value
 * unless the format asks for defaults.
 */
package com.weldevio.core.models.addons

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ThirdPartySerializer : GeneratedSerializer<ThirdParty> {
    /**
     * The index order here, from id at 0 to role at 6, must match the bit positions and element
     * indexes used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.weldevio.core.models.addons.ThirdParty",
        generatedSerializer = this,
        elementsCount = 7
    ).apply {
        addElement("id", isOptional = true)
        addElement("third_party_name", isOptional = false)
        addElement("manifest", isOptional = false)
        addElement("url", isOptional = false)
        addElement("is_active", isOptional = false)
        addElement("makeDisplay", isOptional = true)
        addElement("role", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // role is the only element that is not a primitive, so its serializer is taken from
        // ThirdParty instead of being built here.
        val roleSerializer = ThirdParty.childSerializers[6]
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            roleSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ThirdParty {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        val childSerializers = ThirdParty.childSerializers
        var seen = 0
        var id = ""
        var thirdPartyName = ""
        var manifest = ""
        var url = ""
        var isActive = false
        // If makeDisplay is absent it stays true, and if role is absent it stays an empty list.
        var makeDisplay = true
        var role = emptyList<String>()

        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(desc, 0)
            thirdPartyName = dec.decodeStringElement(desc, 1)
            manifest = dec.decodeStringElement(desc, 2)
            url = dec.decodeStringElement(desc, 3)
            isActive = dec.decodeBooleanElement(desc, 4)
            makeDisplay = dec.decodeBooleanElement(desc, 5)
            role = dec.decodeSerializableElement(desc, 6, childSerializers[6] as DeserializationStrategy<List<String>>, null)
            // Sequential mode reads every element, so all seven bits are set at once as 0x7F.
            seen = 0x7F
        } else {
            while (true) {
                // Otherwise elements arrive by index until -1, and any other index throws
                // UnknownFieldException.
                when (val index = dec.decodeElementIndex(desc)) {
                    -1 -> break
                    0 -> {
                        id = dec.decodeStringElement(desc, 0)
                        seen = seen or 0x01
                    }
                    1 -> {
                        thirdPartyName = dec.decodeStringElement(desc, 1)
                        seen = seen or 0x02
                    }
                    2 -> {
                        manifest = dec.decodeStringElement(desc, 2)
                        seen = seen or 0x04
                    }
                    3 -> {
                        url = dec.decodeStringElement(desc, 3)
                        seen = seen or 0x08
                    }
                    4 -> {
                        isActive = dec.decodeBooleanElement(desc, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        makeDisplay = dec.decodeBooleanElement(desc, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        role = dec.decodeSerializableElement(desc, 6, childSerializers[6] as DeserializationStrategy<List<String>>, role)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(desc)
        // third_party_name, manifest, url and is_active are required
        if ((seen and 0x1E) != 0x1E) throwMissingFieldException(seen, 0x1E, desc)
        return ThirdParty(id, thirdPartyName, manifest, url, isActive, makeDisplay, role)
    }

    override fun serialize(encoder: Encoder, value: ThirdParty) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        val childSerializers = ThirdParty.childSerializers
        
        // id is written only when it is non-empty or when defaults are encoded, so an empty id is
        // left out of the output and decodes back as empty.
        if (enc.shouldEncodeElementDefault(desc, 0) || value.id != "") enc.encodeStringElement(desc, 0, value.id)
        enc.encodeStringElement(desc, 1, value.thirdPartyName)
        enc.encodeStringElement(desc, 2, value.manifest)
        enc.encodeStringElement(desc, 3, value.url)
        enc.encodeBooleanElement(desc, 4, value.isActive)
        // makeDisplay is written only when it is false, its non-default value, unless defaults are
        // encoded.
        if (enc.shouldEncodeElementDefault(desc, 5) || value.makeDisplay != true) enc.encodeBooleanElement(desc, 5, value.makeDisplay)
        // role is compared by list equality, so any non-empty list is written and an empty one is
        // left out unless defaults are encoded.
        if (enc.shouldEncodeElementDefault(desc, 6) || value.role != emptyList<String>()) {
            enc.encodeSerializableElement(desc, 6, childSerializers[6] as SerializationStrategy<List<String>>, value.role)
        }
        enc.endStructure(desc)
    }
}
