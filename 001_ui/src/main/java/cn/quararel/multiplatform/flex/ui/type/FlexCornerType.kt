package cn.quararel.multiplatform.flex.ui.type

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * 圆角的类型.
 */
@Stable
enum class FlexCornerType {
    Default,

    /**
     * Half the height, so the ends are round.
     */
    Circle;

    /**
     * The corner size for a component of this height.
     */
    fun getCorner(height: Dp): Dp = when (this) {
        // A 32dp height gives an 8dp corner.
        Default -> height / 4
        // A 32dp height gives a 16dp corner, a full semicircle at each end.
        Circle -> height / 2
    }
}
