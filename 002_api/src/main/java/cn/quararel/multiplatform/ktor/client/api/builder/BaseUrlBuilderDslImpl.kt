package cn.quararel.multiplatform.ktor.client.api.builder

internal class BaseUrlBuilderDslImpl : BaseUrlBuilderDsl {
    override var host: String = "localhost"
    override var port: Int = 80
    override var safe: Boolean = false
    override var prefix: String = ""

    fun build() = StringBuilder().apply {
        append(if (safe) "https://" else "http://")
        append(host)
        append(':')
        append(port)
        // A leading slash is added when missing, so "api" and "/api" both give ".../api"; an empty
        // prefix adds nothing, so the URL ends at the port like the default domain.
        append(if (prefix.isEmpty() || prefix.startsWith('/')) prefix else "/$prefix")
    }.toString()
}
