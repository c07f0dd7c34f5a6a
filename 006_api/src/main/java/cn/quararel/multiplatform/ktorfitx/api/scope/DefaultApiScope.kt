/*
 * Supplies a single shared ApiScope instance with a fixed, unchanging name.
 */
package cn.quararel.multiplatform.ktorfitx.api.scope

object DefaultApiScope : ApiScope {

    override val name: String = "默认的接口作用域"

}
