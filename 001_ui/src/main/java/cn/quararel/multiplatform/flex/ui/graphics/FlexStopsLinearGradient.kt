/*
 * Wraps a Compose linear gradient whose colors sit at explicit stop offsets between start and end.
 * Both copy and replace keep the offsets, end points and tile mode and change only the colors.
 * They build the result through the FlexBrush.linearGradient factory or the constructor.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

@Immutable
class FlexStopsLinearGradient internal constructor(private val colorStops: Array<out Pair<Float, Color>>,
                                                  private val start: Offset, private val end: Offset,
                                                  private val tileMode: TileMode) : FlexBrush() {
    override val original: Brush = Brush.linearGradient(*colorStops, start = start, end = end, tileMode = tileMode)

    /**
     * Colors are read from the stops in order, so index i here matches stop i in replace.
     */
    override val colors: List<Color> by lazy { colorStops.map { it.second } }

    override fun copy(alpha: Float): FlexBrush {
        val newColorStops = colorStops.map { it.first to it.second.copy(alpha = alpha) }.toTypedArray()
        return FlexBrush.linearGradient(*newColorStops, start = start, end = end, tileMode = tileMode)
    }

    override fun replace(colors: List<Color>, needCache: Boolean): FlexBrush {
        // Stop i keeps its offset and takes colors[i]. A shorter list throws
        // IndexOutOfBoundsException, and any extra entries are ignored.
        val newColorStops = Array<Pair<Float, Color>>(colorStops.size) { colorStops[it].first to colors[it] }
        return if (needCache) FlexBrush.linearGradient(*newColorStops, start = start, end = end, tileMode = tileMode)
               else FlexStopsLinearGradient(newColorStops, start, end, tileMode)
    }
}
