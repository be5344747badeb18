package studio.britefen.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.c_2
import com.bumptech.glide.module.a_2
import http.HttpClient
import model.ImageUrl
import java.io.InputStream

/**
 * The annotation lets Glide's annotation processor find this module.
 */
@GlideModule
class MyAppGlideModule : a_2() {
    override fun a(context: Context, builder: c_2) {
        builder.l = 3
    }

    override fun b(context: Context, glide: Glide, registry: Registry) {
        glide.d.i(
            ImageUrl::class.java, InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.b_2.a_2(createOkHttpClient())
        )
    }

    /**
     * Each call builds a new HttpClient from a fresh builder, and nothing is cached.
     */
    private fun createOkHttpClient(): HttpClient {
        return HttpClient(HttpClient.Builder())
    }
}
