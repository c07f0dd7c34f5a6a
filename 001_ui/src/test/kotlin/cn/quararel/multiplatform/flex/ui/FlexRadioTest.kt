/*
 * Exercises FlexRadio for every combination of switch type and radio type. It checks that clicks
 * select enabled options, that disabled options ignore clicks, and that an invalid selection falls
 * back to the first enabled option.
 */
package cn.quararel.multiplatform.flex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import cn.quararel.multiplatform.flex.ui.foundation.radio.FlexRadio
import cn.quararel.multiplatform.flex.ui.foundation.radio.FlexRadioSwitchType
import cn.quararel.multiplatform.flex.ui.foundation.radio.FlexRadioType
import cn.quararel.multiplatform.flex.ui.foundation.radio.RadioOption
import org.junit.Rule
import kotlin.test.Test
import kotlin.test.assertEquals

class FlexRadioTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * The cross product of switch types and radio types gives one radio per pair. selected[index]
     * holds that radio's key.
     */
    private val kinds = FlexRadioSwitchType.entries.flatMap { switch -> FlexRadioType.entries.map { switch to it } }

    @Test
    fun everyKindSelectsOnClickAndIgnoresDisabledOptions() {
        val selected = kinds.map { mutableStateOf("A") }
        rule.setContent {
            Column {
                kinds.forEachIndexed { index, (switchType, radioType) ->
                    var key by selected[index]
                    FlexRadio(
                        selectedKey = key,
                        onSelectedKeyChange = { key = it },
                        options = { listOf("A", "B").options() + RadioOption("C", "C", enabled = false) },
                        radioType = radioType,
                        switchType = switchType,
                    )
                }
            }
        }
        // Index i of the node list picks the i-th radio, because the radios are composed in order
        // inside the Column.
        kinds.indices.forEach { index ->
            rule.onAllNodesWithText("B")[index].performClick()
            // Clicking the disabled C must not change the key, so every radio should end on B.
            rule.onAllNodesWithText("C")[index].assertIsNotEnabled().performClick()
        }
        rule.waitForIdle()
        assertEquals(kinds.map { "B" }, selected.map { it.value })
        kinds.indices.forEach { rule.onAllNodesWithText("B")[it].assertIsSelected() }
    }

    @Test
    fun disabledOrAbsentSelectionFallsBackToTheFirstEnabledOption() {
        // One radio selects the disabled A and the other selects Z, which is absent. Both should
        // report B.
        val reported = mapOf("A" to mutableListOf<String>(), "Z" to mutableListOf())
        rule.setContent {
            Column {
                reported.forEach { (selectedKey, keys) ->
                    FlexRadio(
                        selectedKey = selectedKey,
                        onSelectedKeyChange = { keys += it },
                        options = { listOf(RadioOption("A", "A", enabled = false)) + listOf("B", "C").options() },
                    )
                }
            }
        }
        rule.waitForIdle()
        // distinct() lets the fallback be reported more than once while still requiring B to be
        // the only reported key.
        assertEquals(listOf(listOf("B"), listOf("B")), reported.values.map { it.distinct() })
        rule.onAllNodesWithText("B")[0].assertIsSelected()
        rule.onAllNodesWithText("B")[1].assertIsSelected()
    }
}
