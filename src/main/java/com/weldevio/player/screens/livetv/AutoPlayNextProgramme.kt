/*
 * When the selected engine reports that playback has ended during catch-up, this picks the guide
 * entry that starts soonest after the current programme and decides what plays next. Only
 * programmes already held by the paging list are considered. If the next programme is airing now,
 * playback returns to the live url. If it has fully aired on an archived channel, it gets a
 * catch-up link from CatchupLinks; anything else stops here. Every outcome is written into the
 * shared Compose states.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.weldevio.core.utils.Logger
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.controller.PlaybackState
import catchup.CatchupLinks

private suspend fun autoPlayNextProgramme(
    mediaEntityModel: MediaEntityModel?,
    programmeGuides: LazyPagingItems<ProgrammeEntityModel>,
    url: String,
    playlist: PlayListEntityModel,
    engine: MutableState<PlayerEngine>,
    mpvState: State<PlaybackState>,
    media3State: State<PlaybackState>,
    isCatchupPlaybackActive: MutableState<Boolean>,
    currentProgrammeEntityModel: MutableState<ProgrammeEntityModel?>,
    link: MutableState<String>,
    userPinnedGuideProgramme: MutableState<Boolean>,
) {
    // Only the ended flag for the current engine counts, and VLC is paired with mpvState. Any
    // other engine value exits without changes.
    when (engine.value) {
        PlayerEngine.VLC -> {
            if (!mpvState.value.isEnded) return
        }

        PlayerEngine.MEDIA3 -> {
            if (!media3State.value.isEnded) return
        }

        else -> return
    }

    if (!isCatchupPlaybackActive.value) {
        Logger.info("BackdropPlayerLayer", "playback ended: not active catch-up; skip auto-next")
        return
    }
    val nowProgramme = currentProgrammeEntityModel.value
    val media = mediaEntityModel
    if (nowProgramme == null || media == null) {
        Logger.info(
            "BackdropPlayerLayer",
            "auto-next abort: missing programme/media context",
        )
        return
    }
    val now = System.currentTimeMillis()
    // Only items the paging list currently holds are copied and null slots are skipped, so a next
    // programme outside the loaded items is never found.
    val programmes = buildList {
        for (index in 0 until programmeGuides.itemCount) {
            programmeGuides[index]?.let(::add)
        }
    }
    // This takes the earliest start strictly later than the current start. For example, starts at
    // 10:00, 11:00 and 12:00 with the current programme at 10:00 yield 11:00. An entry sharing the
    // current start is never picked.
    val nextProgramme = programmes
        .asSequence()
        .filter { it.start > nowProgramme.start }
        .minByOrNull { it.start }
    if (nextProgramme == null) {
        Logger.info(
            "BackdropPlayerLayer",
            "auto-next result: no next programme in loaded page (count=%s)",
            programmes.size,
        )
        return
    }

    Logger.info(
        "BackdropPlayerLayer",
        "auto-next candidate id=%s title=%s start=%s",
        nextProgramme.id,
        nextProgramme.title,
        nextProgramme.start,
    )
    // Both bounds are inclusive, so a now equal to start or end counts as live.
    val nextIsLiveNow = nextProgramme.start <= now && now <= nextProgramme.end
    if (nextIsLiveNow) {
        Logger.info("BackdropPlayerLayer", "auto-next result: next is LIVE now -> live URL")
        isCatchupPlaybackActive.value = false
        link.value = url
        return
    }
    // Catch-up needs tvArchive to equal exactly 1 and the programme to have ended at or before
    // now. Otherwise every state is left as it was.
    if (media.tvArchive != 1 || nextProgramme.end > now) {
        Logger.info(
            "BackdropPlayerLayer",
            "auto-next result: stop (next programme not catch-up eligible or not yet aired)",
        )
        return
    }
    val archiveBuild = CatchupLinks.buildArchiveUrl(
        programme = nextProgramme,
        liveUrl = url,
        playlist = playlist,
        media = media,
        now = now,
    )
    // On success the programme is pinned, so syncCurrentProgramme stops replacing it with the
    // guide's entry, and playback is forced onto Media3.
    if (archiveBuild.ok) {
        Logger.info("BackdropPlayerLayer", "auto-next result: play next CATCH-UP kind=%s", archiveBuild.detail)
        currentProgrammeEntityModel.value = nextProgramme
        userPinnedGuideProgramme.value = true
        engine.value = PlayerEngine.MEDIA3
        isCatchupPlaybackActive.value = true
        link.value = archiveBuild.url
    } else {
        // On failure the next programme still becomes current but is not pinned, and the live url
        // plays instead.
        Logger.info(
            "BackdropPlayerLayer",
            "auto-next result: next archive build failed (%s), using live URL",
            archiveBuild.detail,
        )
        isCatchupPlaybackActive.value = false
        currentProgrammeEntityModel.value = nextProgramme
        link.value = url
    }
}
