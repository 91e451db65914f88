package lib.common.module.core.money.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import kotlin.random.Random

/** The user's cash balance, kept in MMKV; [moneyData] holds it and tells each change. */
class MoneyRepository private constructor() {
    /**
     * Seeded from storage when the single instance is made, so observers first see the stored
     * balance.
     */
    private val changes = MutableLiveData(getMoney())

    /** The balance, updated on each change. */
    val moneyData: LiveData<Float> get() = changes

    fun getMoney(): Float = MMKV.defaultMMKV().decodeFloat(KEY_MONEY, 0f)

    fun addMoney(money: Float) {
        val total = getMoney() + money
        MMKV.defaultMMKV().encode(KEY_MONEY, total)
        // LiveData's value may only be set on the main thread, so addMoney must run there.
        changes.value = total
    }

    /**
     * Uses the default locale, so the separator may be a comma. For example, 1.5f gives "1.50".
     */
    fun formatMoney(money: Float): String = String.format("%.2f", money)

    fun getBalanceText(): String = formatMoney(getMoney())

    /** How many times a reward video multiplies an award. */
    fun getMultiple(): Int = 2

    /** A reward amount: 0.10 to 0.99. */
    fun getReward(): Float = Random.nextInt(10, 100) / 100f

    companion object {
        /**
         * Changing this key loses every stored balance.
         */
        private const val KEY_MONEY = "money_balance"
        private val instance = MoneyRepository()

        fun getInstance(): MoneyRepository = instance
    }
}
