/*
 * Wraps a Compose sweep gradient with explicit color stop offsets around a center. Both copy and
 * replace keep the offsets and center and change only the stop colors.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
class FlexStopsSweepGradient internal constructor(private val colorStops: Array<out Pair<Float, Color>>,
                                                 private val center: Offset) : FlexBrush() {
    override val original: Brush = Brush.sweepGradient(*colorStops, center = center)

    override val colors: List<Color> by lazy { colorStops.map { it.second } }

    override fun copy(alpha: Float): FlexBrush {
        // The offsets stay as they are, and every stop color takes the same absolute alpha.
        val newColorStops = colorStops.map { it.first to it.second.copy(alpha = alpha) }.toTypedArray()
        return FlexBrush.sweepGradient(*newColorStops, center = center)
    }

    override fun replace(colors: List<Color>, needCache: Boolean): FlexBrush {
        // Stop i gets colors[i], so the list needs at least colorStops.size entries or the call
        // throws IndexOutOfBoundsException.
        val newColorStops = Array<Pair<Float, Color>>(colorStops.size) { colorStops[it].first to colors[it] }
        return if (needCache) FlexBrush.sweepGradient(*newColorStops, center = center)
               else FlexStopsSweepGradient(newColorStops, center)
    }
}
