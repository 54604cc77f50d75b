/*
 * Updates seek bar state from a position and duration in milliseconds: the slider fraction when no
 * seek is in progress, and both times as text.
 */
package com.weldevio.player.v2.core

import androidx.compose.runtime.f1_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.i1_2
import com.weldevio.core.utils.twoDigits
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The slider fraction divides by at least 1, so a zero duration cannot divide by zero; 30000 of
 * 120000 gives 0.25.
 */
internal fun updateSeekDisplay(
    position: Long,
    duration: Long,
    isSeeking: i1_2<Boolean>,
    sliderValue: f1_2,
    displayPosition: i1_2<String>,
    displayDuration: i1_2<String>
) {
    // Only move the slider when the user is not dragging it
    if (!isSeeking.value) {
        (sliderValue as g3_2).k(position / max(1f, duration.toFloat()))
    }
    // Hours are shown only when positive: 3725000 ms splits into 1 h, 2 m, 5 s, while 65000 ms
    // shows only minutes and seconds.
    position.toDuration(DurationUnit.MILLISECONDS).toComponents { h, m, s, _ ->
        displayPosition.value =
            if (h > 0) "$h:${m.twoDigits()}:${s.twoDigits()}"
            else "${m.twoDigits()}:${s.twoDigits()}"
    }
    duration.toDuration(DurationUnit.MILLISECONDS).toComponents { h, m, s, _ ->
        displayDuration.value =
            if (h > 0) "$h:${m.twoDigits()}:${s.twoDigits()}"
            else "${m.twoDigits()}:${s.twoDigits()}"
    }
}
