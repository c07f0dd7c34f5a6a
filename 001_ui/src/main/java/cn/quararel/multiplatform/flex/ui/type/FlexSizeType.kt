package cn.quararel.multiplatform.flex.ui.type

import androidx.compose.runtime.Stable

/**
 * 尺寸的类型。
 */
@Stable
public enum class FlexSizeType {
    /**
     * Entries are declared from smallest to largest, so ordinal order follows size order.
     */
    ExtraSmall,
    Small,
    Medium,
    Large,
    ExtraLarge
}
