/*
 * Wraps a Compose radial gradient with explicit color stop offsets around a center and radius.
 * Both copy and replace rebuild the stops with the same offsets, center, radius and tile mode.
 * Only the colors change, and the result comes from the FlexBrush.radialGradient factory or the
 * constructor.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

@Immutable
class FlexStopsRadialGradient internal constructor(private val colorStops: Array<out Pair<Float, Color>>,
                                                  private val center: Offset, private val radius: Float,
                                                  private val tileMode: TileMode) : FlexBrush() {
    override val original: Brush = Brush.radialGradient(*colorStops, center = center, radius = radius, tileMode = tileMode)

    override val colors: List<Color> by lazy { colorStops.map { it.second } }

    override fun copy(alpha: Float): FlexBrush {
        // Each stop keeps its offset and gets an absolute alpha: a stop of (0.3, alpha 0.8) copied
        // with 0.5 becomes (0.3, alpha 0.5).
        val newColorStops = colorStops.map { it.first to it.second.copy(alpha = alpha) }.toTypedArray()
        return FlexBrush.radialGradient(*newColorStops, center = center, radius = radius, tileMode = tileMode)
    }

    override fun replace(colors: List<Color>, needCache: Boolean): FlexBrush {
        // Colors are matched to stops by index. A list shorter than colorStops throws
        // IndexOutOfBoundsException, and longer lists are cut to the stop count.
        val newColorStops = Array<Pair<Float, Color>>(colorStops.size) { colorStops[it].first to colors[it] }
        return if (needCache) FlexBrush.radialGradient(*newColorStops, center = center, radius = radius, tileMode = tileMode)
               else FlexStopsRadialGradient(newColorStops, center, radius, tileMode)
    }
}
