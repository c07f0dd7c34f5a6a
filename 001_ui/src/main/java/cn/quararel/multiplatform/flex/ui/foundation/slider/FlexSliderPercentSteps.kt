/*
 * Turns fractions of the slider range into absolute step values, and always includes both ends of
 * the range.
 */
package cn.quararel.multiplatform.flex.ui.foundation.slider

import androidx.compose.ui.util.fastFilter
import androidx.compose.ui.util.fastMap

/**
 * 以百分比表示的滑动条刻度
 * @param percents 百分比浮点数集合
 */
internal data class FlexSliderPercentSteps(
    private val percents: Set<Float>,
) : FlexSliderSteps {
    /**
     * Adding 0 and 1 keeps both ends, and fractions outside 0..1 are dropped. For example, {0.5}
     * over 10..30 gives 10, 20 and 30 when getRange() is 20.
     */
    override fun calcStepValues(valueRange: ClosedFloatingPointRange<Float>): List<Float> = (
            percents + 0f + 1f
            ).distinct()
        .fastFilter { it in 0f..1f }
        .sorted()
        .fastMap { valueRange.getRange() * it + valueRange.start }
}
