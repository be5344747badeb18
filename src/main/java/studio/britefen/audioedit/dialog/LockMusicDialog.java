/*
 * Shows one saved audio file with its name and length, a play button, a seek bar and four actions.
 * Each action closes the dialog before calling the matching listener method. Playback goes through
 * a WLMusicPlayer whose callbacks drive the seek bar and the play icon. The seek bar, play button
 * and close button are wired to separate listener classes that receive this dialog. Dismissing the
 * dialog in any way releases the player.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.listener.LockMusicDismissListener;
import app.dialog.listener.LockMusicPlayClickListener;
import app.dialog.listener.LockMusicSeekBarListener;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * One saved audio file: plays it (the bar in milliseconds) and offers merge, accompaniment,
 * clip and mix; an action closes the dialog and hands on to the listener. Closing stops playback.
 */
public class LockMusicDialog extends Dialog {

    public final Listener listener;
    public final Binding binding;
    /**
     * Assigned at the end of the constructor; the dismiss listener reads it only when the dialog
     * closes, which is after construction.
     */
    public WLMusicPlayer player;

    public interface Listener {
        void onMerge();

        void onSelectAudio();

        void onClip();

        void onMix();
    }

    public static final class Binding {
        public final ImageView playImage;
        public final TextView timeText;
        public final SeekBar seekBar;

        Binding(Dialog dialog) {
            playImage = dialog.findViewById(R.id.playImage);
            timeText = dialog.findViewById(R.id.timeText);
            seekBar = dialog.findViewById(R.id.seekBar);
        }
    }

    public LockMusicDialog(Activity activity, int style, Music music, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.dialog_lock_music);
        binding = new Binding(this);
        ((TextView) findViewById(R.id.nameText)).setText(music.name);
        ((TextView) findViewById(R.id.durationText)).setText(TimeFormatter.formatTime(music.duration));
        binding.timeText.setText(TimeFormatter.formatTime(0));
        // A first bound taken from the stored duration in milliseconds; onDurationReady later
        // replaces it with the length the player reports.
        binding.seekBar.setMax((int) music.duration);
        binding.seekBar.setOnSeekBarChangeListener(new LockMusicSeekBarListener(this));
        binding.playImage.setOnClickListener(new LockMusicPlayClickListener(this));
        findViewById(R.id.closeImage).setOnClickListener(new LockMusicDismissListener(this));
        findViewById(R.id.mergeItem).setOnClickListener(v -> {
            dismiss();
            listener.onMerge();
        });
        findViewById(R.id.accompanimentItem).setOnClickListener(v -> {
            dismiss();
            listener.onSelectAudio();
        });
        findViewById(R.id.clipItem).setOnClickListener(v -> {
            dismiss();
            listener.onClip();
        });
        findViewById(R.id.mixItem).setOnClickListener(v -> {
            dismiss();
            listener.onMix();
        });
        // Registered before player is assigned. This works because the lambda reads the field only
        // at dismiss time.
        setOnDismissListener(d -> player.release());
        player = new WLMusicPlayer(music, false, new WLMusicPlayer.Listener() {
            @Override
            public void onDurationReady(double duration) {
                // The player reports seconds as a double, so 3.5 becomes a maximum of 3500,
                // matching the millisecond progress from onTimeChanged.
                binding.seekBar.setMax((int) (duration * 1000));
            }

            @Override
            public void onPlayStarted(WLMusicPlayer player) {
                binding.playImage.setImageResource(R.drawable.ic_stop);
            }

            @Override
            public void onPaused() {
                binding.playImage.setImageResource(R.drawable.ic_play);
            }

            @Override
            public void onCompleted() {
                binding.playImage.setImageResource(R.drawable.ic_play);
                // Sets progress to the maximum so the bar shows the end once playback completes.
                binding.seekBar.setProgress(binding.seekBar.getMax());
            }

            @Override
            public void onTimeChanged(long timeMillis) {
                // Progress is in milliseconds, the same unit as the maximum; the cast keeps the
                // time within int range.
                binding.seekBar.setProgress((int) timeMillis);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, "不支持此音乐", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress() {
            }
        });
    }
}
