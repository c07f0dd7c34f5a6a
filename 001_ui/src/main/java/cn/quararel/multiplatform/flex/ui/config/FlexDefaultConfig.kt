/*
 * Holds optional brush, corner and size choices that DSL blocks can change; null means no value
 * was set.
 */
package cn.quararel.multiplatform.flex.ui.config

import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexCornerType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType

class FlexDefaultConfig(
    var brushType: FlexBrushType? = null,
    var cornerType: FlexCornerType? = null,
    var sizeType: FlexSizeType? = null,
)
