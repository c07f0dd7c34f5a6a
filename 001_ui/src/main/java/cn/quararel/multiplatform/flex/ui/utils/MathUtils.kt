/*
 * Sums Dp values as a Double; an empty list gives 0.dp.
 */
package cn.quararel.multiplatform.flex.ui.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun List<Dp>.sum(): Dp = fold(0.0) { acc, value -> acc + value.value }.dp
