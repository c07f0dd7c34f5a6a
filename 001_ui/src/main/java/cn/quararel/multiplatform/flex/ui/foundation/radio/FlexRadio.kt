/*
 * Draws a generic single-choice selector: the caller's option builder is run against
 * FlexRadioOptionsImpl, the selected key is checked against the resulting list, and the options,
 * the checked key and the styling go unchanged to one of two layouts chosen by switch type. The
 * other declarations here are shared pieces those layouts can use. FlexRadioText animates an
 * option's label, FlexRadioLine draws the divider between two neighbouring options,
 * DisabledBackgroundBrush and DisabledColor give theme-dependent disabled colours, and
 * buttonBorder strokes a rounded outline.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import cn.quararel.multiplatform.flex.ui.config.foundation.FlexRadioConfig
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush
import cn.quararel.multiplatform.flex.ui.theme.LocalDarkTheme
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexCornerType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType
import cn.quararel.multiplatform.flex.ui.type.darkenBrush
import cn.quararel.multiplatform.flex.ui.type.lightenBrush
import cn.quararel.multiplatform.flex.ui.utils.animateFlexBrushAsState
import cn.quararel.multiplatform.flex.ui.utils.getDisabledWithBrush
import cn.quararel.multiplatform.flex.ui.utils.getDisabledWithColor
import cn.quararel.multiplatform.flex.ui.utils.toSolidColor

/**
 * 单选框.
 */
@Composable
fun <Key> FlexRadio(
    selectedKey: Key,
    onSelectedKeyChange: (Key) -> Unit,
    options: FlexRadioOptions.() -> List<RadioOption<Key>>,
    sizeType: FlexSizeType = FlexRadioDefaults.DefaultSizeType,
    brushType: FlexBrushType = FlexRadioDefaults.DefaultBrushType,
    cornerType: FlexCornerType = FlexRadioDefaults.DefaultCornerType,
    radioType: FlexRadioType = FlexRadioDefaults.DefaultRadioType,
    switchType: FlexRadioSwitchType = FlexRadioDefaults.DefaultSwitchType,
    scaleEffect: Boolean = false
) {
    // The builder runs again only when a different lambda instance is passed, or when state it
    // reads inside derivedStateOf changes.
    val rememberedOptions by remember(options) {
        derivedStateOf { options(FlexRadioOptionsImpl) }
    }

    // Falls back to the first enabled option when the selected one is missing or disabled
    val rememberedSelectedKey by remember(rememberedOptions, selectedKey) {
        // A selected key that matches an enabled option is kept. Otherwise the first enabled
        // option is used and reported through onSelectedKeyChange from inside the derivation. For
        // example, with A disabled, B enabled and A selected, the result is B and the callback
        // receives B. If no option is enabled, the original key is kept.
        derivedStateOf getSelectedKey@{
            rememberedOptions.firstOrNull { it.key == selectedKey }
                ?.also { if (it.enabled) return@getSelectedKey it.key }
            rememberedOptions.firstOrNull { it.enabled }?.key
                ?.also { onSelectedKeyChange(it) }
                ?: return@getSelectedKey selectedKey
        }
    }

    // Both branches receive the same arguments, so the switch type changes only which layout
    // renders them.
    when (switchType) {
        FlexRadioSwitchType.None ->
            FlexNoneRadio(
                rememberedOptions,
                rememberedSelectedKey,
                onSelectedKeyChange,
                sizeType,
                brushType,
                cornerType,
                radioType,
                scaleEffect
            )

        FlexRadioSwitchType.Swipe ->
            FlexSwipeRadio(
                rememberedOptions,
                rememberedSelectedKey,
                onSelectedKeyChange,
                sizeType,
                brushType,
                cornerType,
                radioType,
                scaleEffect
            )
    }
}

/**
 * 禁用状态背景.
 */
val DisabledBackgroundBrush: FlexBrush
    /**
     * The dark theme uses the dark gray brush and the light theme uses the light gray brush, and
     * either one passes through getDisabledWithBrush.
     */
    @Composable get() = getDisabledWithBrush(
        normalBrush = if (LocalDarkTheme.current) {
            FlexBrush.DarkGray
        } else {
            FlexBrush.LightGray
        }
    )

/**
 * 禁用状态前景.
 */
val DisabledColor: Color
    /**
     * This mirrors DisabledBackgroundBrush but returns a plain Color, which FlexRadioLine can
     * animate.
     */
    @Composable get() = getDisabledWithColor(
        normalColor = if (LocalDarkTheme.current) {
            Color.DarkGray
        } else {
            Color.LightGray
        }
    )

