package cn.quararel.multiplatform.flex.ui.foundation.radio

/**
 * How the mark reaches a newly selected option: at once, or sliding there.
 */
enum class FlexRadioSwitchType {
    None,
    Swipe
}
