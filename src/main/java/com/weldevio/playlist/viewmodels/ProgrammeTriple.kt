/*
 * Packs a code, a time-zone string and a flag into one Triple.
 */
package com.weldevio.playlist.viewmodels

private fun programmeTriple(code: String, tz: String, bin: Boolean) = Triple(code, tz, bin)
