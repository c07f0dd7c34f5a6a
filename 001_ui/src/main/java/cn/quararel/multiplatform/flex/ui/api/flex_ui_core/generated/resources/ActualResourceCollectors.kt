/*
 * Exposes string-keyed registries of the module's drawable, string, string-array, plural and font
 * resources as read-only Map extension properties on Res. Each getter returns one private
 * LinkedHashMap that is created lazily on first access, so repeated reads share the same instance.
 * The maps are private to this file, and nothing here adds entries to them.
 */
package cn.quararel.multiplatform.flex.ui.api.flex_ui_core.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * LinkedHashMap keeps insertion order, so iterating the exposed Map follows the order in which
 * entries were put in.
 */
private val allDrawableResourceMap by lazy { LinkedHashMap<String, DrawableResource>() }

private val allStringResourceMap by lazy { LinkedHashMap<String, StringResource>() }

private val allStringArrayResourceMap by lazy { LinkedHashMap<String, StringArrayResource>() }

private val allPluralStringResourceMap by lazy { LinkedHashMap<String, PluralStringResource>() }

@ExperimentalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourceMap

@ExperimentalResourceApi
internal val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourceMap

@ExperimentalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourceMap

@ExperimentalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourceMap

private val allFontResourceMap by lazy { LinkedHashMap<String, FontResource>() }

@ExperimentalResourceApi
internal val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourceMap
