package epg

/** A programme as an XMLTV guide gives it: start and stop as written there ("yyyyMMddHHmmss +zzzz"). */
data class ProgrammeData(
    val channelId: String,
    val startStr: String?,
    val endStr: String?,
    val programDesc: String?,
    val programIcon: String?,
    val programTitle: String?,
)
