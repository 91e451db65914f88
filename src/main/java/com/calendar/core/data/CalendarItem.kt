package com.calendar.core.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tool.calendar.data.entity.BaseEntity

/** One row of the calendar page: its [type], the ad slot of an ad row, and the row's data. */
class CalendarItem(val type: Int, val adName: String = "", var data: BaseEntity? = null) : MultiItemEntity {
    /**
     * The adapter picks the layout by itemType, which is always type.
     */
    override val itemType: Int
        get() = type
}
