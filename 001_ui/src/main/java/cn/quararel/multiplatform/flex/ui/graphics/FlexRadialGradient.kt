/*
 * Wraps a Compose radial gradient built from a list of colors, a center, a radius and a tile mode.
 * Both copy and replace return a new FlexBrush with the same geometry and tile mode, changing only
 * the colors.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.util.fastMap

@Immutable
class FlexRadialGradient internal constructor(override val colors: List<Color>, private val center: Offset,
                                             private val radius: Float, private val tileMode: TileMode) : FlexBrush() {
    /**
     * The Brush is built once, when the object is constructed, and never rebuilt.
     */
    override val original: Brush = Brush.radialGradient(colors, center, radius, tileMode)

    override fun copy(alpha: Float): FlexBrush {
        // Each color's alpha is set to the given value, not multiplied by it: a color at alpha 0.5
        // copied with 0.2 ends at 0.2.
        val newColors = colors.fastMap { it.copy(alpha = alpha) }
        return FlexBrush.radialGradient(newColors, center, radius, tileMode)
    }

    /**
     * With needCache false the internal constructor builds a fresh instance directly, bypassing
     * FlexBrush.radialGradient.
     */
    override fun replace(colors: List<Color>, needCache: Boolean) : FlexBrush {
        return if (needCache) FlexBrush.radialGradient(colors, center, radius, tileMode)
           else FlexRadialGradient(colors, center, radius, tileMode)
    }
}
