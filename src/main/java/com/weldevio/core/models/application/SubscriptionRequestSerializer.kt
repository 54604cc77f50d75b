/*
 * Converts SubscriptionRequest to and from a structure of four strings using
 * kotlinx.serialization. The descriptor fixes the serial names package_name, product_id,
 * purchase_token and email at indices 0 to 3. Serialize writes the four elements in that order.
 * Deserialize reads them either in sequence or by index, recording each one it sees in a bitmask,
 * and fails unless all four arrived.
 */
package com.weldevio.core.models.application

import billing.SubscriptionRequest
import kotlin.DeprecationLevel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
object SubscriptionRequestSerializer : GeneratedSerializer<SubscriptionRequest> {
    /**
     * The index given to each addElement call is the index that every encode and decode call below
     * relies on, so reordering these lines changes which property maps to which name; false marks
     * each element as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.weldevio.core.models.application.VerifySubscriptionRequest",
            SubscriptionRequestSerializer, 4).apply {
            addElement("package_name", false)
            addElement("product_id", false)
            addElement("purchase_token", false)
            addElement("email", false)
        }

    /**
     * One String serializer per element, listed in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): SubscriptionRequest = run {
        val descriptor = this.descriptor

        var decoding = true
        // Bitmask of decoded elements: bit n is set when element n is read, so 15 means all four
        // are present.
        var i = 0
        var packageName: String? = null
        var productId: String? = null
        var purchaseToken: String? = null
        var email: String? = null

        decoder.decodeStructure(descriptor) {
            // When the format promises every element in declared order, all four are read directly
            // and the mask is set to 15 at once.
            if (decodeSequentially()) {
                packageName = decodeStringElement(descriptor, 0)
                productId = decodeStringElement(descriptor, 1)
                purchaseToken = decodeStringElement(descriptor, 2)
                email = decodeStringElement(descriptor, 3)
                i = 15
            } else {
                while (decoding) {
                    // Example: input holding only package_name and email gives i = 1 or 8 = 9; 9
                    // and 15 is not 15, so the check below throws for the missing elements. A
                    // repeated key overwrites the earlier value.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            packageName = decodeStringElement(descriptor, 0)
                            i = i or 1
                        }
                        1 -> {
                            productId = decodeStringElement(descriptor, 1)
                            i = i or 2
                        }
                        2 -> {
                            purchaseToken = decodeStringElement(descriptor, 2)
                            i = i or 4
                        }
                        3 -> {
                            email = decodeStringElement(descriptor, 3)
                            i = i or 8
                        }
                        CompositeDecoder.DECODE_DONE -> decoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // All four elements are required
        if ((i and 15) != 15) {
            throwMissingFieldException(i, 15, descriptor)
        }

        // These assertions cannot fail once the mask check passes, because each bit is set only
        // alongside assigning its string.
        return@run SubscriptionRequest(packageName!!, productId!!, purchaseToken!!, email!!)
    }

    /**
     * All four elements are always written, so the output carries every required field.
     */
    override fun serialize(encoder: Encoder, value: SubscriptionRequest) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.packageName)
        encodeStringElement(descriptor, 1, value.productId)
        encodeStringElement(descriptor, 2, value.purchaseToken)
        encodeStringElement(descriptor, 3, value.email)
    }
}
