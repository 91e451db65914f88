package com.calendar.core.net

import android.icu.util.Calendar
import android.icu.util.ChineseCalendar
import com.lib.core.common.app.context.AppContext
import com.tool.calendar.data.entity.AlmanacEntity
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Stands in for the calendar server (almanac, constellation luck, knowledge), which this build
 * cannot reach: it answers from the data file assets/calendar_data.json. A day's almanac is its
 * lunar date (ICU's Chinese calendar) with the suits and avoids of the day's officer of the twelve
 * (day branch against the lunar month's branch); a constellation's luck is one of its lines, by
 * day of the year; each knowledge request answers the next entry.
 */
object CalendarServer {
    private const val MONTHS = "正二三四五六七八九十冬腊"
    private const val DIGITS = "一二三四五六七八九"

    private val data: JSONObject by lazy {
        AppContext.get().assets.open("calendar_data.json").bufferedReader().use { JSONObject(it.readText()) }
    }
    private var knowledgeIndex = 0

    /** The almanac of the day [dateKey] (yyyyMMdd). */
    fun almanac(dateKey: String): Single<AlmanacEntity> = Single.fromCallable {
        val day = LocalDate.parse(dateKey, DateTimeFormatter.BASIC_ISO_DATE)
        val lunar = ChineseCalendar(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        val month = lunar.get(Calendar.MONTH) + 1
        // 1970-01-01 was a 巳 day; 正月 is the 寅 month
        val dayBranch = Math.floorMod(day.toEpochDay() + 17, 12L).toInt()
        val officer = data.getJSONArray("officers").getJSONObject(Math.floorMod(dayBranch - (month + 1), 12))
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        AlmanacEntity(dateKey, "农历$leap${MONTHS[month - 1]}月${lunarDay(lunar.get(Calendar.DAY_OF_MONTH))}",
            officer.getString("suit"), officer.getString("avoid"))
    }

    /** Today's luck of [constellation]. */
    fun luck(constellation: String): Single<LuckEntity> = Single.fromCallable {
        val lines = data.getJSONObject("luck").getJSONArray(constellation)
        LuckEntity(constellation, lines.getString(LocalDate.now().dayOfYear % lines.length()))
    }

    fun knowledge(): Single<KnowledgeEntity> = Single.fromCallable {
        val entries = data.getJSONArray("knowledge")
        val entry = entries.getJSONObject(knowledgeIndex++ % entries.length())
        KnowledgeEntity(entry.getString("title"), entry.getString("content"))
    }

    private fun lunarDay(day: Int): String = when {
        day < 10 -> "初" + DIGITS[day - 1]
        day == 10 -> "初十"
        day < 20 -> "十" + DIGITS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + DIGITS[day - 21]
        else -> "三十"
    }
}
