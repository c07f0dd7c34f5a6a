/*
 * Implements FlexRadioOptions by mapping each element through the transform in order. The result
 * has one option per element, and empty input gives an empty list. Default transforms come from
 * the interface, since overrides cannot redeclare them.
 */
package cn.quararel.multiplatform.flex.ui.foundation.radio

import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMapIndexed

internal object FlexRadioOptionsImpl : FlexRadioOptions {
    override fun <T> Array<T>.options(transform: (T) -> RadioOption<T>) = map(transform)

    override fun <T> Array<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T>) = mapIndexed(transform)

    override fun <T> Iterable<T>.options(transform: (T) -> RadioOption<T>) = map(transform)

    override fun <T> Iterable<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T>) = mapIndexed(transform)

    /**
     * fastMap walks the list by index instead of through an iterator, which suits random-access
     * lists.
     */
    override fun <T> List<T>.options(transform: (T) -> RadioOption<T>) = fastMap(transform)

    override fun <T> List<T>.optionsIndexed(transform: (Int, T) -> RadioOption<T>) = fastMapIndexed(transform)
}
