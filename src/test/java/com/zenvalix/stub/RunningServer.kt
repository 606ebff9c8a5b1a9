package com.zenvalix.stub

/**
 * The stub server of the running test class. This package is kept out of Robolectric's sandbox, so
 * the runner and the tests see the same instance; each test class starts its own, in the state of
 * its seed data, as its sandbox is its own.
 */
object RunningServer {
    lateinit var server: ShopStubServer
        private set

    fun start() {
        if (::server.isInitialized) server.stop()
        server = ShopStubServer().also { server ->
            val url = server.start()
            listOf("apiUrl", "ixleraAuthUrl", "ixleraRecommendationsUrl", "ixleraSdkUrl", "warehouseUrl", "liveUrl", "chatUrl").forEach { System.setProperty("zenvalix.$it", url) }
        }
    }
}
