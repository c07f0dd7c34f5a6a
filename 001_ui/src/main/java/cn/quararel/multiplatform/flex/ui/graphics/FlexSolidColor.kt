/*
 * Wraps one color in a Compose SolidColor and returns new single-color FlexBrush values with a
 * changed alpha or color.
 */
package cn.quararel.multiplatform.flex.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

@Immutable
class FlexSolidColor internal constructor(private val color: Color) : FlexBrush() {
    override val original: SolidColor = SolidColor(color)

    override val colors: List<Color> by lazy { listOf(color) }

    override fun copy(alpha: Float): FlexBrush = FlexBrush.solidColor(color.copy(alpha = alpha))

    override fun replace(colors: List<Color>, needCache: Boolean): FlexBrush {
        // Only the first entry is used, and an empty list makes first() throw
        // NoSuchElementException.
        val color = colors.first()
        return if (needCache) FlexBrush.solidColor(color) else FlexSolidColor(color)
    }
}
