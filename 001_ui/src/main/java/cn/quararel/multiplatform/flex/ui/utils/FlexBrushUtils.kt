/*
 * Turns colours into cached solid brushes, and derives disabled, darker or animated variants by
 * remapping a brush's colours through replace.
 */
package cn.quararel.multiplatform.flex.ui.utils

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.fastMap
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush

public fun Color.toSolidColor(): FlexBrush = FlexBrush.solidColor(this)

/**
 * Animates each colour of the brush; the brushes in between are made outside the cache.
 */
@Composable
public fun animateFlexBrushAsState(targetValue: FlexBrush): State<FlexBrush> {
    // Calls animateColorAsState once per colour, in order, and collects each current value.
    val colors = targetValue.colors.fastMap { animateColorAsState(it).value }
    // Once every animated colour equals its target, the target instance itself is returned, so
    // identity is stable after the animation. Intermediate brushes use needCache = false, so
    // passing colours are not interned.
    return rememberUpdatedState(
        if (colors == targetValue.colors) targetValue else targetValue.replace(colors, needCache = false)
    )
}

public fun getDisabledWithBrush(normalBrush: FlexBrush): FlexBrush =
    normalBrush.replace(normalBrush.colors.fastMap { it.disabledWithColor }, needCache = true)

public fun getDisabledWithColor(normalColor: Color): Color = normalColor.disabledWithColor

/**
 * Darkens every colour by 0.2 and interns the result.
 */
public fun FlexBrush.getDarkenWithBrush(): FlexBrush =
    replace(colors.fastMap { it.darken(0.2f) }, needCache = true)
