@file:JvmName("FlexConfigKt")

package cn.quararel.multiplatform.flex.ui.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/**
 * A null block yields a FlexConfig holding only the built-in defaults.
 */
fun flexConfig(config: (FlexConfig.() -> Unit)? = null): FlexConfig {
    return FlexConfig().apply {
        config?.invoke(this)
    }
}

@Composable
fun rememberFlexConfig(config: (FlexConfig.() -> Unit)? = null): FlexConfig {
    // Keyed on the lambda, so a new lambda instance each recomposition builds a new FlexConfig; a
    // stable lambda keeps it.
    return remember(config) {
        flexConfig(config)
    }
}

/**
 * The FlexConfig that components read; without a provider, the built-in defaults.
 */
val LocalFlexConfig: ProvidableCompositionLocal<FlexConfig> = compositionLocalOf { flexConfig() }
