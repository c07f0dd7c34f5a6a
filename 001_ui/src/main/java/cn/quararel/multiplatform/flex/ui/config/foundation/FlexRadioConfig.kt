/*
 * Sets the radio's size metrics. FlexSizeConfig calls getConfig once for each FlexSizeType and
 * keeps the result. Every field is a var, so size blocks in the config DSL can change that
 * instance in place.
 */
package cn.quararel.multiplatform.flex.ui.config.foundation

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.quararel.multiplatform.flex.ui.config.FlexSizeDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexRadioConfig(
    var height: Dp,
    var fontSize: TextUnit,
    var fontWeight: FontWeight?,
    var letterSpacing: TextUnit,

    /**
     * 选项左右的内边距.
     */
    var horizontalPadding: Dp,

    /**
     * 边框和分隔线的宽度.
     */
    var borderWidth: Dp,
)

/**
 * Each size is a step of 4dp in height and 2sp in font size.
 */
object FlexRadioSizeDefaults : FlexSizeDefaults<FlexRadioConfig> {
    /**
     * Derived from the ordinal. For ordinal 2, height is 24 + 8 = 32dp, font size 14sp and
     * horizontal padding 12dp. Font weight, letter spacing and the 1dp border are the same for
     * every size.
     */
    override fun getConfig(sizeType: FlexSizeType) = FlexRadioConfig(
        height = (24 + 4 * sizeType.ordinal).dp,
        fontSize = (10 + 2 * sizeType.ordinal).sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = TextUnit.Unspecified,
        horizontalPadding = (8 + 2 * sizeType.ordinal).dp,
        borderWidth = 1.dp,
    )
}
