/*
 * Input config has no properties, so each size gets its own empty FlexInputConfig from getConfig.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexInputConfig

object FlexInputSizeDefaults : FlexSizeDefaults<FlexInputConfig> {
    override fun getConfig(sizeType: FlexSizeType) = FlexInputConfig()
}
