/*
 * Resolves a component's default size, brush and corner types from the flex config in the
 * composition. Each subclass names its own section through getDefaultConfig. The brush and corner
 * getters read LocalFlexConfig.current.default and try that section first, then common, then a
 * fixed built-in value. The size getter hands the same section lookup to getDefaultSizeType.
 */
package cn.quararel.multiplatform.flex.ui.config

import androidx.compose.runtime.Composable
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexCornerType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType
import cn.quararel.multiplatform.flex.ui.type.getDefaultSizeType

/**
 * A component's defaults: its own section of [FlexComposeDefaultConfig] first, then `common`, then
 * a built-in default.
 */
abstract class FlexDefaults<T> {

    abstract fun FlexComposeDefaultConfig.getDefaultConfig(): FlexDefaultConfig?

    /**
     * A provided [cn.quararel.multiplatform.flex.ui.type.LocalFlexSizeType] comes before both.
     */
    val DefaultSizeType: FlexSizeType
        /**
         * getDefaultSizeType receives the section lookup as a lambda over the config, with the
         * config passed in as it.
         */
        @Composable get() = getDefaultSizeType { it.getDefaultConfig()?.sizeType }

    val DefaultBrushType: FlexBrushType
        /**
         * run makes the default config the receiver, so getDefaultConfig and common resolve
         * against it. Example: a null section brushType falls through to common, and a null there
         * falls through to Primary.
         */
        @Composable get() = LocalFlexConfig.current.default.run {
            getDefaultConfig()?.brushType ?: common?.brushType
        } ?: FlexBrushType.Primary

    val DefaultCornerType: FlexCornerType
        @Composable get() = LocalFlexConfig.current.default.run {
            getDefaultConfig()?.cornerType ?: common?.cornerType
        } ?: FlexCornerType.Default
}
