package cn.quararel.multiplatform.flex.ui.foundation.radio

/**
 * 单选选项: the key a selection reports, the text shown, and whether it can be chosen.
 */
data class RadioOption<Key>(
    val key: Key,
    val value: String,
    val enabled: Boolean = true,
)
