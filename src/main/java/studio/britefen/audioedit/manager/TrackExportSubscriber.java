/*
 * Handles the first FFmpeg step of a channel export and, when that step finishes, picks what
 * happens next from the TrackManager's type. Ordinal 0 ends the work here by closing the dialog
 * and delivering this subscriber's output file. Ordinals 1 to 3 relabel the dialog and start a
 * second FFmpeg command on the source music, which writes left.wav, right.wav or both into the
 * manager's output directory. A follow-up subscriber handles completion of that second command.
 * All state is shared through the TrackManager.
 */
package studio.britefen.audioedit.manager;

import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import app.util.AudioPaths;
import app.audio.process.LeftChannelExportSubscriber;
import util.TimeFormatter;
import studio.britefen.audioedit.bean.Music;

public class TrackExportSubscriber extends RxFFmpegSubscriber {

    public final TrackManager manager;
    public final String outputPath;

    public TrackExportSubscriber(TrackManager manager, String outputPath) {
        super();
        this.manager = manager;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        // The branches depend on the enum's declaration order, so reordering the TrackDialog.Type
        // constants changes which branch runs; an ordinal above 3 starts nothing and leaves the
        // dialog open.
        int ordinal = manager.type.ordinal();
        if (ordinal == 0) {
            if (manager.progressDialog != null && manager.progressDialog.isShowing()
                    && manager.activity != null && !manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
                manager.progressDialog.dismiss();
            }
            if (manager.listener != null) {
                Music music = new Music(outputPath, manager.music.name, TimeFormatter.getDuration(outputPath));
                manager.listener.onMusicReady(music);
            }
        } else if (ordinal == 1) {
            // Split the source into separate left and right channel files
            if (manager.progressDialog.isShowing()) {
                TextView messageView = manager.progressDialog.messageView;
                if (messageView != null) {
                    messageView.setText("\u7acb\u4f53\u58f0\u73af\u7ed5\u5bfc\u51fa\u4e2d\uff082/5\uff09");
                }
            }
            String leftPath = AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "left.wav");
            String rightPath = AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "right.wav");
            // -y overwrites existing files. -map_channel 0.0.0 picks input 0, stream 0, channel 0,
            // and -1 inserts a silent channel. So left.wav keeps the first channel plus silence,
            // and right.wav holds silence plus the second channel; both files stay two-channel.
            String[] commands = {"-y", "-i", manager.music.path, "-map_channel", "0.0.0", "-map_channel", "-1", leftPath,
                    "-map_channel", "-1", "-map_channel", "0.0.1", rightPath};
            // The follow-up subscriber gets only the manager, not the two paths built above.
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new LeftChannelExportSubscriber(manager));
        } else if (ordinal == 2) {
            // Keep only the left channel
            if (manager.progressDialog.isShowing()) {
                TextView messageView = manager.progressDialog.messageView;
                if (messageView != null) {
                    messageView.setText("\u5de6\u58f0\u9053\u5bfc\u51fa\u4e2d\uff082/2\uff09");
                }
            }
            String leftPath = AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "left.wav");
            // This uses the same left-channel mapping as the stereo branch, with a single output.
            String[] commands = {"-y", "-i", manager.music.path, "-map_channel", "0.0.0", "-map_channel", "-1", leftPath};
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new LeftExportSubscriber(manager, leftPath));
        } else if (ordinal == 3) {
            // Keep only the right channel
            if (manager.progressDialog.isShowing()) {
                TextView messageView = manager.progressDialog.messageView;
                if (messageView != null) {
                    messageView.setText("\u53f3\u58f0\u9053\u5bfc\u51fa\u4e2d\uff082/2\uff09");
                }
            }
            String rightPath = AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "right.wav");
            // The first channel is muted and the second is kept, giving a two-channel right.wav.
            String[] commands = {"-y", "-i", manager.music.path, "-map_channel", "-1", "-map_channel", "0.0.1", rightPath};
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RightExportSubscriber(manager, rightPath));
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // For example, a progressTime of 45678 becomes 45 and is shown against the source track's
        // duration.
        manager.progressDialog.updateProgress((long) (progressTime * 0.001), manager.music.duration);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        // The whole output directory is emptied, so any partial channel files are removed as well.
        FileUtils.deleteAllInDir(manager.outputPath);
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        Toast.makeText(manager.activity, "导出失败", Toast.LENGTH_SHORT).show();
    }
}
