package cn.quararel.multiplatform.flex.ui.foundation.radio

/**
 * Whether radio selection can change by swiping, or only by direct tap.
 */
enum class FlexRadioSwitchType {
    None,
    Swipe
}
