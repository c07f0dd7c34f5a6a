/*
 * Builds FlexInputIcon values for composables and keeps the same instance across recompositions
 * while its arguments stay the same.
 */
package cn.quararel.multiplatform.flex.ui.foundation.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush

object FlexInputIcons {

    @Composable
    fun icon(icon: ImageVector, tint: FlexBrush? = null, rotate: Float = 0f, size: Dp = Dp.Unspecified, onClick: (() -> Unit)? = null) = remember(icon, tint, rotate, size, onClick) {
        FlexInputIcon(icon, tint, rotate, size, onClick)
    }
}
