/*
 * Tests three things: the platform gating of the multiplatform modifier, percent step calculation,
 * and which slider marks get emitted for a value range.
 */
package cn.quararel.multiplatform.flex.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import cn.quararel.multiplatform.flex.ui.config.foundation.FlexSliderSizeDefaults
import cn.quararel.multiplatform.flex.ui.foundation.slider.FlexSliderMarks
import cn.quararel.multiplatform.flex.ui.foundation.slider.FlexSliderPercentSteps
import cn.quararel.multiplatform.flex.ui.theme.currentPlatform
import cn.quararel.multiplatform.flex.ui.type.FlexBrushType
import cn.quararel.multiplatform.flex.ui.type.FlexSizeType
import cn.quararel.multiplatform.flex.ui.utils.multiplatform
import cn.quararel.multiplatform.route.api.platform.MobilePlatform
import org.junit.Rule
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertSame

class FlexSliderAndModifierTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun multiplatformAppliesOnlyOnListedPlatforms() {
        // currentPlatform is in the array, so the block runs and the result differs from the bare
        // Modifier.
        val padded = Modifier.multiplatform(arrayOf(MobilePlatform.IOS, currentPlatform)) { padding(1.dp) }
        assertNotEquals<Modifier>(Modifier, padded)
        // currentPlatform is always a DesktopPlatform, so an Android-only list leaves the receiver
        // unchanged.
        assertSame<Modifier>(Modifier, Modifier.multiplatform(arrayOf(MobilePlatform.Android)) { padding(1.dp) })
    }

    @Test
    fun percentStepsAddTheEndsDropOutsidersAndMapIntoTheRange() {
        val steps = FlexSliderPercentSteps(setOf(0.5f, 1.5f, -0.1f, 0.25f))
        // 1.5 and -0.1 fall outside 0..1 and are dropped. The ends 0 and 1 are added, and each
        // percent maps to start + p × (end − start): 0→10, 0.25→15, 0.5→20, 1→30.
        assertEquals(listOf(10f, 15f, 20f, 30f), steps.calcStepValues(10f..30f))
    }

    @Test
    fun marksOutsideTheRangeAreNotDrawn() {
        // -1 shows that the measure block never ran.
        var drawn = -1
        val marks = FlexSliderMarks(listOf(-5f, 0f, 50f, 100f, 120f).map { FlexSliderMarks.Mark(it) })
        rule.setContent {
            // A bare Layout counts the children the marks emit. layout(0, 0) places nothing, since
            // only the count matters.
            Layout(content = {
                FlexSliderMarks(
                    value = 50f, brushType = FlexBrushType.Primary, marks = marks, valueRange = 0f..100f,
                    config = FlexSliderSizeDefaults.getConfig(FlexSizeType.Medium), length = 200.dp,
                    thickness = 20.dp, sliderThickness = 8.dp, isHorizontal = true, isFocused = true,
                    shape = CircleShape
                )
            }) { measurables, _ ->
                drawn = measurables.size
                layout(0, 0) {}
            }
        }
        rule.waitForIdle()
        // Only 0, 50 and 100 lie in 0..100, so -5 and 120 emit nothing.
        assertEquals(3, drawn)
    }
}
