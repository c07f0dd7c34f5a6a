/*
 * Builds the library's configuration through a nested DSL and hands it to composables through a
 * composition local. A FlexConfig holds one FlexComposeDefaultConfig of shared defaults and one
 * FlexSizeConfig per component, each seeded with that component's size defaults. The builder
 * methods run the caller's block against these existing instances, so repeated calls add up.
 * flexConfig creates and configures an instance, rememberFlexConfig caches it across
 * recompositions, and LocalFlexConfig supplies it to readers.
 */
package cn.quararel.multiplatform.flex.ui.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexButtonConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexButtonSizeDefaults
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexInputConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexInputSizeDefaults
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexRadioConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexRadioSizeDefaults
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSelectConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSelectSizeDefaults
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSliderConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSliderSizeDefaults
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSwitchConfig
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSwitchSizeDefaults

class FlexConfig {
    /**
     * Changed in place by default { } and never replaced, so each call builds on the same object.
     */
    internal val default = FlexComposeDefaultConfig()

    internal val button = FlexSizeConfig<FlexButtonConfig>(FlexButtonSizeDefaults)
    internal val radio = FlexSizeConfig<FlexRadioConfig>(FlexRadioSizeDefaults)
    internal val input = FlexSizeConfig<FlexInputConfig>(FlexInputSizeDefaults)

    internal val `switch` = FlexSizeConfig<FlexSwitchConfig>(FlexSwitchSizeDefaults)
    internal val slider = FlexSizeConfig<FlexSliderConfig>(FlexSliderSizeDefaults)
    internal val select = FlexSizeConfig<FlexSelectConfig>(FlexSelectSizeDefaults)

    fun default(config: FlexComposeDefaultConfig.() -> Unit) {
        default.apply(config)
    }

    fun button(config: FlexSizeConfig<FlexButtonConfig>.() -> Unit) {
        button.apply(config)
    }

    fun radio(config: FlexSizeConfig<FlexRadioConfig>.() -> Unit) {
        radio.apply(config)
    }

    fun input(config: FlexSizeConfig<FlexInputConfig>.() -> Unit) {
        input.apply(config)
    }

    fun `switch`(config: FlexSizeConfig<FlexSwitchConfig>.() -> Unit) {
        `switch`.apply(config)
    }

    fun slider(config: FlexSizeConfig<FlexSliderConfig>.() -> Unit) {
        slider.apply(config)
    }

    fun select(config: FlexSizeConfig<FlexSelectConfig>.() -> Unit) {
        select.apply(config)
    }
}

/**
 * A null block gives a config with only the built-in defaults; the block runs once, before the
 * instance is returned.
 */
fun flexConfig(config: (FlexConfig.() -> Unit)? = null): FlexConfig {
    return FlexConfig().apply {
        config?.invoke(this)
    }
}

@Composable
fun rememberFlexConfig(config: (FlexConfig.() -> Unit)? = null): FlexConfig {
    // Keyed on the lambda: a new lambda instance, such as one that captures changing values,
    // rebuilds the config, while the same instance keeps the cached one.
    return remember(config) {
        flexConfig(config)
    }
}

/**
 * The FlexConfig that components read; without a provider, the built-in defaults.
 */
val LocalFlexConfig: ProvidableCompositionLocal<FlexConfig> = compositionLocalOf { flexConfig() }
