package app.core.award.rate

/** Gives random award rates inside the current award range. */
class AwardRateProvider private constructor() {
    lateinit var awardRange: IntRange

    fun getRate(): Float = awardRange.random().toFloat()

    companion object {
        private val instance = AwardRateProvider()

        fun getInstance(): AwardRateProvider = instance
    }
}
