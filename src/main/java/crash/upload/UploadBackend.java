/*
 * Sends a CrashReportRequest to one collector host after another. uploadToCollector starts at the
 * given index of collectorUrls and, on an unknown-host failure, moves on to the next entry with
 * the same completer, so the caller's task reports only the final outcome. Requests pass through
 * two interceptors: one replaces the URL's scheme and host with https and the collector entry, and
 * the other deflates the body and buffers it. The single shared instance keeps the built HTTP
 * client between calls.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Client;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.exception.AGCException;
import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.https.HttpsException;
import com.huawei.agconnect.https.a_2;
import com.huawei.agconnect.https.b_2;
import com.huawei.agconnect.https.c_2;
import com.huawei.agconnect.https.e_2;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import convert.RequestConverter;

import env.AppEnvironment;
import env.EnvironmentHolder;

import http.ContentType;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.DeflaterSink;
import okio.Okio;

import tasks.PendingTask;
import tasks.TaskSource;

public class UploadBackend
{
	public static final RequestConverter defaultConverter;
	public HttpClient httpClient;
	/**
	 * Written by TokenCompleteListener before each send. uploadToCollector reads an index into it,
	 * which must be below its size.
	 */
	public List<String> collectorUrls = Collections.EMPTY_LIST;
	/**
	 * The success and failure handlers of every send run on this one thread, one callback at a
	 * time.
	 */
	public static final Executor uploadExecutor = Executors.newSingleThreadExecutor();
	public static UploadBackend instance;

	public final PendingTask<Void> uploadToCollector(final int index, final Context context,
 final CrashReportRequest request,final TaskSource completer)
	{
		final String url = this.collectorUrls.get(index);
		// The client is built once, with an interceptor bound to this URL's host, and is then
		// reused, so later calls keep sending to that host until httpClient is cleared.
		if (this.httpClient == null)
		{
			List<Interceptor> interceptors = new ArrayList();
			interceptors.add(new UploadBackend.UrlRewriteInterceptor(url));
			interceptors.add(new UploadBackend.DeflateInterceptor());
			this.httpClient = Client.build(context, interceptors);
		}

		HttpClient client = this.httpClient;
		// If Client.build returned null, a plain HttpClient is used, and the interceptors listed
		// above are not attached to it.
		if (client == null)
		{
			client = new HttpClient();
		}

		Executor executor = ((e_2.a) e_2.a).b;
		b_2.b_3<CrashReportRequest> crtBuilder = new b_2.b_3<>(request, defaultConverter);
		AppEnvironment environment;
		// AppEnvironment is created lazily under its lock so that concurrent uploads share one
		// instance; the holder receives it only if it has none yet.
		synchronized (AppEnvironment.lock)
		{
			if (AppEnvironment.instance == null)
			{
				AppEnvironment.instance = new AppEnvironment(context);
			}
			environment = AppEnvironment.instance;
		}
		EnvironmentHolder holder = EnvironmentHolder.instance;
		if (holder.environment == null)
		{
			holder.environment = environment;
		}
		c_2 task = new c_2(client, executor);
		PendingTask<a_2> tb = task.a(crtBuilder);
		tb.addOnSuccessListener(uploadExecutor, new OnSuccessListener<a_2>()
		{
			@Override
			public void onSuccess(a_2 response)
			{

				completer.setResult((Void)null);
			}
		});
		tb.addOnFailureListener(uploadExecutor, new OnFailureListener()
		{
			@Override
			public void onFailure(Exception e)
			{
				AGCException ex;
				// An HttpsException with a set gives AGCNetworkException code 1, unless b is an
				// UnknownHostException and another collector is left, in which case that collector
				// is tried first. An HttpsException with a clear gives code 0, and any other
				// exception gives AGCServerException code 2.
				if (e instanceof HttpsException)
				{
					HttpsException httpsException = (HttpsException)e;
						if (httpsException.a)
					{
						if (httpsException.b instanceof UnknownHostException)
						{
							int newIndex = index + 1;
							// With collectors [x, y], a failure on x gives newIndex 1 and y is
							// tried. If y fails too, newIndex is 2, which is not below the size,
							// so code 1 is reported.
							if (newIndex < UploadBackend.this.collectorUrls.size())
							{
								Logger.e("CrashBackend", "UnknownHostException:" + url);
								// the cached client rewrites to the failed host, so build a new one for the next collector
								UploadBackend.this.httpClient = null;
								UploadBackend.this.uploadToCollector(newIndex, context, request, completer);
								return;
							}
						}

						ex = new AGCNetworkException(e.getMessage(), 1);
						Logger.e("CrashBackend", "AGCNetworkException:" + url);
					}
					else
					{
						ex = new AGCNetworkException(e.getMessage(), 0);
					}
				}
				else
				{
					ex = new AGCServerException(e.getMessage(), 2);
				}

				completer.setException(ex);
			}
		});

		return completer.task;
	}

	public static class UrlRewriteInterceptor implements Interceptor
	{
		public String host;

		public UrlRewriteInterceptor(String host)
		{
			this.host = host;
		}

		@Override
		public HttpResponse intercept(Chain chain) throws IOException
		{
			HttpRequest request = chain.request();
			// For the request's localhost URL, the scheme and host are replaced by https and the
			// collector entry, and the path /v1/crashlogs is kept. replace changes every
			// occurrence of that text.
			String origin = request.url.scheme + "://" + request.url.host;
			String target = "https://" + this.host;
			String url = request.url.urlString.replace(origin, target);
			HttpRequest.Builder builder = new HttpRequest.Builder(request);
			builder.url(url);
			return chain.proceed(builder.build());
		}
	}

	public static class DeflateInterceptor implements Interceptor
	{
		@Override
		public HttpResponse intercept(Chain chain) throws IOException
		{
			HttpRequest request = chain.request();
			HttpRequest.Builder builder = new HttpRequest.Builder(request);
			builder.header("Content-Encoding", "deflater");
			String method = request.method;
			RequestBody body = request.body;
			// The compressing body is wrapped in BufferedRequestBody, which runs the compression
			// immediately, so the deflated bytes are held in memory before the request proceeds.
			UploadBackend.DeflateRequestBody deflateBody = new UploadBackend.DeflateRequestBody(body);
			builder.method(method, new UploadBackend.BufferedRequestBody(deflateBody));
			return chain.proceed(builder.build());
		}

	}

	public static class DeflateRequestBody extends RequestBody
	{
		public final Deflater deflater = new Deflater();
		public final RequestBody delegate;

		public DeflateRequestBody(RequestBody mdelegate)
		{
			this.delegate = mdelegate;
		}

		@Override
		public long contentLength()
		{
			// -1 marks the compressed length as unknown.
			return -1;
		}

		@Override
		public ContentType contentType()
		{
			return ContentType.parse("application/json");
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException
		{
			// Closing the buffered sink finishes the deflate stream and ends the Deflater, so each
			// DeflateRequestBody can be written only once.
			BufferedSink bufferedSink = Okio.buffer(new DeflaterSink(sink, this.deflater));
			this.delegate.writeTo(bufferedSink);
			bufferedSink.close();
		}
	}

	public static class BufferedRequestBody extends RequestBody
	{
		public RequestBody delegate = null;
		public Buffer buffer = null;

		/**
		 * Writes the whole delegate into memory now, inside the interceptor, before the request
		 * proceeds.
		 */
		public BufferedRequestBody(RequestBody mdelegate) throws IOException
		{
			this.delegate = mdelegate;
			this.buffer = new Buffer();
			this.delegate.writeTo(this.buffer);
		}

		@Override
		public long contentLength()
		{
			return this.buffer.b;
		}

		@Override
		public ContentType contentType()
		{
			return this.delegate.contentType();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException
		{
			sink.W(this.buffer.F());
		}
	}

	static
	{
		defaultConverter = new RequestConverter();
		UploadBackend.instance = new UploadBackend();
	}
}
