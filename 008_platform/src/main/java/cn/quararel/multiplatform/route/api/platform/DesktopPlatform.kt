/*
 * Names the three desktop systems as constants that can be passed wherever a Platform is expected.
 */
package cn.quararel.multiplatform.route.api.platform

enum class DesktopPlatform : Platform {
    Macos,
    Windows,
    Linux,
}