/**
 * 单选框内部文字.
 */
@Composable
@UiComposable
fun FlexRadioText(
    value: String,
    enabled: Boolean,
    brushType: FlexBrushType,
    radioType: FlexRadioType,
    config: FlexRadioConfig,
    selected: Boolean,
    isPressed: Boolean,
    isHovered: Boolean,
    scaleEffect: Boolean
) {
    val targetScale by animateFloatAsState(
        targetValue = when {
            // When the option is disabled or scaleEffect is off, the label stays at full size
            // whatever the pointer is doing. Pressed is checked before hovered, so a label that is
            // both shrinks to 0.98.
            !enabled || !scaleEffect -> 1f
            isPressed -> 0.98f
            isHovered -> 1.02f
            else -> 1f
        }
    )
    // The size is animated as a raw float and turned back into sp below, and the line height
    // follows it so the text box grows with the glyphs.
    val targetFontSize by animateFloatAsState(targetValue = config.fontSize.value)
    // The first branch that matches wins. A disabled option uses the outline colour. An unselected
    // option uses the outline colour unless it is pressed or hovered, in which case it takes the
    // type's brush. A selected option of the Button type uses onBrush in every pointer state. Any
    // other selected option darkens when pressed and lightens when hovered.
    val buttonTextBrush = when {
        !enabled ->
            MaterialTheme.colorScheme.outline.toSolidColor()

        !selected ->
            when {
                isPressed || isHovered ->
                    brushType.brush

                else ->
                    MaterialTheme.colorScheme.outline.toSolidColor()
            }

        radioType == FlexRadioType.Button ->
            brushType.onBrush

        else ->
            when {
                isPressed ->
                    brushType.darkenBrush

                isHovered ->
                    brushType.lightenBrush

                else ->
                    brushType.brush
            }
    }
    // Animating the chosen brush makes colour changes between states fade instead of jumping.
    val targetTextBrush by animateFlexBrushAsState(targetValue = buttonTextBrush)
    Text(
        text = value,
        modifier = Modifier
            .scale(targetScale),
        fontSize = targetFontSize.sp,
        fontWeight = config.fontWeight,
        letterSpacing = config.letterSpacing,
        lineHeight = targetFontSize.sp,
        style = LocalTextStyle.current.copy(targetTextBrush.original)
    )
}

/**
 * 单选分隔线.
 */
@Composable
fun <Key> FlexRadioLine(
    index: Int,
    options: List<RadioOption<Key>>,
    selectedKey: Key,
    borderWidth: Dp
) {
    // index must be at least 1 and below options.size, because the divider sits between
    // options[index - 1] and options[index].
    val targetBorderColor by animateColorAsState(
        targetValue = when {
            // A divider next to the selected option disappears when both neighbours are enabled.
            // If either neighbour is disabled, the divider uses the disabled colour instead.
            options[index].key == selectedKey ||
                    options[index - 1].key == selectedKey ->
                if (options[index].enabled && options[index - 1].enabled)
                    Color.Transparent
                else
                    DisabledColor

            else ->
                MaterialTheme.colorScheme.outlineVariant
        }
    )
    val targetWidth by animateDpAsState(targetValue = borderWidth)
    // The padding is applied before the background, so the coloured strip is inset from the top
    // and bottom by its own width.
    Spacer(
        modifier = Modifier
            .width(targetWidth)
            .fillMaxHeight()
            .padding(vertical = targetWidth)
            .background(targetBorderColor)
    )
}

/**
 * 绘制按钮边框.
 */
fun Modifier.buttonBorder(width: Dp, color: Color, corner: Dp) =
    drawBehind {
        // The stroke is centred on the rectangle's edge, so the shape is inset by half the stroke
        // width to keep the whole outline inside the bounds.
        val borderSize = width.toPx()

        val cornerRadius = CornerRadius(corner.toPx())

        // For example, a 4 px stroke draws from (2, 2) with width and height each 4 px smaller, so
        // the outer edge of the stroke touches the bounds.
        drawRoundRect(
            color = color,
            topLeft = Offset(borderSize / 2, borderSize / 2),
            size = size.copy(
                width = size.width - borderSize,
                height = size.height - borderSize
            ),
            cornerRadius = cornerRadius,
            style = Stroke(borderSize)
        )
    }
