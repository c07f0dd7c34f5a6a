package cn.quararel.multiplatform.flex.ui.theme

import cn.quararel.multiplatform.route.api.platform.DesktopPlatform
import cn.quararel.multiplatform.route.api.platform.Platform

/**
 * 平台.
 */
typealias FlexPlatform = Platform

/**
 * 当前平台: the desktop this JVM runs on, from its os.name.
 */
val currentPlatform: FlexPlatform = System.getProperty("os.name").let {
    // Prefix matches are case-sensitive; any other OS name is treated as Linux.
    when {
        it.startsWith("Mac") -> DesktopPlatform.Macos
        it.startsWith("Windows") -> DesktopPlatform.Windows
        else -> DesktopPlatform.Linux
    }
}
