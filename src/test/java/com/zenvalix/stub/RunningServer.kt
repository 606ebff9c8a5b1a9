package com.zenvalix.stub

/**
 * The one stub server of a test run. This package is kept out of Robolectric's sandbox, so the runner
 * and the tests see the same instance.
 */
object RunningServer {
    val server: ShopStubServer by lazy {
        ShopStubServer().also { server ->
            val url = server.start()
            listOf("apiUrl", "ixleraAuthUrl", "ixleraRecommendationsUrl", "ixleraSdkUrl", "warehouseUrl", "liveUrl", "chatUrl").forEach { System.setProperty("zenvalix.$it", url) }
        }
    }
}
