package com.calendar.core.data

import java.util.Calendar

/** A calendar day; [month] is 1-based, [week] the weekday as written after "周". */
class CalendarDate(val year: Int, val month: Int, val day: Int, val week: String) {
    /** The day as yyyyMMdd, the key the almanac is asked by. */
    val dateKey: String
        get() = "%04d%02d%02d".format(year, month, day)

    companion object {
        // Indexed by DAY_OF_WEEK - 1: Calendar counts Sunday as 1, so Sunday gives 日 and Saturday
        // (7) gives 六.
        private const val WEEK_DAYS = "日一二三四五六"

        // Calendar.MONTH is 0-based, hence the +1 to make month 1-based.
        fun from(calendar: Calendar): CalendarDate = CalendarDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1].toString()
        )
    }
}
