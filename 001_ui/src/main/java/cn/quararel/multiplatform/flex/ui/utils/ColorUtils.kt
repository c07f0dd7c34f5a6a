/*
 * Derives shaded and semi-transparent variants of a Color by blending or replacing alpha.
 */
package cn.quararel.multiplatform.flex.ui.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * A fraction of 0 returns this color unchanged, and 1 returns pure black.
 */
public fun Color.darken(fraction: Float): Color =
    lerp(this, Color.Black, fraction)

public fun Color.lighten(fraction: Float): Color =
    lerp(this, Color.White, fraction)

public val Color.disabledWithColor: Color
    get() = this.copy(alpha = 0.6f)

public val Color.disabledWithOnColor: Color
    get() = this.copy(alpha = 0.8f)
