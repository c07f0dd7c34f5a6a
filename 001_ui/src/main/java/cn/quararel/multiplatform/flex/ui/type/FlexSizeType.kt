/*
 * Picks the size type a component should use. A value provided through LocalFlexSizeType wins;
 * otherwise getDefaultSizeType falls back through the default section of LocalFlexConfig.
 */
package cn.quararel.multiplatform.flex.ui.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import cn.quararel.multiplatform.flex.ui.config.FlexComposeDefaultConfig
import cn.quararel.multiplatform.flex.ui.config.LocalFlexConfig

/**
 * 尺寸的类型。
 */
@Stable
public enum class FlexSizeType {
    ExtraSmall,
    Small,
    Medium,
    Large,
    ExtraLarge
}

/**
 * 尺寸的类型的 [CompositionLocal] 对象。
 */
public val LocalFlexSizeType: ProvidableCompositionLocal<FlexSizeType?> = compositionLocalOf { null }

/**
 * 获取默认的尺寸的类型。
 *
 * @param defaultSizeType 默认的尺寸的类型，默认为 [FlexSizeType.Medium]。
 * @param composeDefaultSizeType 从 [FlexComposeDefaultConfig] 对象中获取尺寸的类型的函数。
 *
 * @return 默认的尺寸的类型。
 */
@Composable
public fun getDefaultSizeType(
    defaultSizeType: FlexSizeType = FlexSizeType.Medium,
    composeDefaultSizeType: (FlexComposeDefaultConfig) -> FlexSizeType?
): FlexSizeType =
    LocalFlexSizeType.current
        ?: LocalFlexConfig.current.default.run {
            // The per-component value from the caller's lambda comes first, then common?.sizeType,
            // then defaultSizeType. For example, with nothing provided locally and both config
            // values null, the result is Medium.
            composeDefaultSizeType(this) ?: common?.sizeType ?: defaultSizeType
        }
