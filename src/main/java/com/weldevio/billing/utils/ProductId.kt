/*
 * Holds the Play Billing subscription product ids for the personal, family and group tiers. Each
 * tier is paired with a monthly and a yearly base plan id, which together with the product id pick
 * one plan.
 */
package com.weldevio.billing.utils

//subscription product id
const val PERSONAL = "weldevio_personal"
const val PERSONAL_MONTHLY_BASE_PLAN_ID = "personal-monthly"
const val PERSONAL_YEARLY_BASE_PLAN_ID = "personal-yearly"


const val FAMILY = "weldevio_family"
const val FAMILY_MONTHLY_BASE_PLAN_ID = "family-monthly"
const val FAMILY_YEARLY_BASE_PLAN_ID = "family-yearly"

const val GROUP = "weldevio_group"
const val GROUP_MONTHLY_BASE_PLAN_ID = "group-monthly"
const val GROUP_YEARLY_BASE_PLAN_ID = "group-yearly"



/**
 * Legacy product ids are marked deprecated, and ReplaceWith steers callers to FAMILY.
 */
@Deprecated("Gói cũ sẽ bị xoá trong tương lai", replaceWith = ReplaceWith("FAMILY"))
const val OLD_FAMILY_YEAR = "weldevio_home_yearly"

@Deprecated("Gói cũ sẽ bị xoá trong tương lai", replaceWith = ReplaceWith("FAMILY"))
const val OLD_FAMILY_MONTH = "weldevio_home_monthly"

const val PREMIUM_HOME_YEARLY_BASE_PLAN_ID = "personal-monthly"
const val PREMIUM_HOME_MONTHLY_BASE_PLAN_ID  = "personal-monthly"
