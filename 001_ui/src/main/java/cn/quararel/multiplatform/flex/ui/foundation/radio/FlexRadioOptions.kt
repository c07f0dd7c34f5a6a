/*
 * Declares extension functions that turn arrays, iterables and lists into lists of RadioOption.
 * The default transform passes each element and its toString() text to RadioOption. Because the
 * interface is sealed, its implementations must sit in this package and module.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

/**
 * 单选选项工具函数
 */
sealed interface FlexRadioOptions {

    fun <T> Array<T>.options(transform: (T) -> RadioOption<T> = { RadioOption(it, it.toString()) }): List<RadioOption<T>>

    /**
     * Indexed variants give the transform each element's zero-based position before the element.
     */
    fun <T> Array<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T> = { _, it -> RadioOption(it, it.toString()) }): List<RadioOption<T>>

    fun <T> Iterable<T>.options(transform: (T) -> RadioOption<T> = { RadioOption(it, it.toString()) }): List<RadioOption<T>>

    fun <T> Iterable<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T> = { _, it -> RadioOption(it, it.toString()) }): List<RadioOption<T>>

    /**
     * For a List receiver, these overloads are picked over the Iterable ones because they are more
     * specific.
     */
    fun <T> List<T>.options(transform: (T) -> RadioOption<T> = { RadioOption(it, it.toString()) }): List<RadioOption<T>>

    fun <T> List<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T> = { _, it -> RadioOption(it, it.toString()) }): List<RadioOption<T>>
}
