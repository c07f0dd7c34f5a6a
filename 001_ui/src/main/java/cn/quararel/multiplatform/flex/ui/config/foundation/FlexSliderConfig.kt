/*
 * Slider config holds only the mark border width. getConfig returns a new mutable instance with
 * 2dp for every size.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexSliderConfig(
    /**
     * 刻度边框的宽度.
     */
    var markBorderWidth: Dp,
)

object FlexSliderSizeDefaults : FlexSizeDefaults<FlexSliderConfig> {
    override fun getConfig(sizeType: FlexSizeType) = FlexSliderConfig(markBorderWidth = 2.dp)
}
