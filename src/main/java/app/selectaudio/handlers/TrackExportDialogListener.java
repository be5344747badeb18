/*
 * Runs a track export once the user picks a type in TrackDialog. After the membership and
 * remaining-uses gate, it fills the activity's shared TrackManager with the activity, type, music,
 * a listener and an output folder. It then shows a progress dialog whose cancel goes to
 * TrackCancelListener and starts an FFmpeg channelsplit command through RxFFmpegInvoke.
 * TrackExportSubscriber is subscribed with the manager and output path, and the manager's listener
 * opens DoneActivity when a finished Music is ready.
 */
package app.selectaudio.handlers;

import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import license.UserLicense;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.dialog.TrackDialog;
import studio.britefen.audioedit.manager.TrackCancelListener;
import studio.britefen.audioedit.manager.TrackExportSubscriber;
import studio.britefen.audioedit.manager.TrackManager;
import app.util.AudioPaths;
import app.audio.ActionGuard;

public class TrackExportDialogListener implements TrackDialog.Listener {

    private final SelectAudioActivity activity;
    private final Music music;

    public TrackExportDialogListener(SelectAudioActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void exportTrack(TrackDialog.Type type) {
        // Members are routed to ActionGuard and stopped here. Non-members need a remaining count
        // above zero, or the VIP screen opens.
        if (UserLicense.isMember()) {
            ActionGuard.show(activity);
            return;
        } else {
            if (UserLicense.getRemaining() <= 0) {
                VIPSubscriptionActivityKt.startVipActivity(activity);
                return;
            }
        }
        TrackManager manager = activity.trackManager;
        TrackManager.Listener listener = new TrackManager.Listener() {
            @Override
            public void onMusicReady(Music music) {
                DoneActivity.start(activity, music);
            }
        };
        // Every manager field is set before the dialog and the command start, because
        // TrackCancelListener and TrackExportSubscriber both receive this manager.
        manager.activity = activity;
        manager.type = type;
        manager.music = music;
        manager.listener = listener;
        manager.outputPath = App.appContext.getFilesDir().getAbsolutePath() + "/Track/";
        FileUtils.createOrExistsDir(manager.outputPath);
        // The Track folder is emptied, subfolders included, so no output from an earlier export
        // remains beside the new one.
        FileUtils.deleteAllInDir(manager.outputPath);
        manager.progressDialog = new ProgressDialog(activity, R.style.progress_dialog,
                new TrackCancelListener(manager));
        manager.progressDialog.show();
        manager.progressDialog.setMessage(new StringBuilder("正在处理：")
                .append(FileUtils.getFileName(music.path)).append("。请稍后...").toString());

        // The dialog title depends on the chosen track type
        String title = null;
        // Titles follow the enum ordinal. Any ordinal above 3 leaves title null, and the title
        // view is left unchanged.
        switch (manager.type.ordinal()) {
            case 0:
                title = "立体声导出中";
                break;
            case 1:
                title = "立体声环绕导出中（1/5）";
                break;
            case 2:
                title = "左声道导出中（1/2）";
                break;
            case 3:
                title = "右声道导出中（1/2）";
                break;
        }
        if (title != null && manager.progressDialog.isShowing()) {
            TextView titleView = manager.progressDialog.titleView;
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        String output = AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "stereo.mka");
        // -y overwrites an existing output, and channelsplit with a stereo layout splits the input
        // into its two channels. -write_xing 0 turns the Xing header option off. The result is
        // written to stereo.mka in the Track folder.
        String[] command = {"-y", "-i", manager.music.path, "-filter_complex",
                "channelsplit=channel_layout=stereo", "-write_xing", "0", output};
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new TrackExportSubscriber(manager, output));
    }
}
