/*
 * Button config has no properties, so each size gets its own empty FlexButtonConfig from
 * getConfig.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexButtonConfig

object FlexButtonSizeDefaults : FlexSizeDefaults<FlexButtonConfig> {
    override fun getConfig(sizeType: FlexSizeType) = FlexButtonConfig()
}
