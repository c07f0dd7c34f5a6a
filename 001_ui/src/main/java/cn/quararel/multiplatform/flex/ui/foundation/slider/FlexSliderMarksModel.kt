/*
 * Holds the slider's marks as a list of values, one per mark.
 */
package cn.quararel.multiplatform.flex.ui.foundation.slider

/**
 * 滑动条标记
 */
internal data class FlexSliderMarks(val marks: List<Mark>) {
    data class Mark(val value: Float)
}
