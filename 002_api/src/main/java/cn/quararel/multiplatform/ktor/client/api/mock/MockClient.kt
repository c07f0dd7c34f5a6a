package cn.quararel.multiplatform.ktor.client.api.mock

/**
 * Answers requests from mocks; what it can do comes from the plugins installed in its block.
 */
class MockClient(block: MockClient.() -> Unit) {
    private val plugins = mutableMapOf<MockClientPlugin<*, *>, Any>()

    init {
        block()
    }

    /**
     * Installing a plugin again replaces the earlier one.
     */
    fun <Config, Plugin : Any> install(plugin: MockClientPlugin<Config, Plugin>, configure: Config.() -> Unit) {
        plugins[plugin] = plugin.install(configure)
    }

    @Suppress("UNCHECKED_CAST")
    fun <Plugin : Any> getPlugin(plugin: MockClientPlugin<*, Plugin>): Plugin = plugins[plugin] as Plugin
}

/**
 * The key a plugin is installed and found under; it builds the plugin from its configured Config.
 */
interface MockClientPlugin<Config, Plugin : Any> {
    fun install(configure: Config.() -> Unit): Plugin
}
