/*
 * The saved color is compared with ta6.b's result, and jv5.Companion.s is called only when the two
 * differ.
 */
package com.weldevio.player.v2.view.components

import android.content.Context

import unnamed.jv5
import unnamed.ta6

fun restoreStreamFilterTextColor(savedTextColor: Int, context: Context) {
    val expected = ta6.b(savedTextColor)
    if (expected != savedTextColor) {
        jv5.Companion.s(context, expected)
    }
}
