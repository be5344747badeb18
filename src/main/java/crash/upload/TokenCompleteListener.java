/*
 * Continues an upload once the token fetch ends. On success it puts the token on the request,
 * loads the collector list into the shared UploadBackend and starts the send, handing its outcome
 * to UploadCompleteListener. On failure it fails the caller's completer with the token error. The
 * fields carry the request, file, context and completer through to that second listener.
 */
package crash.upload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnCompleteListener;

import core.ConnectInstance;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import tasks.PendingTask;
import tasks.TaskRunners;
import tasks.TaskSource;

public class TokenCompleteListener implements OnCompleteListener<Token> {
	public final TaskSource completer;
	public final CrashReportRequest request;
	public final File file;
	public final Context context;

	@Override
	public void onComplete(PendingTask<Token> tokenTask) {
		Logger.i("UploadFile", "getClientToken finished");
		if (tokenTask.isSuccessful()) {
			Logger.d("UploadFile", "getClientToken success");
			Token tokenResult = tokenTask.getResult();
			this.request.setToken(tokenResult.getTokenString());
			UploadBackend backend = UploadBackend.instance;
			String collectorUrl = ConnectInstance.getInstance().getOptions().b("service/analytics/collector_url");
			// The list is rebuilt on every token completion. An option of "a,b" gives two entries;
			// spaces are not trimmed, and "," splits to an empty list, which the check below
			// rejects.
			backend.collectorUrls = TextUtils.isEmpty(collectorUrl) ? Collections.EMPTY_LIST : Arrays.asList(collectorUrl.split(","));
			TaskSource uploadCompleter = new TaskSource();
			PendingTask<Void> taskVoid;
			// Only one to ten entries are accepted. Otherwise no send is attempted, and the
			// IOException reaches the completer through UploadCompleteListener.
			if (!backend.collectorUrls.isEmpty() && backend.collectorUrls.size() <= 10) {
				taskVoid = backend.uploadToCollector(0, this.context, this.request, uploadCompleter);
			} else {
				Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json");
				uploadCompleter.setException(new IOException("the collector_url is empty or large than 10, please check the json"));
				taskVoid = uploadCompleter.task;
			}

			taskVoid.addOnCompleteListener(TaskRunners.shared.executor, new UploadCompleteListener(this));
		} else {
			this.completer.setException(tokenTask.getException());
		}

	}

	public TokenCompleteListener(CrashUploader uploader, CrashReportRequest request, Context context, File file, TaskSource completer) {
		this.request = request;
		this.context = context;
		this.file = file;
		this.completer = completer;
	}
}
