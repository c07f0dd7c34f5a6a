package cn.quararel.multiplatform.flex.ui.config

import cn.quararel.multiplatform.flex.ui.type.FlexCornerType

/**
 * Each field stays null until its builder runs, which lets readers tell an unset section from an
 * empty one.
 */
@Suppress("PropertyName")
class FlexComposeDefaultConfig {
    internal var common: FlexDefaultConfig? = null
    internal var button: FlexDefaultConfig? = null
    internal var radio: FlexDefaultConfig? = null
    internal var input: FlexDefaultConfig? = null

    internal var `switch`: FlexDefaultConfig? = null
    internal var slider: FlexDefaultConfig? = null

    /**
     * Like button, radio and input, repeated common { } calls build on the same config.
     */
    fun common(config: FlexDefaultConfig.() -> Unit) {
        common = (common ?: FlexDefaultConfig()).apply(config)
    }

    /**
     * Reuses the existing config so repeated button { } calls accumulate; later calls override
     * only the fields they set.
     */
    fun button(config: FlexDefaultConfig.() -> Unit) {
        button = (button ?: FlexDefaultConfig()).apply(config)
    }

    fun radio(config: FlexDefaultConfig.() -> Unit) {
        radio = (radio ?: FlexDefaultConfig()).apply(config)
    }

    fun input(config: FlexDefaultConfig.() -> Unit) {
        input = (input ?: FlexDefaultConfig()).apply(config)
    }

    /**
     * switch and slider start from Circle corners and build on earlier calls; the block may still
     * override cornerType.
     */
    fun `switch`(config: FlexDefaultConfig.() -> Unit) {
        `switch` =
            (`switch` ?: FlexDefaultConfig(cornerType = FlexCornerType.Circle)).apply(config)
    }

    fun slider(config: FlexDefaultConfig.() -> Unit) {
        slider =
            (slider ?: FlexDefaultConfig(cornerType = FlexCornerType.Circle)).apply(config)
    }
}
