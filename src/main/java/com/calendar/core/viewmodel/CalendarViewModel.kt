/*
 * Loads the calendar page's almanac, luck and knowledge from CalendarServer on an IO thread and
 * publishes each result on the main thread through read-only LiveData. It watches the shared
 * selected date for as long as it lives and reloads the almanac for each new date. When cleared,
 * it stops watching and cancels pending requests.
 */
package com.calendar.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.calendar.core.data.CalendarDate
import com.calendar.core.data.CalendarStore
import com.calendar.core.net.CalendarServer
import com.tool.calendar.data.entity.AlmanacEntity
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The calendar page's data from the calendar server: the almanac of a day (also asked for each
 * date picked), the luck of [constellationName] (first the one picked last), and knowledge;
 * [loadingData] ends when knowledge comes.
 */
class CalendarViewModel : ViewModel() {
    val constellations = listOf(
        "白羊座 3.21-4.19", "金牛座 4.20-5.20", "双子座 5.21-6.21", "巨蟹座 6.22-7.22",
        "狮子座 7.23-8.22", "处女座 8.23-9.22", "天秤座 9.23-10.23", "天蝎座 10.24-11.22",
        "射手座 11.23-12.21", "摩羯座 12.22-1.19", "水瓶座 1.20-2.18", "双鱼座 2.19-3.20"
    )
    /**
     * Keeps the first three characters of the stored or default entry, so "白羊座 3.21-4.19" becomes
     * "白羊座", the name requestLuck sends.
     */
    val constellationName = MutableLiveData((CalendarStore.selectedConstellation.value ?: constellations[0]).substring(0, 3))
    val loadingData = MutableLiveData<Boolean>()

    private val yellowCalendar = MutableLiveData<AlmanacEntity>()
    private val luck = MutableLiveData<LuckEntity>()
    private val knowledge = MutableLiveData<KnowledgeEntity>()
    val yellowCalendarData: LiveData<AlmanacEntity> = yellowCalendar
    val luckData: LiveData<LuckEntity> = luck
    val knowledgeData: LiveData<KnowledgeEntity> = knowledge

    private val disposables = CompositeDisposable()
    /**
     * observeForever has no lifecycle, so onCleared must remove this observer, or the shared store
     * keeps the view model alive.
     */
    private val dateObserver = Observer<CalendarDate> { requestYellowCalendar(it.dateKey) }

    init {
        CalendarStore.selectedDate.observeForever(dateObserver)
    }

    fun requestYellowCalendar(dateKey: String) = request(CalendarServer.almanac(dateKey), yellowCalendar::setValue) {}

    fun requestLuck() = request(CalendarServer.luck(constellationName.value!!), luck::setValue) {}

    /**
     * The loading flag is cleared on success and on failure alike.
     */
    fun requestKnowledge() = request(CalendarServer.knowledge(), {
        knowledge.value = it
        loadingData.value = false
    }) { loadingData.value = false }

    private fun <T : Any> request(answer: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Results come back on the main thread because LiveData.setValue may only be called there.
        disposables += answer.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onSuccess)
    }

    override fun onCleared() {
        CalendarStore.selectedDate.removeObserver(dateObserver)
        // Disposes requests that are still running, so no callback writes to a cleared view model.
        disposables.clear()
    }
}
