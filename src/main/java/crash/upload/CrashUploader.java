/*
 * Scans three places for stored crash data and starts one asynchronous upload per usable file:
 * Java crash files, native crash files turned into NDK events, and files in the pending report
 * store. Each upload first fetches tokens through the credentials provider. TokenCompleteListener
 * and UploadCompleteListener then send the request and delete the file on success, so a file whose
 * upload fails stays for a later run. Between the native scan and the report scan, the crash list
 * and the native list are each trimmed to ten files.
 */
package crash.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.crash.internal.AGConnectNativeCrash;
import com.huawei.agconnect.crash.internal.AGConnectNativeInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.LogInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;
import com.huawei.agconnect.crash.internal.e_2;

import core.ConnectInstance;

import crashstore.CrashFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Okio;

import reportstore.PendingReportStore;

import tasks.PendingTask;
import tasks.TaskRunners;
import tasks.TaskSource;

public class CrashUploader
{
	/**
	 * Created when the class loads, which starts the upload-crash-thread at once.
	 */
	public static final CrashUploader instance = new CrashUploader();
	public final Handler handler;
	/**
	 * run sets this before scanning, and any run that finds it already true returns without doing
	 * anything.
	 */
	public static boolean uploading = false;

	/**
	 * Returns at once with a task that completes only after the token fetch and the send. It fails
	 * with the token error or the send error, and succeeds once deletion of the file has been
	 * attempted.
	 */
	public PendingTask<Void> upload(Context context, CrashReportRequest request, final File file)
	{
		CredentialsProvider provider = ConnectInstance.getInstance().getService(CredentialsProvider.class);
		final TaskSource completer = new TaskSource();

		provider.getTokens().addOnCompleteListener(TaskRunners.shared.executor, new TokenCompleteListener(this, request, context, file, completer));
		return completer.task;
	}

	public CrashUploader()
	{
		// The handler's looper belongs to this dedicated thread, so work posted to handler runs
		// off the caller's thread.
		HandlerThread thread = new HandlerThread("upload-crash-thread");
		thread.start();
		this.handler = new Handler(thread.getLooper());
	}

	public static final class UploadTask implements Runnable {
		public Context context;

		public UploadTask(Context context) {
			this.context = context;
		}

