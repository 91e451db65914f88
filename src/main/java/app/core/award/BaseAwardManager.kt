package app.core.award

import app.core.award.rate.AwardRateProvider
import util.random.WeightedRandom

/** Base of the award managers: the picked award range is the one the rates are drawn from. */
abstract class BaseAwardManager {
    fun setAwardRange(range: WeightedRandom.Item<IntRange>) {
        AwardRateProvider.getInstance().awardRange = range.value
    }
}
