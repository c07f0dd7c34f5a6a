/*
 * Draws a segmented single-choice row. Both entry points pass the same arguments to FlexRadioRow
 * and differ only in the swipe flag. FlexRadioRow reads the radio config for the size and lays the
 * options out in a Row inside a bordered Box. Each option records its placed start and width in a
 * shared state map. With swipe, the selected option's recorded bounds drive two animated values
 * that place one mark box beneath the Row. Without swipe, the mark is a modifier on the selected
 * option itself. A click reports the option's key, and the caller holds the selection.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEachIndexed
import cn.quararel.multiplatform.flex.ui.config.LocalFlexConfig
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexCornerType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType
import cn.quararel.multiplatform.flex.ui.utils.background
import cn.quararel.multiplatform.flex.ui.utils.border

/**
 * 选项切换时标记立即移到选中的选项.
 */
@Composable
internal fun <Key> FlexNoneRadio(
    options: List<RadioOption<Key>>,
    selectedKey: Key,
    onSelectedKeyChange: (Key) -> Unit,
    sizeType: FlexSizeType,
    brushType: FlexBrushType,
    cornerType: FlexCornerType,
    radioType: FlexRadioType,
    scaleEffect: Boolean
) = FlexRadioRow(options, selectedKey, onSelectedKeyChange, sizeType, brushType, cornerType, radioType, scaleEffect, swipe = false)

/**
 * 选项切换时一个标记滑到选中的选项.
 */
@Composable
internal fun <Key> FlexSwipeRadio(
    options: List<RadioOption<Key>>,
    selectedKey: Key,
    onSelectedKeyChange: (Key) -> Unit,
    sizeType: FlexSizeType,
    brushType: FlexBrushType,
    cornerType: FlexCornerType,
    radioType: FlexRadioType,
    scaleEffect: Boolean
) = FlexRadioRow(options, selectedKey, onSelectedKeyChange, sizeType, brushType, cornerType, radioType, scaleEffect, swipe = true)

/**
 * The options in a row inside the border, a line between neighbours; the selected one is marked
 * on its own place, or with [swipe] by one mark that slides behind the row.
 */
@Composable
private fun <Key> FlexRadioRow(
    options: List<RadioOption<Key>>,
    selectedKey: Key,
    onSelectedKeyChange: (Key) -> Unit,
    sizeType: FlexSizeType,
    brushType: FlexBrushType,
    cornerType: FlexCornerType,
    radioType: FlexRadioType,
    scaleEffect: Boolean,
    swipe: Boolean
) {
    // Height, border width, horizontal padding and text settings below all come from this one
    // per-size config.
    val config = LocalFlexConfig.current.radio[sizeType]
    // The corner follows from the height. A 32dp height gives 8dp for Default and 16dp for Circle.
    val corner = cornerType.getCorner(config.height)
    val shape = RoundedCornerShape(corner)
    val brush = brushType.brush
    val density = LocalDensity.current
    // index -> the option's start and width in the row, for the sliding mark
    val bounds = remember { mutableStateMapOf<Int, Pair<Dp, Dp>>() }
    // The outer Box carries the height and the border. The sliding mark is composed before the
    // Row, so it is drawn beneath the options.
    Box(
        modifier = Modifier
            .height(config.height)
            .buttonBorder(config.borderWidth, MaterialTheme.colorScheme.outlineVariant, corner)
    ) {
        // indexOfFirst gives -1 when no option has selectedKey, and -1 is never a key in bounds,
        // so no sliding mark is drawn then. On the first composition the map is still empty, so
        // the mark appears only after the options are placed and the map write recomposes this
        // read.
        val selectedBounds = bounds[options.indexOfFirst { it.key == selectedKey }]
        if (swipe && selectedBounds != null) {
            // animateDpAsState starts at the first bounds it sees and animates to each later
            // target, so the mark slides from the old option to the new one.
            val start by animateDpAsState(selectedBounds.first)
            val width by animateDpAsState(selectedBounds.second)
            Box(
                modifier = Modifier
                    .offset(x = start)
                    .width(width)
                    .fillMaxHeight()
                    .radioMark(radioType, brush, config.borderWidth, shape)
            )
        }
        Row(
            modifier = Modifier.fillMaxHeight().selectableGroup(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FlexRadioLine is called before every option except the first, so n options get n − 1
            // lines.
            options.fastForEachIndexed { index, option ->
                if (index > 0) {
                    FlexRadioLine(index, options, selectedKey, config.borderWidth)
                }
                val selected = option.key == selectedKey
                // Each option keeps its own remembered interaction source. Its pressed and hovered
                // states go to FlexRadioText.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                val isHovered by interactionSource.collectIsHoveredAsState()
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .onPlaced {
                            // positionInParent gives the option's x within the Row, which starts
                            // at the Box's origin. It is converted from px to Dp with the current
                            // density, so at density 2 a 120px offset is stored as 60dp.
                            bounds[index] = with(density) { it.positionInParent().x.toDp() to it.size.width.toDp() }
                        }
                        .then(if (!swipe && selected) Modifier.radioMark(radioType, brush, config.borderWidth, shape) else Modifier)
                        .then(if (option.enabled) Modifier else Modifier.background(DisabledBackgroundBrush, shape))
                        .selectable(
                            selected = selected,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = option.enabled,
                            role = Role.RadioButton,
                            onClick = { onSelectedKeyChange(option.key) }
                        )
                        .padding(horizontal = config.horizontalPadding),
                    contentAlignment = Alignment.Center
                ) {
                    // The selectable above uses indication = null and enabled = option.enabled, so
                    // a disabled option never calls onSelectedKeyChange. Pressed and hover
                    // feedback is left to the text.
                    FlexRadioText(
                        option.value, option.enabled, brushType, radioType, config,
                        selected, isPressed, isHovered, scaleEffect
                    )
                }
            }
        }
    }
}

/**
 * [FlexRadioType.Button] fills the selected option, [FlexRadioType.Default] only draws its border.
 */
private fun Modifier.radioMark(radioType: FlexRadioType, brush: FlexBrush, borderWidth: Dp, shape: RoundedCornerShape) =
    when (radioType) {
        FlexRadioType.Button -> background(brush, shape)
        FlexRadioType.Default -> border(borderWidth, brush, shape)
    }
