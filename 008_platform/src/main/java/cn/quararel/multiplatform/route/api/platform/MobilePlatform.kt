/*
 * Names the two mobile systems as Platform constants, alongside the desktop ones.
 */
package cn.quararel.multiplatform.route.api.platform

enum class MobilePlatform : Platform {
    Android,
    IOS,
}
