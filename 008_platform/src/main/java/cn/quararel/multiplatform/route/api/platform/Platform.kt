package cn.quararel.multiplatform.route.api.platform

/**
 * The common type of every target platform's entries.
 */
interface Platform
