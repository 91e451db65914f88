package com.calendar.core.data

import androidx.lifecycle.MutableLiveData

/** The calendar pages' shared choices: the date picked and the constellation picked. */
object CalendarStore {
    /**
     * Both start with no value, so readers need their own fallback until something is picked.
     */
    val selectedDate = MutableLiveData<CalendarDate>()
    val selectedConstellation = MutableLiveData<String>()
}
