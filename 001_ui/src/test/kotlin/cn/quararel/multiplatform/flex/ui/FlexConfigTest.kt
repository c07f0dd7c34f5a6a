/*
 * Checks how the flex config resolves and merges. FlexRadioDefaults is read at three nesting
 * levels of providers. Then a config built from two default blocks and one radio size block is
 * inspected field by field.
 */
package cn.quararel.multiplatform.flex.ui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.sp
import cn.quararel.multiplatform.flex.ui.config.LocalFlexConfig
import cn.quararel.multiplatform.flex.ui.config.flexConfig
import cn.quararel.multiplatform.flex.ui.foundation.radio.FlexRadioDefaults
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexCornerType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType
import cn.quararel.multiplatform.flex.ui.type.LocalFlexSizeType
import org.junit.Rule
import kotlin.test.Test
import kotlin.test.assertEquals

class FlexConfigTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun radioDefaultsResolveProvidedThenRadioThenCommonThenBuiltIn() {
        val config = flexConfig {
            default {
                common { sizeType = FlexSizeType.Large; brushType = FlexBrushType.Secondary; cornerType = FlexCornerType.Circle }
                radio { brushType = FlexBrushType.Error }
            }
        }
        val resolved = mutableListOf<List<Any>>()
        rule.setContent {
            // With no provider the built-ins apply: Medium, Primary and Default.
            resolved += FlexRadioDefaults.run { listOf(DefaultSizeType, DefaultBrushType, DefaultCornerType) }
            CompositionLocalProvider(LocalFlexConfig provides config) {
                // The radio section's Error beats common's Secondary. Size and corner are unset in
                // radio, so they come from common: Large and Circle.
                resolved += FlexRadioDefaults.run { listOf(DefaultSizeType, DefaultBrushType, DefaultCornerType) }
                CompositionLocalProvider(LocalFlexSizeType provides FlexSizeType.Small) {
                    // A provided LocalFlexSizeType of Small wins over common's Large.
                    resolved += listOf(FlexRadioDefaults.DefaultSizeType)
                }
            }
        }
        rule.waitForIdle()
        assertEquals<List<List<Any>>>(
            listOf(
                listOf(FlexSizeType.Medium, FlexBrushType.Primary, FlexCornerType.Default),
                listOf(FlexSizeType.Large, FlexBrushType.Error, FlexCornerType.Circle),
                listOf(FlexSizeType.Small),
            ),
            resolved
        )
    }

    @Test
    fun defaultSectionsBuildOnEarlierCallsAndSizeBlocksChangeTheirSizeOnly() {
        val config = flexConfig {
            // Two default blocks are applied in order, and the asserts below show that the second
            // block adds to the first instead of replacing it.
            default {
                common { sizeType = FlexSizeType.Large }
                switch { brushType = FlexBrushType.Tertiary }
                slider { }
                button { }
            }
            default {
                common { brushType = FlexBrushType.Error }
                switch { sizeType = FlexSizeType.Small }
            }
            radio { large { fontSize = 30.sp } }
        }
        // Common keeps Large from the first block, even though the second block sets only
        // brushType on common.
        assertEquals(FlexSizeType.Large, config.default.common?.sizeType)
        assertEquals(FlexBrushType.Tertiary, config.default.switch?.brushType)
        // No block here sets a corner, yet the switch and slider sections report Circle while the
        // button section's corner stays null.
        assertEquals(FlexCornerType.Circle, config.default.switch?.cornerType)
        assertEquals(FlexCornerType.Circle, config.default.slider?.cornerType)
        assertEquals(null, config.default.button?.cornerType)
        // Only the Large radio config changes. Medium still equals the value in a fresh
        // flexConfig().
        assertEquals(30.sp, config.radio[FlexSizeType.Large].fontSize)
        assertEquals(flexConfig().radio[FlexSizeType.Medium].fontSize, config.radio[FlexSizeType.Medium].fontSize)
    }
}
