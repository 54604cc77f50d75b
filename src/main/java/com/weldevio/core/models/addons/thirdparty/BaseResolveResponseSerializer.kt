/*
 * Reads and writes ApiResponse<T> as a two-element structure, data and error, where both elements
 * use the one serializer given for T. An instance is built per type argument:
 * typeParametersSerializers exposes that serializer, and childSerializers pairs it with its
 * nullable form for error. Decoding collects both values and a two-bit mask and passes them to the
 * ApiResponse constructor. data is always written, while error is written only when non-null or
 * when defaults are requested.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import lb.ApiResponse

/**
 * GENERATED SERIALIZER
 */
class BaseResolveResponseSerializer<T : kotlin.Any>(private val typeSerial0: kotlinx.serialization.KSerializer<T>) : kotlinx.serialization.internal.GeneratedSerializer<ApiResponse<T>> {
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.weldevio.core.models.addons.thirdparty.BaseResolveResponse", 
    this, 2).apply {
        // false marks data as required; true marks error as optional.
        addElement("data", false)
        addElement("error", true)
    }

    /**
     * Slot 1 is the nullable form, so a null error can be written and read.
     */
    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(typeSerial0, typeSerial0.nullable)

    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(typeSerial0)

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ApiResponse<T> {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of the elements that were read
        var index = 0
        var data: T? = null
        var error: T? = null
        // Sequential mode reads both elements in order and sets both bits, 0x3.
        if (dec.decodeSequentially()) {
            data = dec.decodeSerializableElement(descriptor, 0, typeSerial0, data)
            // The nullable decode lets an explicit null in the input set error to null.
            error = dec.decodeNullableSerializableElement(descriptor, 1, typeSerial0, error)
            index = 0x3
        } else {
            // For example, input with only data gives mask 0x1; input without data leaves data
            // null and bit 0x1 clear when the constructor is called.
            while (flag) {
                when (val decodedIndex = dec.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        data = dec.decodeSerializableElement(descriptor, 0, typeSerial0, data)
                        index = index or 0x1
                    }
                    1 -> {
                        error = dec.decodeNullableSerializableElement(descriptor, 1, typeSerial0, error)
                        index = index or 0x2
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(decodedIndex)
                }
            }
        }
        dec.endStructure(descriptor)
        return ApiResponse<T>(index, data, error)
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, obj: ApiResponse<T>) {
        val out = encoder.beginStructure(descriptor)
        val target = this

        // data is written with no default check, so it appears in every encoded structure.
        out.encodeSerializableElement(target.descriptor, 0, typeSerial0, obj.data)
        if (out.shouldEncodeElementDefault(target.descriptor, 1) || obj.error != null)
            out.encodeNullableSerializableElement(target.descriptor, 1, typeSerial0, obj.error)
        out.endStructure(descriptor)
    }
}
