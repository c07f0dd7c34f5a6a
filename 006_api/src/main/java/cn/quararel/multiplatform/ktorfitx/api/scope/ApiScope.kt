package cn.quararel.multiplatform.ktorfitx.api.scope

/**
 * An API scope, told apart by its name.
 */
interface ApiScope {

    val name: String

}
