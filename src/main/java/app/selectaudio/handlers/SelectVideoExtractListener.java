/*
 * Runs the main button of the video selection screen. In mode 2 it checks the license, loads the
 * selected videos into the activity's shared extract manager and shows a cancellable progress
 * dialog. It then starts extracting audio one file at a time; on success the outputs become Music
 * entries opened in a results screen. In any other mode the first selected video goes to the
 * audio-video merge screen. An empty selection only shows a toast on either path.
 */
package app.selectaudio.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.ActionGuard;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import java.util.ArrayList;
import java.util.List;

import license.UserLicense;

import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MultipleDoneActivity;
import studio.britefen.audioedit.activity.fun.AVMergeActivity;
import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.manager.AextractCancelListener;
import studio.britefen.audioedit.manager.AextractManager;

import util.TimeFormatter;

public class SelectVideoExtractListener implements View.OnClickListener {
    public final SelectVideoActivity activity;

    public SelectVideoExtractListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mode == 2) {
            if (activity.selectedMusics.size() > 0) {
                // A restricted license stops here with a guard prompt, before the remaining use
                // count is looked at.
                if (UserLicense.isRestricted()) {
                    ActionGuard.show(activity);
                    return;
                }

                // With no uses left the user is sent to the subscription screen; zero and negative
                // counts are treated alike.
                if (UserLicense.getRemainingUses() <= 0) {
                    VIPSubscriptionActivityKt.startVipActivity(activity);
                    return;
                }

                AextractManager manager = activity.extractManager;
                List<Music> musicList = activity.selectedMusics;
                AextractManager.Listener listener = new AextractManager.Listener() {
                    @Override
                    public void onSuccess(ArrayList<Music> result) {
                        // A fresh list is built rather than passing result on, so each entry gets
                        // a name without extension and a duration read from its output file.
                        ArrayList<Music> musicList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            String outputPath = result.get(i).path;
                            Music music = new Music(outputPath, FileUtils.getFileNameNoExtension(outputPath), TimeFormatter.getDuration(outputPath));
                            musicList.add(music);
                        }

                        Intent intent = new Intent(activity, MultipleDoneActivity.class);
                        intent.putExtra("musicList", musicList);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                        Toast.makeText(activity, "取消", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                };

                // The manager is reused across clicks, so each field it works from is reset here
                // before extractNext; otherwise files from an earlier run would mix into this one.
                manager.activity = activity;
                manager.musicList.clear();
                manager.musicList.addAll(musicList);
                manager.listener = listener;

                // The cancel listener is handed this same manager and listener.
                manager.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new AextractCancelListener(manager, listener));
                manager.progressDialog.show();
                ProgressDialog progressDialog = manager.progressDialog;
                // The message text is set only if show left the dialog showing and its message
                // view exists.
                if (progressDialog.isShowing()) {
                    TextView messageView = progressDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("视频提取音频中");
                    }
                }
                manager.index = 0;
                manager.resultList.clear();
                // Output goes to an Aextract folder in app-private storage.
                manager.outputDir = App.appContext.getFilesDir().getAbsolutePath() + "/Aextract/";

                // The folder is created if missing and then emptied, so results hold only this
                // run's files.
                FileUtils.createOrExistsDir(manager.outputDir);
                FileUtils.deleteAllInDir(manager.outputDir);

                // Extraction begins from index 0 with an empty resultList, as reset above.
                manager.extractNext();
            } else {
                Toast.makeText(activity, "请选择要编辑的视频", Toast.LENGTH_LONG).show();
            }
        } else if (activity.selectedMusics.isEmpty()) {
            Toast.makeText(activity, "请选择要编辑的视频", Toast.LENGTH_LONG).show();
        } else {
            Music music = activity.selectedMusics.get(0);
            Intent intent = new Intent(activity, AVMergeActivity.class);
            intent.putExtra("music", music);
            activity.startActivity(intent);
        }
    }
}
