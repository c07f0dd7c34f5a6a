/*
 * Switch config has no properties, so each size gets its own empty FlexSwitchConfig from
 * getConfig.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexSwitchConfig

object FlexSwitchSizeDefaults : FlexSizeDefaults<FlexSwitchConfig> {
    override fun getConfig(sizeType: FlexSizeType) = FlexSwitchConfig()
}
