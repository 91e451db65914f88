/*
 * Supplies the calendar list's seven default rows, in display order, as a function object that
 * serves as a lazy initializer. Each row holds only its type, and the three type-3 rows also hold
 * "weather_msg".
 */
package com.tool.calendar.ui

import com.calendar.core.data.CalendarItem

// 条目类型: 0 日期, 1 黄历, 2 运势, 3 weather_msg 位, 4 知识
internal object  DefaultConstellationSupplier : () -> ArrayList<CalendarItem>{
    /**
     * Each call builds a new list.
     */
    override fun invoke(): ArrayList<CalendarItem> {
        return arrayListOf( // 7 条数据
            CalendarItem(
                0,
            ),
            CalendarItem(
                1
            ),
            CalendarItem(
                3,
                "weather_msg"
            ),
            CalendarItem(
                2
            ),
            CalendarItem(
                3,
                "weather_msg"
            ),
            CalendarItem(
                4
            ),
            CalendarItem(
                3,
                "weather_msg"
            )
        )
    }

}
