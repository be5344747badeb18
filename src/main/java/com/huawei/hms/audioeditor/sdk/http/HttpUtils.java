/*
 * Builds HTTP clients and sends requests to the business endpoint returned by GrsUtils. Each
 * request joins that base URL with a path, normalizes it through normalizeUrl and attaches headers
 * from buildHeaders, which are rebuilt per request with a fresh request ID. send posts a JSON body
 * synchronously and turns the outcome into an HttpResult with numeric error codes. sendAsync
 * issues a GET and hands the result to a callback. The caller creates the client with buildClient
 * and passes it to send, sendAsync and cancelAll, and this class keeps no state of its own.
 */
package com.huawei.hms.audioeditor.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.agc.HAEApplicationSetting;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.utils.LanguageUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.CountryResolver;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.secure.android.common.ssl.d_2;
import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import interceptor.LogInterceptor;
import network.ConnectionPool;
import network.Dispatcher;
import network.Headers;
import network.HttpClient;
import network.MediaType;
import network.Request;
import network.Response;
import okhttp3.Callback;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

public final class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * The shared instance is created once, when the holder class is first used, rather than when
     * HttpUtils loads.
     */
    public static class InstanceHolder {
        private static final HttpUtils instance = new HttpUtils(null);

        public static HttpUtils getInstance() {
            return instance;
        }
    }

    public static final HttpUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The configuration argument is ignored, so every instance behaves the same as the shared one.
     */
    public HttpUtils(HttpConfig httpConfig) {

    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headersMap = new HashMap<>();
        Context context = HAEEditorLibraryApplication.getContext();
        // Uses the setting already held in memory when there is one, and otherwise reads it from
        // the app's resources on every call.
        HAEApplicationSetting appSetting = HAEApplication.getInstance().getAppSetting()
            != null ? HAEApplication.getInstance().getAppSetting()
            : HAEApplicationSetting.fromResource(context);
        // A new UUID per request lets each call be matched between the log line and the
        // server-side header.
        UUID xRequestId = UUID.randomUUID();
        SmartLog.i(TAG, "X-Request-ID:" + xRequestId);
        headersMap.put("Content-Type", "application/json");
        headersMap.put("X-Request-ID", String.valueOf(xRequestId));
        headersMap.put("X-User-Agent", "X-User-Agent");
        headersMap.put("appId", appSetting.getAppId());
        headersMap.put("HMS-APPLICATION-ID", appSetting.getAppId());
        headersMap.put("X-Package-Name", appSetting.getPackageName());
        // The country code is resolved again for each request rather than cached.
        headersMap.put("X-Country-Code", new CountryResolver(context, false).getCountryCode());
        headersMap.put("supplierId", "supplierId");
        headersMap.put("accept", "application/json");
        headersMap.put("certFingerprint", appSetting.getCertFingerprint());
        // The token is read at request time, so a refreshed token applies to the next request
        // without rebuilding the client.
        headersMap.put("Authorization", "Bearer " + HAEApplication.getInstance().getAuthorizationToken());
        headersMap.put("X-Language", LanguageUtils.getWholeI18N());
        headersMap.put("X-SDK-Version", "1.3.0.300");
        return headersMap;
    }

    public HttpClient buildClient() {
        Context context = HAEEditorLibraryApplication.getContext();
        HttpClient.Builder clientBuilder = new HttpClient.Builder();

        // If setting up the socket factory throws any of the listed exceptions, the error is
        // logged and the client is built without that call having taken effect.
        try {
            clientBuilder.sslSocketFactory(d_2.b(context), new f_2(context));
        } catch (IOException e) {
            SmartLog.e(TAG,e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e(TAG,e.getMessage());
        } catch (CertificateException e) {
            SmartLog.e(TAG,e.getMessage());
        } catch (KeyStoreException e) {
            SmartLog.e(TAG,e.getMessage());
        } catch (IllegalAccessException e) {
            SmartLog.e(TAG,e.getMessage());
        } catch (KeyManagementException e) {
            SmartLog.e(TAG,e.getMessage());
        }

        clientBuilder.addInterceptor(new LogInterceptor());

        // The read, write and whole-call timeouts are all 3600 seconds. callTimeout is assigned
        // directly after checkDuration validates the value.
        clientBuilder.readTimeout(3600L, TimeUnit.SECONDS);
        clientBuilder.callTimeout = Util.checkDuration("timeout", 3600L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(3600L, TimeUnit.SECONDS);
        // Each client gets its own pool, built with a limit of 5 and a one-second duration.
        clientBuilder.connectionPool = new ConnectionPool(5, 1L, TimeUnit.SECONDS);

        return new HttpClient(clientBuilder);
    }

    /**
     * Same URL and headers as send, but a GET with no body. enqueue returns at once and cb
     * receives the response or failure later.
     */
    public void sendAsync(HttpClient okHttpClient, String path, Callback cb) {
        String url = StringHelper.concat(GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext()), path);
        String targetUrl = normalizeUrl(url);
        Request.Builder builder = new Request.Builder();
        builder.url(targetUrl);
        SmartLog.i(TAG, "requestSpeaker domian: " + targetUrl);
        Headers.Builder headersBuild = new Headers.Builder();
        Map<String, String> headersMap = buildHeaders();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            headersBuild.add(entry.getKey(), entry.getValue());
        }
        Headers headers = headersBuild.build();

        builder.headers(headers);
        builder.get();
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(cb);
    }

    /**
     * Sending http request
     *
     * @param okHttpClient HTTP client used for the request
     * @param path The path of the destination cloud service API
     * @param requestJsonString Request Json body
     * @return result of the request
     */
    public HttpResult send(HttpClient okHttpClient, String path, String requestJsonString) {

        // The same result object is returned on every path, carrying either the response or an
        // error code.
        HttpResult httpResult = new HttpResult();

        String url = StringHelper.concat(GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext()), path);
        String targetUrl = normalizeUrl(url);
        SmartLog.i(TAG, "Target domian: " + targetUrl);
        Request.Builder builder = new Request.Builder();
        builder.url(targetUrl);
        Headers.Builder headersBuild = new Headers.Builder();
        Map<String, String> headersMap = buildHeaders();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            headersBuild.add(entry.getKey(), entry.getValue());
        }
        Headers headers = headersBuild.build();

        builder.headers(headers);
        SmartLog.d(TAG, "Request is " + requestJsonString);
        builder.post(okhttp3.g_2.create(MediaType.parse("application/json; charset=utf-8"),
                requestJsonString));
        Request request = builder.build();
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
            // Only status 200 counts as success. Any other code falls through to the final return
            // with the response attached and no error code set.
            boolean isSuccess = false;
            if (response != null) {
                SmartLog.i(TAG, "Response code: " + response.code);
                isSuccess = response.code == 200;
            }
            if (isSuccess) {
                return httpResult.setResponse(response);
            }
        } catch (IOException e) {
            SmartLog.e(TAG, StringHelper.newBuilder("Got response failed:")
                .append(e.getClass().getSimpleName())
                .append(";reasons:")
                .append(e.getMessage())
                .append(";cause:")
                .append(e.getCause())
                .toString());
            // check network
            Context context = HAEApplication.getInstance().getAppContext();
            boolean hasNetwork = false;
            if (context != null) {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                hasNetwork = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork
                    .isConnected();
            }
            if (!hasNetwork) {
                httpResult.setErrorCode(3);
                return httpResult;
            }
            // A SocketException while the network is up reports the generic error code 1.
            if (e instanceof SocketException) {
                httpResult.setErrorCode(1);
                httpResult.setErrorMessage("Got response failed:" + e.getClass().getSimpleName());
                return httpResult;
            }
            // A timeout, whether thrown directly or carried as the cause, maps to 4.
            if (e instanceof SocketTimeoutException
                || (e.getCause() != null && e.getCause() instanceof SocketTimeoutException)) {
                httpResult.setErrorCode(4);
            } else {
                httpResult.setErrorCode(1);
                httpResult.setErrorMessage("Got response failed:" + e.getClass().getSimpleName());
            }
        } catch (IllegalStateException e) {
            SmartLog.e(TAG, StringHelper.newBuilder("The call has already been executed:").append(e.getMessage()).toString());
            httpResult.setErrorCode(2);
            httpResult.setErrorMessage("The call has already been executed!");
        }
        // Reached for a non-200 response, which is attached. It is also reached for timeouts (4),
        // non-socket I/O errors (1) and an already-executed call (2); in those cases response is
        // still null because execute threw.
        return httpResult.setResponse(response);
    }

    /**
     * Normalize the HttpUrl: add the https scheme if missing and collapse repeated slashes after the scheme
     */
    private static String normalizeUrl(String url) {
        String targetUrl = url.trim();

        // A URL without a scheme gets https; an existing http or https scheme is left as is.
        if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
            targetUrl = StringHelper.concat("https://", targetUrl);
        }
        int indexOfDomain = targetUrl.indexOf("//");
        String domain = targetUrl.substring(0, indexOfDomain);
        String path = targetUrl.substring(indexOfDomain + 2);

        // collapse repeated "/" after the scheme into one
        String replaceUrl = path.replaceAll("/+", "/");
        targetUrl = androidx.core.graphics.e_2.a(domain, "//", replaceUrl);
        return targetUrl;
    }

    /**
     * A null client is ignored. Otherwise the method cancels queued and running asynchronous calls
     * and running synchronous calls. It holds the dispatcher's lock while walking the three
     * queues.
     */
    public void cancelAll(HttpClient okHttpClient) {
        if (okHttpClient != null) {
            Dispatcher dispatcher = okHttpClient.dispatcher;
            synchronized (dispatcher) {
                for (RealCall.AsyncCall asyncCall : dispatcher.runningAsyncCalls) {
                    asyncCall.getCall().cancel();
                }

                for (RealCall.AsyncCall asyncCall : dispatcher.readyAsyncCalls) {
                    asyncCall.getCall().cancel();
                }

                for (RealCall syncCall : dispatcher.runningSyncCalls) {
                    syncCall.cancel();
                }
            }
        }
    }

}
