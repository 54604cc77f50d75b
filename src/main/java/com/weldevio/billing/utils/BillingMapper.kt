package com.weldevio.billing.utils

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.weldevio.billing.models.BasePlanUiModel
import com.weldevio.billing.models.OfferUiModel
import com.weldevio.billing.models.PlanType
import com.weldevio.billing.models.UiOneTimeProduct

/**
 * Maps Google Play Billing ProductDetails into UI models for subscriptions and one-time products.
 */
object BillingMapper {

    /**
     * Data class to temporarily group a ProductDetails object with one of its offers.
     */
    data class OfferData(
        val product: ProductDetails, val offerDetails: SubscriptionOfferDetails
    )

    /**
     * Maps a list of ProductDetails objects into a list of structured BasePlanUiModel objects,
     * one per base plan (e.g., Monthly and Yearly).
     *
     * @param products The list of ProductDetails fetched from the Google Play Billing Client.
     * @return A sorted list of BasePlanUiModel objects, ready for the UI.
     */
    fun mapProductDetailsToUiPlans(products: List<ProductDetails>): List<BasePlanUiModel> {
        // 1. Flatten the data structure: Create a simple list where each item contains a product and one of its offers.
        val allOffers = products.flatMap { product ->
            product.subscriptionOfferDetails?.map { offerDetails ->
                OfferData(product, offerDetails)
            } ?: emptyList()
        }

        // 2. Group the offers by their unique `basePlanId`. This is the key to separating Monthly and Yearly.
        val groupedByBasePlan = allOffers.groupBy { it.offerDetails.basePlanId }

        // 3. Map each group of offers into our final UI model.
        return groupedByBasePlan.map { (basePlanId, offersData) ->
            // Take the first offer data from the group as a representative. All offers in a group share the same title/desc from the product.
            val representativeData = offersData.first()
            // Offers are grouped by basePlanId alone, so products that share a base plan ID end up
            // in one group, and only the first product's title, ID and description are used.
            val representativeProduct = representativeData.product

            // 4. Determine the plan's properties from its base pricing.
            // The last pricing phase of the first offer usually represents the recurring price.
            val lastPhase = representativeData.offerDetails.pricingPhases.pricingPhaseList.lastOrNull()
            // ✅ Extract ISO 8601 period string (e.g., "P1M", "P1Y") from last pricing phase
            val isoPeriod = lastPhase?.billingPeriod ?: "P1M"
            // ✅ Determine PlanType
            val planType = inferPlanType(isoPeriod)
            // Strips a trailing parenthesised suffix, so "Premium (My App)" becomes "Premium". A
            // title made only of such a suffix becomes empty and falls back to the inferred title.
            val planTitle =
                representativeProduct.title.replace(Regex("\\s*\\(.*?\\)\\s*$"), "").trim()
                    .ifEmpty {
                        inferPlanTitle(planType, isoPeriod)
                    }
            val planDescription = representativeProduct.description

            // ✅ Resolve benefits using product ID
            val benefits = ProductBenefits.getBenefits(
                productId = representativeProduct.productId, descriptionFallback = planDescription
            )

            // 5. Map each individual offer within this base plan group to an OfferUiModel.
            val offerUiModels = offersData.mapNotNull { offerData ->
                mapToOfferUiModel(offerData.offerDetails, offerData.product)
            }.sortedByDescending { it.hasFreeTrial } // Sort to show free trials first

            // Assemble the final UI model for this base plan.
            BasePlanUiModel(
                basePlanId = basePlanId,
                productId = representativeProduct.productId,
                title = planTitle,
                description = planDescription,
                benefits = benefits,
                type = planType,
                offers = offerUiModels
            )
        }.sortedBy { it.type.priority } // Final sort by plan type priority.
    }

    /**
     * Infers a human-readable title for a plan based on its type and billing period.
     */
    private fun inferPlanTitle(type: PlanType, isoPeriod: String): String {
        // OTHER keeps the raw period in the title, so "P3M" gives "Other (P3M)".
        return when (type) {
            PlanType.MONTHLY -> "Monthly"
            PlanType.YEARLY -> "Yearly"
            PlanType.OTHER -> "Other ($isoPeriod)"
        }
    }


