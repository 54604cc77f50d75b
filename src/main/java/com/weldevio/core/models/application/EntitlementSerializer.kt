/*
 * Converts Entitlement values to and from an eleven-element structure, for any
 * kotlinx.serialization format, through Encoder and Decoder. The init block builds the descriptor
 * that both directions read, and element indexes 0 to 10 follow the order of its addElement calls.
 * Decoding stores each element in a local, sets one bit per element read, and passes the values
 * and the bit mask to the Entitlement constructor. Encoding always writes the first six elements,
 * and writes each of the last five only when the format asks for defaults or the value differs
 * from the one it is compared with.
 */
package com.weldevio.core.models.application

import billing.Entitlement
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

@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
@OptIn(InternalSerializationApi::class)
public object EntitlementSerializer : GeneratedSerializer<Entitlement> {
  override val descriptor: SerialDescriptor

  init {
    // The third argument is the element count; it must equal the number of addElement calls below,
    // since the descriptor sizes its storage by it.
    val descriptor1 = PluginGeneratedSerialDescriptor(
        "com.weldevio.core.models.application.Subscription", this, 11
    )
    // The false flag marks productId through currentPeriodEnd as required elements, while the five
    // calls from basePlanId on pass true and are optional.
    descriptor1.addElement("productId", false)
    descriptor1.addElement("purchaseToken", false)
    descriptor1.addElement("orderId", false)
    descriptor1.addElement("providerStatus", false)
    descriptor1.addElement("currentPeriodStart", false)
    descriptor1.addElement("currentPeriodEnd", false)
    descriptor1.addElement("basePlanId", true)
    descriptor1.addElement("status", true)
    descriptor1.addElement("autoRenewing", true)
    descriptor1.addElement("acknowledged", true)
    descriptor1.addElement("purchaseType", true)
    descriptor = descriptor1
  }

  /**
   * Only slots 7 and 10 are read; they are cast to SubscriptionStatus and PurchaseType strategies
   * at each use, so the array must keep those types at those positions.
   */
  private val typeParamsSerializers: Array<out KSerializer<*>> =
      Entitlement.fieldSerializers

