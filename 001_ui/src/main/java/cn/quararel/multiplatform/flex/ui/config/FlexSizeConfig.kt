package cn.quararel.multiplatform.flex.ui.config

import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

/**
 * A component's config for each size, as it starts.
 */
interface FlexSizeDefaults<T> {
    /**
     * Called once per size when a FlexSizeConfig is built; a shared instance would let a block for
     * one size change every size.
     */
    fun getConfig(sizeType: FlexSizeType): T
}

/**
 * One config per [FlexSizeType], started from the defaults; each block changes its size's config.
 */
class FlexSizeConfig<T>(sizeDefaults: FlexSizeDefaults<T>) {
    /**
     * Filled for every entry, so getValue in get always finds its key.
     */
    private val configs = FlexSizeType.entries.associateWith { sizeDefaults.getConfig(it) }

    internal operator fun get(sizeType: FlexSizeType): T = configs.getValue(sizeType)

    fun extraSmall(config: T.() -> Unit) = get(FlexSizeType.ExtraSmall).config()

    fun small(config: T.() -> Unit) = get(FlexSizeType.Small).config()

    fun medium(config: T.() -> Unit) = get(FlexSizeType.Medium).config()

    fun large(config: T.() -> Unit) = get(FlexSizeType.Large).config()

    fun extraLarge(config: T.() -> Unit) = get(FlexSizeType.ExtraLarge).config()
}
