/*
 * Sets up Glide for the app: applyOptions sets its log level, and registerComponents sends every
 * GlideUrl load through OkHttp, using the client that createOkHttpClient builds.
 */
package studio.britefen.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient as HttpClient
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(3)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, unlike append, removes the loaders already registered for GlideUrl to
        // InputStream, so this OkHttp factory serves every such load.
        registry.replace(
            ImageUrl::class.java, InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(createOkHttpClient())
        )
    }

    private fun createOkHttpClient(): HttpClient {
        // Builds a client with OkHttp's default settings.
        return HttpClient.Builder().build()
    }
}