    /**
     * Maps a single SubscriptionOfferDetails object from Google Play into an OfferUiModel,
     * which is designed for display in the UI.
     *
     * @param offerDetails The raw SubscriptionOfferDetails object.
     * @param product The parent ProductDetails object this offer belongs to.
     * @return An OfferUiModel instance, or null if the offer has no pricing phases.
     */
    private fun mapToOfferUiModel(
        offerDetails: SubscriptionOfferDetails, product: ProductDetails
    ): OfferUiModel? {
        val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
        // An offer with no phases is dropped by mapNotNull. A plan whose offers are all dropped is
        // still returned, with an empty offers list.
        if (pricingPhases.isEmpty()) return null

        // Find the primary offer to display. If the first phase is a free trial,
        // the primary price is found in the second phase. Otherwise, it's the first phase.
        val primaryPhase =
            if (pricingPhases.first().priceAmountMicros == 0L && pricingPhases.size > 1) {
                pricingPhases[1]
            } else {
                // This branch is also taken when a zero-price phase is the only phase, so the
                // displayed price is then free.
                pricingPhases.first()
            }

        // This is true for any zero-price first phase, even a lone one. freeTrialPeriod is then
        // that phase's period, such as "P7D".
        val hasFreeTrial = pricingPhases.first().priceAmountMicros == 0L
        val freeTrialPeriod =
            if (hasFreeTrial) pricingPhases.first().billingPeriod else null

        return OfferUiModel(
            offerId = offerDetails.offerId,
            basePlanId = offerDetails.basePlanId,
            offerToken = offerDetails.offerToken,
            formattedPrice = primaryPhase.formattedPrice,
            priceMicros = primaryPhase.priceAmountMicros,
            // ISO 8601 duration string, e.g., "P1M" for one month.
            billingPeriod = primaryPhase.billingPeriod,
            hasFreeTrial = hasFreeTrial,
            trialDuration = freeTrialPeriod,
            // Store a reference to the original ProductDetails for easy access later.
            productDetails = product

        )
    }

    /**
     * Infers whether a subscription is Monthly, Yearly, or Other
     * based on its billing period (ISO 8601 format).
     *
     * Examples:
     *  - "P1M" → Monthly
     *  - "P1Y" → Yearly
     *  - Anything else → Other
     */
    private fun inferPlanType(isoPeriod: String): PlanType {
        // This is an exact string match, so equivalent periods such as "P12M" or "P4W" fall to
        // OTHER. A base plan with no pricing phases arrives here as "P1M" and counts as monthly.
        return when (isoPeriod) {
            "P1M" -> PlanType.MONTHLY
            "P1Y" -> PlanType.YEARLY
            else -> PlanType.OTHER
        }
    }


    /**
     * Maps a ProductDetails object for a one-time product into our UI model.
     * Returns null if the product has no one-time purchase offer.
     */
    fun mapProductDetailsToOneTimeProduct(product: ProductDetails): UiOneTimeProduct? {
        // Subscription products have no one-time offer and yield null.
        val offerDetails = product.oneTimePurchaseOfferDetails ?: return null

        // Only the exact, case-sensitive text "(App Name)" is removed, unlike the suffix pattern
        // used for subscription titles.
        return UiOneTimeProduct(
            productId = product.productId,
            title =  product.title.replace("(App Name)", "").trim(), // A bit of formatting
            description = product.description,
            formattedPrice = offerDetails.formattedPrice,
            currencyCode = offerDetails.priceCurrencyCode,
            priceAmountMicros = offerDetails.priceAmountMicros,
            productDetails = product
        )
    }



    internal fun parseDescription(description: String): List<String> {
        if (description.isBlank()) return emptyList()
        // " - " needs its surrounding spaces, so hyphenated words stay whole: "Fast\n• Ad-free -
        // Sync" gives ["Fast", "Ad-free", "Sync"]. Text made only of separators, such as "•", is
        // returned whole as one item.
        return description.split("\n", "•", "·", " - ")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .ifEmpty { listOf(description.trim()) }
    }
}
