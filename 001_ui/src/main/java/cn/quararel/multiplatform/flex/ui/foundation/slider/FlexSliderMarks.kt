/*
 * Draws one small box for each slider mark whose value lies inside valueRange, placed along the
 * track by that value. The filtered list is rebuilt only when marks or valueRange change. Each box
 * is offset along x when horizontal or along y when vertical. Its border uses the track brush once
 * the mark is at or below the current value, and a darkened surfaceVariant otherwise. The border
 * is dimmed to 75% alpha unless the slider is focused.
 */
package cn.quararel.multiplatform.flex.ui.foundation.slider

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSliderConfig
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.utils.border
import cn.quararel.multiplatform.flex.ui.utils.getDarkenWithBrush
import cn.quararel.multiplatform.flex.ui.utils.toSolidColor

@Composable
internal fun FlexSliderMarks(
    value: Float,
    brushType: FlexBrushType,
    marks: FlexSliderMarks,
    valueRange: ClosedFloatingPointRange<Float>,
    config: FlexSliderConfig,
    length: Dp,
    thickness: Dp,
    sliderThickness: Dp,
    isHorizontal: Boolean,
    isFocused: Boolean,
    shape: RoundedCornerShape
) {
    // 过滤掉超过 `valueRange` 区间的值
    val filterMarks by remember(marks, valueRange) {
        derivedStateOf {
            marks.marks.filter { it.value in valueRange }
        }
    }
    // The border width is animated, and it also feeds the box size and offset, so the box grows
    // outward while its centre stays where it was.
    val markBorderWidth by animateDpAsState(config.markBorderWidth)

    filterMarks.fastForEach { mark ->
        val markValue = mark.value
        // 最后的 sliderThickness / 2 是调整显示位置
        val offsetStart by remember(markValue, length, thickness, sliderThickness, markBorderWidth, valueRange) {
            // Example: length 200dp, thickness 20dp, range 0..100 with getRange() giving 100, and
            // a mark at 50. The centre is 180/100*50 + 10 = 100dp. With a 2dp border and a
            // sliderThickness of 8dp, the start is 100 - 2 - 4 = 94dp. The 12dp box then spans 94
            // to 106dp, centred on 100.
            derivedStateOf {
                (length - thickness) / valueRange.getRange() * (mark.value - valueRange.start) +
                        thickness / 2 - markBorderWidth - sliderThickness / 2
            }
        }

        val darkenSurfaceVariant = MaterialTheme.colorScheme.surfaceVariant.toSolidColor().getDarkenWithBrush()
        val brush = brushType.getBrush()
        val borderBrush by remember(
            mark.value, value, brush, darkenSurfaceVariant,
            isFocused
        ) {
            derivedStateOf {
                (if (mark.value <= value) brush else darkenSurfaceVariant).let {
                    if (isFocused) it else it.copy(alpha = 0.75f)
                }
            }
        }

        Box(
            modifier = Modifier
                .offset(x = if (isHorizontal) offsetStart else Dp.Hairline, y = if (!isHorizontal) offsetStart else Dp.Hairline)
                .size(sliderThickness + markBorderWidth * 2)
                .border(markBorderWidth, borderBrush, shape)
                .background(MaterialTheme.colorScheme.surface, shape)
        )
    }
}
