/*
 * Wraps a Compose Brush together with the colours it is made of, and interns instances. Each
 * factory builds a key from a kind tag plus all of its arguments and looks the key up in one
 * shared concurrent map. It creates the brush only when the key is missing. Subclasses implement
 * copy and replace.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import java.util.concurrent.ConcurrentHashMap

/**
 * 笔刷: a Compose [Brush] with the colours it is made of. The factories keep one instance for
 * equal arguments, so equal brushes compare by identity and can serve as remember keys.
 */
@Immutable
abstract class FlexBrush {

    abstract val original: Brush

    abstract val colors: List<Color>

    /**
     * Gives every colour the same alpha.
     */
    abstract fun copy(alpha: Float): FlexBrush

    /**
     * The same brush with other colours; needCache = false makes a new instance outside the cache.
     */
    abstract fun replace(colors: List<Color>, needCache: Boolean): FlexBrush

    companion object {
        private val cache = ConcurrentHashMap<List<Any>, FlexBrush>()

        /**
         * The vararg array becomes a List so that keys compare by element equality.
         * ConcurrentMap.getOrPut may run create and discard the result when two threads race, but
         * every caller gets the instance that ended up in the map.
         */
        private fun cached(vararg key: Any, create: () -> FlexBrush): FlexBrush =
            cache.getOrPut(key.toList(), create)

        fun solidColor(color: Color): FlexBrush =
            cached("solid", color) { FlexSolidColor(color) }

        /**
         * The tags keep factory kinds apart, so a radial colour list and stop-based radial
         * arguments never share an entry.
         */
        fun radialGradient(
            colors: List<Color>,
            center: Offset = Offset.Unspecified,
            radius: Float = Float.POSITIVE_INFINITY,
            tileMode: TileMode = TileMode.Clamp
        ): FlexBrush = cached("radial", colors, center, radius, tileMode) {
            FlexRadialGradient(colors, center, radius, tileMode)
        }

        fun sweepGradient(colors: List<Color>, center: Offset = Offset.Unspecified): FlexBrush =
            cached("sweep", colors, center) { FlexSweepGradient(colors, center) }

        /**
         * colorStops is turned into a List for the key because arrays compare by identity. The
         * test shows that a copied stop array hits the same entry.
         */
        fun linearGradient(
            vararg colorStops: Pair<Float, Color>,
            start: Offset = Offset.Zero,
            end: Offset = Offset.Infinite,
            tileMode: TileMode = TileMode.Clamp
        ): FlexBrush = cached("stopsLinear", colorStops.toList(), start, end, tileMode) {
            FlexStopsLinearGradient(colorStops, start, end, tileMode)
        }

        fun radialGradient(
            vararg colorStops: Pair<Float, Color>,
            center: Offset = Offset.Unspecified,
            radius: Float = Float.POSITIVE_INFINITY,
            tileMode: TileMode = TileMode.Clamp
        ): FlexBrush = cached("stopsRadial", colorStops.toList(), center, radius, tileMode) {
            FlexStopsRadialGradient(colorStops, center, radius, tileMode)
        }

        fun sweepGradient(vararg colorStops: Pair<Float, Color>, center: Offset = Offset.Unspecified): FlexBrush =
            cached("stopsSweep", colorStops.toList(), center) { FlexStopsSweepGradient(colorStops, center) }

        /**
         * Built through solidColor, so these are the same instances that later solidColor calls
         * return for these colours.
         */
        val DarkGray: FlexBrush = solidColor(Color.DarkGray)

        val LightGray: FlexBrush = solidColor(Color.LightGray)
    }
}
