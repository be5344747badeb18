/*
 * Handles the select-audio screen's confirm button by branching on activity.actionType and turning
 * the current selection in activity.selectedMusic into the next step. Plain actions either return
 * the first or all selected items to the caller, or start an editing activity. The paid actions
 * first pass a membership and remaining-uses check. They then open a result screen, start
 * accompaniment separation, show a track export dialog, or run noise reduction. The long-running
 * branches put a ProgressDialog on the activity and hand the activity to callback classes that
 * later read its shared fields (progressDialog, progressHandler, separationFile, noiseReducer).
 */
package app.selectaudio.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;
import com.huawei.hms.audioeditor.sdk.HAEAudioSeparationFile;

import java.util.ArrayList;

import license.UserLicense;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MultipleDoneActivity;
import studio.britefen.audioedit.activity.fun.ClipActivity;
import studio.britefen.audioedit.activity.fun.FadeActivity;
import studio.britefen.audioedit.activity.fun.MergeActivity;
import studio.britefen.audioedit.activity.fun.MixingActivity;
import studio.britefen.audioedit.activity.fun.PitchActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.dialog.TrackDialog;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import app.audio.ActionGuard;

public class EditActionClickListener implements View.OnClickListener {

    private final SelectAudioActivity activity;

    public EditActionClickListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any playback started on this screen is paused first, so it does not continue behind the
        // next screen or dialog.
        WLMusicPlayer player = activity.player;
        if (player != null && player.started) {
            player.pause();
        }
        // Every branch reads selectedMusic, several by index 0, so an empty selection only shows a
        // prompt toast from the outer else.
        if (activity.selectedMusic.size() > 0) {
            switch (activity.actionType) {
                // Returns the first selected item to the caller as the "music" extra on the
                // activity's own launching intent, with RESULT_OK.
                case -1:
                    Intent intent = activity.getIntent();
                    Music music = activity.selectedMusic.get(0);
                    intent.putExtra("music", music);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                // The single-item editors (cases 4, 13 and 0) get only the first selected item;
                // any further selections are ignored.
                case 4:
                    music = activity.selectedMusic.get(0);
                    Intent in = new Intent(activity, PitchActivity.class);
                    in.putExtra("music", music);
                    activity.startActivity(in);
                    break;
                case 13:
                    music = activity.selectedMusic.get(0);
                    Intent i = new Intent(activity, FadeActivity.class);
                    i.putExtra("music", music);
                    activity.startActivity(i);
                    break;
                case 0:
                    music = activity.selectedMusic.get(0);
                    ClipActivity.start(activity, music);
                    break;
                // Merge and mix (cases 1 and 3) receive the whole selection list in its list
                // order.
                case 1:
                    MergeActivity.start(activity, activity.selectedMusic);
                    break;
                case 3:
                    ArrayList<Music> list = activity.selectedMusic;
                    Intent i1 = new Intent(activity, MixingActivity.class);
                    i1.putParcelableArrayListExtra("musicList", list);
                    activity.startActivity(i1);
                    break;
                // The default branch sits among the cases, but Java matches by value and every
                // branch ends in break or return, so its position changes nothing.
                default:
                    // Any other action hands the selected paths back to the caller
                    if (activity.selectedMusic.size() > 0) {
                        // The extension is compared case-insensitively, so song.OGG is refused
                        // too. Only the first item is checked: a selection of a.mp3 then b.ogg is
                        // accepted.
                        if (TextUtils.equals(FileUtils.getFileExtension(activity.selectedMusic.get(0).path).toLowerCase(),
                                "ogg".toLowerCase())) {
                            Toast.makeText(activity, "音频编辑功能暂时不支持ogg文件，请先进行格式转换",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            ArrayList<String> list2 = new ArrayList<>();
                            for (Music music1 : activity.selectedMusic) {
                                list2.add(music1.path);
                            }
                            // Hands every selected path back under "audio_path_list" with result
                            // code 200 rather than RESULT_OK, so callers must test for 200.
                            Intent intent2 = new Intent();
                            intent2.putExtra("audio_path_list", list2);
                            activity.setResult(200, intent2);
                            activity.finish();
                        }
                    } else {
                        Toast.makeText(activity, "请选择任意音频文件", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Cases 5, 6 and 11 share one gate. When UserLicense.isMember() is true,
                // ActionGuard is shown and nothing else runs. Otherwise a remaining count of zero
                // or less opens the VIP subscription screen and returns.
                case 5:
                    if (UserLicense.isMember()) {
                        ActionGuard.show(activity);
                        return;
                    } else {
                        if (UserLicense.getRemaining() <= 0) {
                            VIPSubscriptionActivityKt.startVipActivity(activity);
                            return;
                        } else {
                            // With uses remaining, the whole selection goes to
                            // MultipleDoneActivity as "musicList".
                            ArrayList<Music> musicList = activity.selectedMusic;
                            Intent intent2 = new Intent(activity, MultipleDoneActivity.class);
                            intent2.putExtra("musicList", musicList);
                            activity.startActivity(intent2);
                        }
                    }
                    break;
                case 6:
                    if (UserLicense.isMember()) {
                        ActionGuard.show(activity);
                        return;
                    } else {
                        if (UserLicense.getRemaining() <= 0) {
                            VIPSubscriptionActivityKt.startVipActivity(activity);
                            return;
                        }
                    }
                    music = activity.selectedMusic.get(0);
                    // The network check comes before any file is deleted or any dialog is shown,
                    // so an offline tap leaves earlier output untouched.
                    if (!NetworkUtils.isConnected()) {
                        Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.equals(FileUtils.getFileExtension(music.path).toLowerCase(),
                            "ogg".toLowerCase())) {
                        Toast.makeText(activity, "伴奏提取暂时不支持ogg文件，请先进行格式转换",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // separationFile is created lazily and then reused, both by later
                        // separations and by the cancel in SeparationDialogListener.
                        if (activity.separationFile == null) {
                            activity.separationFile = new HAEAudioSeparationFile();
                        }
                        // Output goes to the fixed app-private Acc folder, which is emptied first
                        // so only this run's results remain there.
                        String path = App.appContext.getFilesDir().getAbsolutePath() + "/Acc";
                        FileUtils.createOrExistsDir(path);
                        FileUtils.deleteFilesInDir(path);
                        // The new dialog replaces activity.progressDialog; the tick handler and
                        // the separation callbacks all reach it through that field.
                        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog,
                                new SeparationDialogListener(activity));
                        activity.progressDialog.show();
                        // The title is set only once the dialog is showing and its title view
                        // exists.
                        if (activity.progressDialog.isShowing()) {
                            TextView title = activity.progressDialog.titleView;
                            if (title != null) {
                                title.setText("伴奏提取中");
                            }
                        }
                        activity.progressDialog.setMessage(new StringBuilder("正在处理：")
                                .append(FileUtils.getFileNameNoExtension(music.path)).append("。请稍后...").toString());
                        // elapsedMillis is reset, and a main-looper handler posts message 1000
                        // after 100 ms. ProgressTickHandler then reposts it every 100 ms until a
                        // listener or callback removes all messages.
                        activity.elapsedMillis = 0L;
                        activity.progressHandler = new Handler(Looper.getMainLooper(),
                                new ProgressTickHandler(activity, music));
                        activity.progressHandler.sendEmptyMessageDelayed(1000, 100L);
                        // Instrument ids are fetched only while the cached list is empty, and
                        // SeparationResultCallback fills it and then calls startSeparation.
                        // Otherwise separation starts at once with the cached ids.
                        if (activity.instruments.size() <= 0) {
                            activity.separationFile.getInstruments(new SeparationResultCallback(activity, music, path));
                        } else {
                            activity.startSeparation(music, path, activity.progressDialog);
                        }
                    }
                    break;
                // This branch only opens a TrackDialog. The membership gate and the export itself
                // run in TrackExportDialogListener once a track type is chosen.
                case 8:
                    music = activity.selectedMusic.get(0);
                    TrackDialog dialog = new TrackDialog(activity, R.style.progress_dialog,
                            new TrackExportDialogListener(activity, music));
                    dialog.show();
                    break;
                case 11:
                    if (UserLicense.isMember()) {
                        ActionGuard.show(activity);
                        return;
                    } else {
                        if (UserLicense.getRemaining() <= 0) {
                            VIPSubscriptionActivityKt.startVipActivity(activity);
                            return;
                        }
                    }
                    music = activity.selectedMusic.get(0);
                    // Without an application context nothing happens and no dialog appears.
                    if (App.appContext != null) {
                        // Denoise output goes to the app-private Denoise folder, emptied first,
                        // and the output is named after the input file without its extension.
                        String path = App.appContext.getFilesDir().getAbsolutePath() + "/Denoise";
                        FileUtils.createOrExistsDir(path);
                        FileUtils.deleteFilesInDir(path);
                        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog,
                                new DenoiseDialogListener(activity));
                        activity.progressDialog.show();
                        if (activity.progressDialog.isShowing()) {
                            TextView title = activity.progressDialog.titleView;
                            if (title != null) {
                                title.setText("音频降噪中");
                            }
                        }
                        activity.progressDialog.setMessage(new StringBuilder("正在处理：")
                                .append(FileUtils.getFileNameNoExtension(music.path)).append("。请稍后...").toString());
                        // De-noising is switched on before applyAudioFile starts. Progress,
                        // success and failure then arrive in DenoiseCallback.
                        activity.noiseReducer.setDeNoising(true);
                        activity.noiseReducer.applyAudioFile(music.path, path,
                                FileUtils.getFileNameNoExtension(music.path), new DenoiseCallback(activity));
                    }
                    break;
            }
        } else {
            Toast.makeText(activity, "请选择要编辑的音乐", Toast.LENGTH_LONG).show();
        }
    }
}
