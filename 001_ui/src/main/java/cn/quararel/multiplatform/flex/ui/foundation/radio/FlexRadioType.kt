/*
 * Lists the radio styles: Button and Default.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

enum class FlexRadioType {
    Button,
    Default
}
