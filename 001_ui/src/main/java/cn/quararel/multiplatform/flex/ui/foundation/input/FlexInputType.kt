/*
 * Lists the two input styles that callers choose between.
 */
package cn.quararel.multiplatform.flex.ui.foundation.input

enum class FlexInputType {
    Default,
    Outlined
}
