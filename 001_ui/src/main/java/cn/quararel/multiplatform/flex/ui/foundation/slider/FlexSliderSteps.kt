package cn.quararel.multiplatform.flex.ui.foundation.slider

/**
 * 滑动条刻度
 */
internal interface FlexSliderSteps {
    /**
     * The values of the steps inside the range, in order.
     */
    fun calcStepValues(valueRange: ClosedFloatingPointRange<Float>): List<Float>
}

/**
 * The length of the range, end − start.
 */
internal fun ClosedFloatingPointRange<Float>.getRange(): Float = endInclusive - start
