/*
 * Holds an input icon's vector, optional tint, rotation, size and optional click action; only this
 * module can construct one.
 */
package cn.quararel.multiplatform.flex.ui.foundation.input

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush

class FlexInputIcon internal constructor(val icon: ImageVector, val tint: FlexBrush?, val rotateDegrees: Float, val size: Dp, val onClick: (() -> Unit)?)
