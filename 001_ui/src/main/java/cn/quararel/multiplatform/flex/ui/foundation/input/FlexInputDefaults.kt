/*
 * Supplies input defaults by taking the input entry from a FlexComposeDefaultConfig and exposing
 * the composition's current input type.
 */
package cn.quararel.multiplatform.flex.ui.foundation.input

import androidx.compose.runtime.Composable
import cn.quararel.multiplatform.flex.ui.config.FlexComposeDefaultConfig
import cn.quararel.multiplatform.flex.ui.config.FlexDefaultConfig
import cn.quararel.multiplatform.flex.ui.config.FlexDefaults

object FlexInputDefaults : FlexDefaults<FlexInputType>() {

    override fun FlexComposeDefaultConfig.getDefaultConfig(): FlexDefaultConfig? = input

    /**
     * Readable only during composition; returns localFlexInput's current value.
     */
    val DefaultInputType: FlexInputType
        @Composable
        get() = localFlexInput.current
}
