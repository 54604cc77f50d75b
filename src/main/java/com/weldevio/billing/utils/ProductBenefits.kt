/*
 * Resolves the benefit list shown for a product: an entry in the fixed table keyed by product ID
 * wins, and any other ID falls back to splitting the store description into bullet lines.
 * BillingMapper calls getBenefits with each base plan's representative product.
 */
package com.weldevio.billing.utils

object ProductBenefits {

    /**
     * All three keys hold identical lists.
     */
    private val benefitsMap: Map<String, List<String>> = mapOf(
        "benefits" to listOf(
            "Advanced Mode Features",
            "Cloud Sync & Multi-device",
            "Third-Party Add-ons Support",
            "Advanced Playlist & Media Management"
        ),
        "weldevio_home_monthly" to listOf(
            "Advanced Mode Features",
            "Cloud Sync & Multi-device",
            "Third-Party Add-ons Support",
            "Advanced Playlist & Media Management"
        ),
        "weldevio_home_yearly" to listOf(
            "Advanced Mode Features",
            "Cloud Sync & Multi-device",
            "Third-Party Add-ons Support",
            "Advanced Playlist & Media Management"
        )
    )

    fun getBenefits(productId: String, descriptionFallback: String = ""): List<String> {
        return benefitsMap[productId] ?: parseDescriptionAsFallback(descriptionFallback)
    }

    /**
     * Splits on newlines, "•", "·" and " - ", then trims and drops blank pieces, so "A • B\n"
     * gives ["A", "B"]; blank input yields an empty list.
     */
    private fun parseDescriptionAsFallback(description: String): List<String> {
        if (description.isBlank()) return emptyList()
        return description.split("\n", "•", "·", " - ")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .ifEmpty { listOf(description.trim()) }
    }

}
