/*
 * Gives the radio its defaults. The radio section of the default config feeds the inherited size,
 * brush and corner lookups, while the radio type and switch type are fixed constants.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

import cn.quararel.multiplatform.flex.ui.config.FlexComposeDefaultConfig
import cn.quararel.multiplatform.flex.ui.config.FlexDefaultConfig
import cn.quararel.multiplatform.flex.ui.config.FlexDefaults

object FlexRadioDefaults : FlexDefaults<FlexRadioType>() {

    override fun FlexComposeDefaultConfig.getDefaultConfig(): FlexDefaultConfig? = radio

    val DefaultRadioType: FlexRadioType = FlexRadioType.Default

    val DefaultSwitchType: FlexRadioSwitchType = FlexRadioSwitchType.Swipe
}
