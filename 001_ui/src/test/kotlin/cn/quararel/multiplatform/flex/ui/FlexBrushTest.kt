/*
 * Tests the brush cache and colour handling. Equal factory arguments, even from a copied stop
 * array, return the same instance, while a different centre or needCache = false gives a new one.
 */
package cn.quararel.multiplatform.flex.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import cn.quararel.multiplatform.flex.ui.graphics.FlexBrush
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotSame
import kotlin.test.assertSame

class FlexBrushTest {

    private val stops = arrayOf(0f to Color.Red, 0.5f to Color.Green, 1f to Color.Blue)

    @Test
    fun equalFactoryCallsShareOneInstanceUnlessCacheIsSkipped() {
        assertSame(FlexBrush.solidColor(Color.Red), FlexBrush.solidColor(Color.Red))
        assertSame(FlexBrush.linearGradient(*stops), FlexBrush.linearGradient(*stops.copyOf()))
        val sweep = FlexBrush.sweepGradient(listOf(Color.Red, Color.Blue), Offset.Zero)
        assertSame(sweep, FlexBrush.sweepGradient(listOf(Color.Red, Color.Blue), Offset.Zero))
        assertNotSame(sweep, FlexBrush.sweepGradient(listOf(Color.Red, Color.Blue), Offset(1f, 1f)))

        // replace with identical colours and needCache = true lands on the existing cache entry.
        assertSame(sweep, sweep.replace(sweep.colors, needCache = true))
        val fresh = sweep.replace(sweep.colors, needCache = false)
        assertNotSame(sweep, fresh)
        assertEquals(sweep.colors, fresh.colors)
    }

    @Test
    fun copySetsEveryAlphaAndStopsNeedAColourEach() {
        val radial = FlexBrush.radialGradient(*stops, radius = 10f)
        assertEquals(stops.map { it.second.copy(alpha = 0.3f) }, radial.copy(alpha = 0.3f).colors)
        // copy sets alpha rather than multiplying it: 0.9 becomes 0.4, not 0.36.
        assertEquals(listOf(0.4f), FlexBrush.solidColor(Color.Red.copy(alpha = 0.9f)).copy(0.4f).colors.map { it.alpha })

        // The radial gradient has three stops, and giving it two colours throws, so replace needs
        // one colour per stop.
        assertFailsWith<IndexOutOfBoundsException> { radial.replace(listOf(Color.Black, Color.White), needCache = false) }
    }
}
