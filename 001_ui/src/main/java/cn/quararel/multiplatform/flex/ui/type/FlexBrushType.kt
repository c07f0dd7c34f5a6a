/*
 * Maps each brush type to a colour role of the current MaterialTheme scheme and wraps that colour
 * as a cached solid FlexBrush. The extensions derive darker or lighter variants from that brush.
 */
package cn.quararel.multiplatform.flex.ui.type

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush
import cn.quararel.multiplatform.flex.ui.utils.getDarkenWithBrush
import cn.quararel.multiplatform.flex.ui.utils.lighten
import cn.quararel.multiplatform.flex.ui.utils.toSolidColor

/**
 * 笔刷的类型: a colour role of [MaterialTheme.colorScheme], with the brush drawn on it.
 */
@Stable
enum class FlexBrushType {
    Primary,
    Secondary,
    Tertiary,
    Error;

    /**
     * Read during composition, so it follows the current theme. toSolidColor goes through the
     * FlexBrush cache, so an unchanged scheme yields the same instance on every recomposition.
     */
    val brush: FlexBrush
        @Composable get() = MaterialTheme.colorScheme.run {
            when (this@FlexBrushType) {
                Primary -> primary
                Secondary -> secondary
                Tertiary -> tertiary
                Error -> error
            }
        }.toSolidColor()

    /**
     * The brush of content drawn on [brush].
     */
    val onBrush: FlexBrush
        @Composable get() = MaterialTheme.colorScheme.run {
            when (this@FlexBrushType) {
                Primary -> onPrimary
                Secondary -> onSecondary
                Tertiary -> onTertiary
                Error -> onError
            }
        }.toSolidColor()

    /**
     * A function form of brush. The JvmName keeps it apart from the property's own getBrush getter
     * on the JVM.
     */
    @Composable
    @JvmName("getBrushFunction")
    fun getBrush(): FlexBrush = brush
}

val FlexBrushType.darkenBrush: FlexBrush
    @Composable get() = brush.getDarkenWithBrush()

val FlexBrushType.lightenBrush: FlexBrush
    /**
     * Lightens every colour by 0.2. needCache = true, so repeated reads return the interned brush.
     */
    @Composable get() = brush.run { replace(colors.map { it.lighten(0.2f) }, needCache = true) }
