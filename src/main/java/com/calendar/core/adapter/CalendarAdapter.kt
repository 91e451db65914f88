/*
 * Builds the calendar page's list rows: each item's type picks a layout registered in init and a
 * branch in convert that fills it. The date row reads the shared selected date rather than the
 * item. The luck row prefers the shared selected constellation over the loaded one. Ad rows load a
 * native ad into their slot, tied to the owning fragment.
 */
package com.calendar.core.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calendar.core.data.CalendarDate
import com.calendar.core.data.CalendarItem
import com.calendar.core.data.CalendarStore
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tool.calendar.R
import com.tool.calendar.data.entity.AlmanacEntity
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import java.util.Calendar
import lib.common.module.core.ad.AdHelper

/**
 * The calendar page's rows, one layout per type: 0 the date picked (today until one is), 1 the
 * almanac, 2 the luck of the constellation picked, 3 an ad slot shown while [owner] lives,
 * 4 knowledge.
 */
class CalendarAdapter(private val owner: Fragment) : BaseMultiItemQuickAdapter<CalendarItem, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.calendar_item_date)
        addItemType(1, R.layout.calendar_item_almanac)
        addItemType(2, R.layout.calendar_item_luck)
        addItemType(3, R.layout.calendar_item_ad)
        addItemType(4, R.layout.calendar_item_knowledge)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarItem) {
        when (item.type) {
            0 -> {
                // Falls back to today while no date has been picked. The text reads
                // year年month月day日 周weekday, with a 1-based month.
                val date = CalendarStore.selectedDate.value ?: CalendarDate.from(Calendar.getInstance())
                holder.setText(R.id.tv_date, "${date.year}年${date.month}月${date.day}日 周${date.week}")
            }
            1 -> {
                // A missing or differently typed entity gives null, which leaves the three texts
                // blank.
                val almanac = item.data as? AlmanacEntity
                holder.setText(R.id.tv_lunar, almanac?.lunarDate)
                    .setText(R.id.tv_suit, almanac?.let { "宜 ${it.suit}" })
                    .setText(R.id.tv_avoid, almanac?.let { "忌 ${it.avoid}" })
            }
            2 -> {
                val luck = item.data as? LuckEntity
                holder.setText(R.id.tv_constellation, CalendarStore.selectedConstellation.value ?: luck?.constellation)
                    .setText(R.id.tv_luck, luck?.text)
            }
            3 -> {
                val slot = holder.getView<ViewGroup>(R.id.fl_ad)
                // Rows are recycled, so the previous ad is removed before the new one is loaded
                // into the slot.
                slot.removeAllViews()
                AdHelper.loadNative(item.adName, slot, owner) {}
            }
            4 -> {
                val knowledge = item.data as? KnowledgeEntity
                holder.setText(R.id.tv_knowledge_title, knowledge?.title)
                    .setText(R.id.tv_knowledge_content, knowledge?.content)
            }
        }
    }
}
