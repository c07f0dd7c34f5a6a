/*
 * Adapts FlexBrush to Compose border, background and drawing calls by passing its original brush,
 * and applies a modifier block only on listed platforms. The dashed border is drawn in drawBehind,
 * so it never changes the layout size.
 */
package cn.quararel.multiplatform.flex.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush
import cn.quararel.multiplatform.flex.ui.theme.FlexPlatform
import cn.quararel.multiplatform.flex.ui.theme.currentPlatform

/**
 * 在此修饰符中添加虚线边框。此函数将边框直接绘制在可用的空间内，因此边框的宽度将不会影响组件的大小，
 * 如果要增加组件的大小，可在此函数之前调用 [androidx.compose.foundation.layout.padding]。
 *
 * @param width 边框的宽度。
 * @param brush 用于绘制边框的笔刷。
 * @param shape 边框的形状。
 * @param dash 虚线段的长度。
 * @param gap 虚线段之间间隙的长度。
 */
@Stable
public fun Modifier.dashedBorder(
    width: Dp,
    brush: FlexBrush,
    shape: Shape = RectangleShape,
    dash: Dp = 4.dp,
    gap: Dp = 3.dp
): Modifier = drawBehind {
    // 转换为 px 单位。
    val strokeWidthPx = width.toPx()
    // The dash and gap lengths form the dash interval array, and phase 0 starts the pattern with a
    // full dash.
    val dashPx = dash.toPx()
    val gapPx = gap.toPx()

    // 创建虚线画笔。
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, gapPx), 0f)

    // 计算边框的偏移和矩形的大小，通过平移使边框内嵌在可用空间内。
    val strokeOffset = strokeWidthPx / 2
    // The stroke is centered on the outline, so the outline shrinks by a full stroke width and is
    // shifted by half of one. For example, a 100×40 px area with a 4 px stroke gets a 96×36
    // outline at (2,2), and its outer edge lands exactly on 0 and 100.
    val rectSize = size.copy(
        width = size.width - strokeWidthPx,
        height = size.height - strokeWidthPx
    )

    // The translation applies only inside this block, so later drawing in the scope is not
    // shifted.
    withTransform({ translate(strokeOffset, strokeOffset) }) {
        // The outline is built for the reduced size and current layout direction, with this scope
        // supplying the density.
        drawOutline(
            outline = shape.createOutline(rectSize, layoutDirection, this),
            brush = brush.original,
            style = Stroke(
                width = strokeWidthPx,
                pathEffect = pathEffect
            )
        )
    }
}

/**
 * 在此修饰符中添加边框。
 *
 * @param width 边框的宽度。
 * @param brush 用于绘制边框的笔刷。
 * @param shape 边框的形状。
 */
@Stable
public fun Modifier.border(width: Dp, brush: FlexBrush, shape: Shape): Modifier =
    border(width, brush.original, shape)

/**
 * 在此修饰符后添加背景绘制。
 *
 * @param brush 用于绘制背景的笔刷。
 * @param shape 背景的形状。
 * @param alpha 用于绘制背景的画笔透明度。
 */
@Stable
public fun Modifier.background(
    brush: FlexBrush,
    shape: Shape = RectangleShape,
    alpha: Float = 1.0f
): Modifier = background(brush.original, shape, alpha)

/**
 * 若已添加的平台包含当前平台，则对此修饰符执行修饰符链的扩展函数。
 *
 * @param platforms 添加的平台。
 * @param modifier 修饰符链的扩展函数。
 */
public fun Modifier.multiplatform(platforms: Array<FlexPlatform>, modifier: Modifier.() -> Modifier): Modifier =
    if (platforms.contains(currentPlatform)) modifier() else this