		@Override
		public void run()
		{
			if (CrashUploader.uploading)
			{
				return;
			}
			CrashUploader.uploading = true;
			Logger.i("UploadFile", "upload crash files");
			CrashFileManager fileManager = (CrashFileManager) e_2.a;
			for (File file : fileManager.listFiles(this.context, false, fileManager.getFileDirectory(this.context)))
			{
				String jsonStr;
				try (FileInputStream in = new FileInputStream(file))
				{
					jsonStr = Okio.buffer(Okio.source(in)).u();
				}
				catch (IOException e)
				{
					// An unreadable file is skipped and left on disk for a later run.
					continue;
				}

				EventBody eventBody = EventBody.creatByJson(jsonStr);
				// A file whose JSON does not parse is neither uploaded nor deleted here.
				if (eventBody != null)
				{
					CrashReportRequest request = new CrashReportRequest();
					request.fillFromEvent(eventBody);
					// upload returns before anything is sent, so these uploads overlap with the
					// rest of run, including the trimming below.
					CrashUploader.instance.upload(this.context, request, file);
				}
			}

			// Each native file gets its own EventBody, as its request is sent later with it. The
			// file's fields are written into its event before that file's request is built.
			AGConnectNativeCrash crash = new AGConnectNativeCrash(this.context);
			List<File> files = crash.loadFile(this.context, false);

			for (File file1 : files)
			{
				String jsonStr;
				try (FileInputStream in = new FileInputStream(file1))
				{
					jsonStr = Okio.buffer(Okio.source(in)).u();
				}
				catch (IOException e)
				{
					continue;
				}

				AGConnectNativeInfo nativeInfo = AGConnectNativeInfo.creatByJson(jsonStr);
				// Unlike the other two sources, an unparsable native file is deleted, and a failed
				// delete is only logged.
				if (nativeInfo == null)
				{
					if (!file1.delete())
					{
						Logger.e("UploadFile", "creat json failed and delete file failed");
					}
				}
				else
				{
					String summary = nativeInfo.getSummary();
					long eventTime = nativeInfo.getEventtime();
					List<LogInfo> logInfos = nativeInfo.getLogInfos();
					List<StatusInfo> statusInfos = nativeInfo.getStatusInfos();
					String userId = nativeInfo.getUserId();
					// collectInfo fills this instance's event with data gathered now; the crash
					// fields saved in the file then replace its summary, time, logs, status, user,
					// type and stack.
					AGConnectNativeCrash fileCrash = new AGConnectNativeCrash(this.context);
					fileCrash.collectInfo();
					EventBody eventBody = fileCrash.getEventBody();
					Event event = eventBody.getEvent();
					event.setSummary(summary);
					event.setEventtime(eventTime);
					event.setLogInfos(logInfos);
					event.setStatusInfos(statusInfos);
					event.setUserId(userId);
					event.setType("NDK");
					StackInfo stackInfo = new StackInfo();
					stackInfo.setMessage(summary);
					stackInfo.setStack(nativeInfo.getStack());
					List<StackInfo> stackInfos = new ArrayList();
					stackInfos.add(stackInfo);
					event.setStack(stackInfos);
					CrashReportRequest request = new CrashReportRequest();
					request.fillFromEvent(eventBody);
					CrashUploader.instance.upload(this.context, request, file1);
				}
			}

			// keep only the newest 10 crash files and native crash files
			CrashFileManager cleanupManager = (CrashFileManager) e_2.a;
			List<File> crashFiles = cleanupManager.listFiles(this.context, true, cleanupManager.getFileDirectory(this.context));
			// With 13 files, excess is 3 and indices 0 to 2 are deleted, so which files go depends
			// on the list's order. With 10 or fewer files, excess is zero or negative and nothing
			// is deleted.
			int excess = crashFiles.size() - 10;
			for (int i = 0; i < excess; i++)
			{
				if (!crashFiles.get(i).delete())
				{
					Logger.e("UploadFile", "delete file failed");
				}
			}

			List<File> nativeFiles = new AGConnectNativeCrash(this.context).loadFile(this.context, false);
			// Same rule as above: 12 native files give nativeExcess 2, and the first two listed
			// are deleted.
			int nativeExcess = nativeFiles.size() - 10;
			for (int i = 0; i < nativeExcess; i++)
			{
				if (!nativeFiles.get(i).delete())
				{
					Logger.e("UploadFile", "delete native file failed");
				}
			}

			PendingReportStore store = PendingReportStore.instance;
			File directory = store.resolveDirectory(store.location);
			List<File> reportFiles;
			// A missing store directory, or listFiles returning null, yields an empty list, so the
			// loop below does nothing.
			if (directory == null)
			{
				reportFiles = new ArrayList<>(0);
			}
			else
			{
				File[] listed = directory.listFiles();
				reportFiles = listed == null ? Collections.EMPTY_LIST : Arrays.asList(listed);
			}

			for (File file : reportFiles)
			{
				String jsonStr;
				try (FileInputStream in = new FileInputStream(file))
				{
					jsonStr = Okio.buffer(Okio.source(in)).u();
				}
				catch (IOException e)
				{
					continue;
				}

				// Only report files that parse are uploaded.
				EventBody eventBody = EventBody.creatByJson(jsonStr);
				if (eventBody != null)
				{
					CrashReportRequest request = new CrashReportRequest();
					request.fillFromEvent(eventBody);
					CrashUploader.instance.upload(this.context, request, file);
				}
			}

		}
	}
}
