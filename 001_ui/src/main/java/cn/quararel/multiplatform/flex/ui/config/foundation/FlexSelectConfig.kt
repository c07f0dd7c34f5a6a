/*
 * Select config has no properties, so each size gets its own empty FlexSelectConfig from
 * getConfig.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexSelectConfig

object FlexSelectSizeDefaults : FlexSizeDefaults<FlexSelectConfig> {
    override fun getConfig(sizeType: FlexSizeType) = FlexSelectConfig()
}