  /**
   * Positions match descriptor indexes: strings for 0 to 6, the shared serializers for 7 and 10,
   * and booleans for 8 and 9.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      typeParamsSerializers[7],
      Boolean.serializer(),
      Boolean.serializer(),
      typeParamsSerializers[10],
  )

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): Entitlement {
    val serialDesc = descriptor
    val serialDecoder = decoder.beginStructure(serialDesc)
    val typeParamsSerializers2 = typeParamsSerializers
    var readAll = true
    var index = 0
    var productId: String? = null
    var purchaseToken: String? = null
    var orderId: String? = null
    var providerStatus: String? = null
    var currentPeriodStart: String? = null
    var currentPeriodEnd: String? = null
    var basePlanId: String? = null
    var status: SubscriptionStatus? = null
    var autoRenewing: Boolean = false
    var acknowledged: Boolean = false
    var purchaseType: PurchaseType? = null
    // Bit n is set once element n is read; input with only the six required fields leaves 0x3f
    // (0x1+0x2+0x4+0x8+0x10+0x20).
    var seenMask: Int = 0x0
    // A format answering true supplies every element in declaration order, so all eleven are read
    // by index without the lookup loop.
    if (serialDecoder.decodeSequentially()) {
      productId = serialDecoder.decodeStringElement(serialDesc, 0)
      purchaseToken = serialDecoder.decodeStringElement(serialDesc, 1)
      orderId = serialDecoder.decodeStringElement(serialDesc, 2)
      providerStatus = serialDecoder.decodeStringElement(serialDesc, 3)
      currentPeriodStart = serialDecoder.decodeStringElement(serialDesc, 4)
      currentPeriodEnd = serialDecoder.decodeStringElement(serialDesc, 5)
      basePlanId = serialDecoder.decodeStringElement(serialDesc, 6)
      status = serialDecoder.decodeSerializableElement(
          serialDesc, 7, typeParamsSerializers2[7] as DeserializationStrategy<SubscriptionStatus>, null
      )
      autoRenewing = serialDecoder.decodeBooleanElement(serialDesc, 8)
      acknowledged = serialDecoder.decodeBooleanElement(serialDesc, 9)
      purchaseType = serialDecoder.decodeSerializableElement(
          serialDesc, 10, typeParamsSerializers2[10] as DeserializationStrategy<PurchaseType>, null
      )
      // 0x7ff has the low eleven bits set, recording every element as present.
      seenMask = 0x7ff
    } else {
      while (readAll) {
        // The index comes in the order the input holds the elements, and -1 ends the loop; any
        // other unexpected code throws UnknownFieldException, and a repeated key overwrites the
        // earlier value, the last one winning.
        index = serialDecoder.decodeElementIndex(serialDesc)
        when (index) {
          -1 -> readAll = false
          0 -> {
            productId = serialDecoder.decodeStringElement(serialDesc, 0)
            seenMask = seenMask or 0x1
          }
          1 -> {
            purchaseToken = serialDecoder.decodeStringElement(serialDesc, 1)
            seenMask = seenMask or 0x2
          }
          2 -> {
            orderId = serialDecoder.decodeStringElement(serialDesc, 2)
            seenMask = seenMask or 0x4
          }
          3 -> {
            providerStatus = serialDecoder.decodeStringElement(serialDesc, 3)
            seenMask = seenMask or 0x8
          }
          4 -> {
            currentPeriodStart = serialDecoder.decodeStringElement(serialDesc, 4)
            seenMask = seenMask or 0x10
          }
          5 -> {
            currentPeriodEnd = serialDecoder.decodeStringElement(serialDesc, 5)
            seenMask = seenMask or 0x20
          }
          6 -> {
            basePlanId = serialDecoder.decodeStringElement(serialDesc, 6)
            seenMask = seenMask or 0x40
          }
          7 -> {
            // The current status is passed as the previous value, so the element serializer
            // receives what an earlier occurrence decoded.
            status = serialDecoder.decodeSerializableElement(
                serialDesc, 7, typeParamsSerializers2[7] as DeserializationStrategy<SubscriptionStatus>, status
            )
            seenMask = seenMask or 0x80
          }
          8 -> {
            autoRenewing = serialDecoder.decodeBooleanElement(serialDesc, 8)
            seenMask = seenMask or 0x100
          }
          9 -> {
            acknowledged = serialDecoder.decodeBooleanElement(serialDesc, 9)
            seenMask = seenMask or 0x200
          }
          10 -> {
            purchaseType = serialDecoder.decodeSerializableElement(
                serialDesc, 10, typeParamsSerializers2[10] as DeserializationStrategy<PurchaseType>, purchaseType
            )
            seenMask = seenMask or 0x400
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Runs only after the loop ends normally, so it is skipped when UnknownFieldException is
    // thrown.
    serialDecoder.endStructure(serialDesc)
    // The seen mask lets the constructor apply defaults and report missing required fields
    return Entitlement(seenMask, productId, purchaseToken, orderId,
        providerStatus, currentPeriodStart,
        currentPeriodEnd, basePlanId, status,
        autoRenewing, acknowledged, purchaseType)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: Entitlement) {
    val serialDesc = descriptor
    val safeOutput = encoder.beginStructure(serialDesc)
    val typeParamsSerializers2 = typeParamsSerializers
    safeOutput.encodeStringElement(serialDesc, 0, `value`.productId)
    safeOutput.encodeStringElement(serialDesc, 1, `value`.purchaseToken)
    safeOutput.encodeStringElement(serialDesc, 2, `value`.orderId)
    safeOutput.encodeStringElement(serialDesc, 3, `value`.providerStatus)
    safeOutput.encodeStringElement(serialDesc, 4, `value`.currentPeriodStart)
    safeOutput.encodeStringElement(serialDesc, 5, `value`.currentPeriodEnd)
    // With Json's default settings, an Entitlement holding the compared basePlanId is written
    // without that key, and decoding that output leaves bit 0x40 unset.
    if (safeOutput.shouldEncodeElementDefault(serialDesc, 6) || `value`.basePlanId != "") {
      safeOutput.encodeStringElement(serialDesc, 6, `value`.basePlanId)
    }
    // The !== test compares by identity, so only the SubscriptionStatus.EXPIRED instance itself is
    // left out.
    if (safeOutput.shouldEncodeElementDefault(serialDesc, 7) || `value`.status !==
        SubscriptionStatus.EXPIRED) {
      safeOutput.encodeSerializableElement(
          serialDesc, 7, typeParamsSerializers2[7] as SerializationStrategy<SubscriptionStatus>,
          `value`.status
      )
    }
    // Only a true value passes the value test, so false is omitted unless defaults are requested;
    // acknowledged follows the same rule.
    if (safeOutput.shouldEncodeElementDefault(serialDesc, 8) || `value`.autoRenewing) {
      safeOutput.encodeBooleanElement(serialDesc, 8, `value`.autoRenewing)
    }
    if (safeOutput.shouldEncodeElementDefault(serialDesc, 9) || `value`.acknowledged) {
      safeOutput.encodeBooleanElement(serialDesc, 9, `value`.acknowledged)
    }
    if (safeOutput.shouldEncodeElementDefault(serialDesc, 10) || `value`.purchaseType !==
        PurchaseType.SUBSCRIPTION) {
      safeOutput.encodeSerializableElement(
          serialDesc, 10, typeParamsSerializers2[10] as SerializationStrategy<PurchaseType>,
          `value`.purchaseType
      )
    }
    safeOutput.endStructure(serialDesc)
  }
}
