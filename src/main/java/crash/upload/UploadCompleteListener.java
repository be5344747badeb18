/*
 * Finishes an upload: on success it deletes the uploaded file and completes the original
 * completer, and on failure it passes the send error on.
 */
package crash.upload;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.OnCompleteListener;

import java.io.File;

import tasks.PendingTask;

public class UploadCompleteListener implements OnCompleteListener<Void> {
	public final TokenCompleteListener tokenListener;

	@Override
	public void onComplete(PendingTask<Void> task) {
		Logger.i("UploadFile", "upload finished");
		if (task.isSuccessful()) {
			Logger.d("UploadFile", "upload success");
			File file = this.tokenListener.file;
			// A failed delete is only logged, and the upload still counts as successful.
			if (file != null && !file.delete()) {
				Logger.e("UploadFile", "delete file failed");
			}
			// The send task itself is given as the result.
			this.tokenListener.completer.setResult(task);
		} else {
			Logger.e("UploadFile", "upload failed");
			this.tokenListener.completer.setException(task.getException());
		}

	}

	public UploadCompleteListener(TokenCompleteListener tokenListener) {
		this.tokenListener = tokenListener;
	}
}
