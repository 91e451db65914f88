/*
 * Keeps one lottery record per day in MMKV as a JSON string and exposes it through LiveData.
 * loadData reads the stored record and keeps it only if its day is today; otherwise it starts a
 * fresh record with 10 auto spins, auto mode off and six shown packets typed 1 to 6. startLottery
 * counts down an auto spin and saves the record, then publishes a weighted pick; it counts spins
 * only once loadData has set the record. saveLotteryInfo writes the current record back.
 */
package common.game.module.lottery.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.mmkv.MMKV
import common.game.module.lottery.mvvm.model.LotteryInfo
import org.json.JSONArray
import org.json.JSONObject
import util.random.WeightedRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dial's data: today's lottery info (kept in MMKV, new each day) and the spin results, whose
 * weight tells the award: 15 a red packet, 25 a gift bag, 60 gold.
 */
class LotteryViewModel : ViewModel() {
    val lotteryInfo = MutableLiveData<LotteryInfo>()
    val autoNum = MutableLiveData<Int>()
    val awards = MutableLiveData<List<LotteryInfo.Award>>()
    /**
     * Each pick is the item itself with its range; the ranges 0..14, 15..39 and 40..99 are as wide
     * as their weights.
     */
    val lotteryResult = MutableLiveData<WeightedRandom.Item<IntRange>>()

    /**
     * The weights add up to 100, matching the 100 values the three ranges cover.
     */
    private val weights = WeightedRandom<IntRange>().apply {
        add(WeightedRandom.Item(0..14), 15)
        add(WeightedRandom.Item(15..39), 25)
        add(WeightedRandom.Item(40..99), 60)
    }

    fun loadData() {
        // The day key is the local date as eight digits, year then month then day, with Locale.US
        // digits; a record from any other day is replaced.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // A fresh record lives only in memory until saveLotteryInfo runs.
        val info = readLotteryInfo()?.takeIf { it.day == today }
            ?: LotteryInfo(today, AUTO_NUM, false, List(AWARD_COUNT) { LotteryInfo.Award(it + 1, true) })
        lotteryInfo.value = info
        autoNum.value = info.autoNum
        awards.value = info.awards
    }

    /** A spin in auto mode uses up one auto spin; the last one turns auto mode off. */
    fun startLottery() {
        val info = lotteryInfo.value
        if (info != null && info.isAutoLottery) {
            // coerceAtLeast keeps the count from going below 0: autoNum 1 becomes 0 and auto mode
            // turns off, so the next spin leaves the count alone.
            info.autoNum = (info.autoNum - 1).coerceAtLeast(0)
            autoNum.value = info.autoNum
            if (info.autoNum == 0) {
                info.isAutoLottery = false
                // Setting the same object again notifies lotteryInfo observers that auto mode is
                // off; the count change alone goes only to autoNum.
                lotteryInfo.value = info
            }
            saveLotteryInfo()
        }
        // The pick is published on every call, in auto mode or not.
        lotteryResult.value = weights.pick()
    }

    fun saveLotteryInfo() {
        // Nothing is written before loadData has set the record.
        val info = lotteryInfo.value ?: return
        val awards = JSONArray()
        info.awards.forEach { awards.put(JSONObject().put("type", it.type).put("show", it.isShow)) }
        val json = JSONObject().put("day", info.day).put("autoNum", info.autoNum).put("auto", info.isAutoLottery).put("awards", awards)
        // The whole record is overwritten each time under the single key.
        MMKV.defaultMMKV().encode(KEY_INFO, json.toString())
    }

    private fun readLotteryInfo(): LotteryInfo? {
        // With no stored string the result is null; a malformed or incomplete string makes the
        // JSON calls throw JSONException, which this method does not catch.
        val json = JSONObject(MMKV.defaultMMKV().decodeString(KEY_INFO, null) ?: return null)
        val awards = json.getJSONArray("awards")
        return LotteryInfo(json.getString("day"), json.getInt("autoNum"), json.getBoolean("auto"), List(awards.length()) {
            LotteryInfo.Award(awards.getJSONObject(it).getInt("type"), awards.getJSONObject(it).getBoolean("show"))
        })
    }

    private companion object {
        const val KEY_INFO = "lottery_info"
        const val AUTO_NUM = 10
        const val AWARD_COUNT = 6
    }
}
