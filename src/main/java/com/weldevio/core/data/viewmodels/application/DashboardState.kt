package com.weldevio.core.data.viewmodels.application

import com.weldevio.core.utils.ScreenApplication

/** The dashboard's tabs for its mode: icon, title and screen of each tab, in order. */
data class DashboardState(
    val mode: Int = 0,
    val icons: List<Int> = emptyList(),
    val titles: List<String> = emptyList(),
    val screens: List<ScreenApplication> = emptyList(),
)
