/*
 * Wraps a Compose sweep gradient built from a list of colors around a center. Both copy and
 * replace keep the center and return new FlexBrush values with altered colors.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.fastMap

@Immutable
class FlexSweepGradient internal constructor(override val colors: List<Color>, private val center: Offset) : FlexBrush() {
    override val original: Brush = Brush.sweepGradient(colors, center)

    override fun copy(alpha: Float): FlexBrush {
        // Alpha is replaced on each color rather than scaled, and the color count and order stay
        // the same.
        val newColors = colors.fastMap { it.copy(alpha = alpha) }
        return FlexBrush.sweepGradient(newColors, center)
    }

    /**
     * With needCache false the internal constructor is used directly instead of
     * FlexBrush.sweepGradient.
     */
    override fun replace(colors: List<Color>, needCache: Boolean): FlexBrush {
        return if (needCache) FlexBrush.sweepGradient(colors, center)
               else FlexSweepGradient(colors, center)
    }
}
