package alarmscheduling

/** What AlarmModule provides for presenting alarm scheduling; it carries the notification key. */
class AlarmSchedulingPresenter(val apiKey: String)
