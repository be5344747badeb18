/*
 * Builds the network stack for the singleton component. One Gson instance feeds both the Retrofit
 * converter and the token interceptor. The OkHttp client carries the interceptors and timeouts,
 * and Retrofit creates the ReviewService, WechatService and AlipayService interfaces on top of it.
 * Each request first gets a Bearer header from the stored token. If the reply's code calls for it,
 * the interceptor calls the refresh endpoint, saves the new token and repeats the request once.
 * The repository providers only hand out the injected implementations under their interface types.
 */
package com.britefen.user.di

import androidx.annotation.Keep
import com.britefen.user.data.api.ReviewService
import com.britefen.user.data.api.alipay.AlipayService
import com.britefen.user.data.api.wechat.WechatService
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.Result
import com.britefen.user.data.model.SimpleResult
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.model.UserTokenModel
import com.britefen.user.data.model.copyBodyString
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import logging.AppLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

@Keep
@Module
@InstallIn(SingletonComponent::class)
internal class ApiServiceModule {

    /**
     * Each service provider is unscoped, so Retrofit.create runs again for every injection.
     */
    @Provides
    fun provideReviewService(retrofit: Retrofit): ReviewService {
        return retrofit.create(ReviewService::class.java)
    }

    @Provides
    fun provideWechatService(retrofit: Retrofit): WechatService {
        return retrofit.create(WechatService::class.java)
    }

    @Provides
    fun provideWechatRepository(wechatRepositoryImpl: WechatRepositoryImpl): WechatRepository {
        return wechatRepositoryImpl
    }

    @Provides
    fun provideAlipayService(retrofit: Retrofit): AlipayService {
        return retrofit.create(AlipayService::class.java)
    }

    @Provides
    fun provideAlipayRepository(alipayRepositoryImpl: AlipayRepositoryImpl): AlipayRepository {
        return alipayRepositoryImpl
    }

    /**
     * This is lazy and held by the module, so the Retrofit converter and every AddTokenInterceptor
     * share one instance. Nulls are written out as JSON null, fields annotated with JsonIgnore are
     * skipped, and Currency and TimeType go through their own adapters.
     */
    private val gson: Gson by lazy {
        GsonBuilder().apply {
            serializeNulls()
            setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    return f?.getAnnotation(JsonIgnore::class.java) != null
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            })

            registerTypeAdapter(Currency::class.java, Currency.typeAdapter)
            registerTypeAdapter(TimeType::class.java, TimeType.typeAdapter)
        }.create()
    }


    /**
     * Unscoped, so each injection builds a new client; the interceptor reads the token from
     * UserPreference on every request, not once at build time.
     */
    @Provides
    fun provideOkHttpClient(
        userPreference: UserPreference,
        buyConfig: BuyConfig
    ): OkHttpClient {
        val builder = OkHttpClient().newBuilder()

        // Every log line is written as a fixed debug line followed by the message at error level.
        val logging = HttpLoggingInterceptor(
            HttpLoggingInterceptor.Logger { message ->
                AppLog.d("okHttp")
                AppLog.e(message)
            }
        ).apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            redactHeader("Authorization")
        }
        // Refresh calls are built against the same base URL that Retrofit uses.
        val addTokenInterceptor = AddTokenInterceptor(userPreference, gson, buyConfig.baseUrl)

        builder.apply {
            // As a network interceptor, logging sees the header added by the application
            // interceptor below. Its value is redacted, and bodies are not logged.
            networkInterceptors().add(logging)
            // As an application interceptor it sees each call once, and any extra request it sends
            // through chain.proceed also passes the logging interceptor.
            interceptors().add(addTokenInterceptor)
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
        }

        return builder.build()
    }

    class AddTokenInterceptor(
        private val userPreference: UserPreference,
        private val gson: Gson,
        private val baseUrl: String
    ) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            AppLog.e("thread: ${Thread.currentThread()}, url: ${chain.request().url} " +
                    "intercept has token: ${userPreference.getToken() != null}")
            // With no stored token the header is still sent, as "Bearer " with nothing after it.
            val request = bearerAuthRequest(chain, userPreference.getToken() ?: "")
            val response = chain.proceed(request)
            val bodyString = response.body?.copyBodyString()
            // 判断返回的 code 是否为 10000 或 10004，是的话，则重新刷新令牌并缓存；否则，直接返回消息体。
            val errorResult = runCatching { gson.fromJson(bodyString, SimpleResult::class.java) }.getOrNull()
            AppLog.e("result code is ${errorResult?.code}, msg: ${errorResult?.message}")

            return when (errorResult?.code) {
                "10000", "10004" -> refreshTokenAndRetry(chain)
                else -> response
            }
        }

        /**
         * addHeader appends rather than replaces, so a request that already carries Authorization
         * ends up with two values.
         */
        private fun bearerAuthRequest(chain: Interceptor.Chain, token: String): Request {
            return chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build()
        }

        /**
         * Posts the stored WeChat user ID and the old token as form fields, each sent as an empty
         * string when missing. The request is built from scratch, so it carries no Authorization
         * header.
         */
        private fun refreshToken(chain: Interceptor.Chain): Response {
            val userId = userPreference.getUser()?.wechatUserId.orEmpty()
            val oldToken = userPreference.getToken().orEmpty()
            val formBody: RequestBody = FormBody.Builder()
                .add("platformUserId", userId)
                .add("accessToken", oldToken)
                .build()
            val request: Request =
                Request.Builder()
                    .url("${baseUrl}auth/wechat/refresh_token")
                    .post(formBody).build()
            val response: Response = chain.proceed(request)
            return response
        }

        /**
         * Returns the retried response only when the refresh reply is successful and parses with
         * non-null data. Otherwise the caller receives the refresh reply itself instead of the
         * original response.
         */
        private fun refreshTokenAndRetry(chain: Interceptor.Chain): Response {
            val response = refreshToken(chain)
            val type = object : TypeToken<Result<UserTokenModel>>() {}.type
            val bodyString = response.body?.copyBodyString()
            val result = runCatching { gson.fromJson<Result<UserTokenModel>>(bodyString, type) }.getOrNull()

            AppLog.w("无效的访问令牌,尝试刷新令牌-----------response body: ")
            if (response.isSuccessful) {
                result?.data?.let {
                    val newToken = it.access.content
                    AppLog.e("刷新令牌成功, 并使用最新的令牌进行请求")
                    // runBlocking holds this OkHttp thread until the save finishes, so the token
                    // is stored before the retry is sent.
                    runBlocking { userPreference.saveToken(newToken) }
                    AppLog.e("缓存最新的令牌")
                    // The retry is built from the original request again, so it carries that
                    // request's headers plus only the new token.
                    val newResponse = chain.proceed(bearerAuthRequest(chain, newToken))
                    AppLog.e("使用最新的令牌请求: 结果为: $bodyString ")
                    return newResponse
                }
            } else {
                AppLog.w("刷新令牌失败, response body: $bodyString")
            }
            return response
        }
    }

    /**
     * Taking OkHttpClient as dagger.Lazy defers building the client and its interceptor
     * dependencies until the first call is made. Retrofit uses the module's Gson for request and
     * response bodies.
     */
    @Provides
    fun provideRetrofit(okHttpClient: dagger.Lazy<OkHttpClient>, buyConfig: BuyConfig): Retrofit {
        return Retrofit.Builder()
            .baseUrl(buyConfig.baseUrl)
            .callFactory { request -> okHttpClient.get().newCall(request) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
