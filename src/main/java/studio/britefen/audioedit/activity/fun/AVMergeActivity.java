package studio.britefen.audioedit.activity.fun;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityAvMergeBinding;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.manager.AVMergeManager;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

/**
 * Adds audio to a video ("music" extra): pick the audio, preview both together, keep or drop the
 * video's own sound, and export the merged video.
 */
public class AVMergeActivity extends AppCompatActivity {
    public ActivityAvMergeBinding binding;
    public Music video;
    /** The audio the export merges; follows music, the audio being previewed. */
    public Music audio;
    public Music music;
    /** The video view's player, known once the video is prepared. */
    public MediaPlayer mediaPlayer;
    public WLMusicPlayer musicPlayer;
    public Handler handler;
    public AVMergeManager manager = new AVMergeManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvMergeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        video = getIntent().getParcelableExtra("music");
        handler = new Handler(Looper.getMainLooper(), new AVMergeHandlerCallback(this));

        AVMergePreparedListener prepared = new AVMergePreparedListener(this);
        binding.videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            prepared.onPrepared(mp);
            handler.removeMessages(1000);
            handler.sendEmptyMessage(1000);
        });
        binding.videoView.setOnCompletionListener(new AVMergeCompletionListener(this));
        binding.videoView.setOnErrorListener(new AVMergeErrorListener(this));
        binding.closeButton.setOnClickListener(new AVMergeCloseClickListener(this));
        binding.playButton.setOnClickListener(new AVMergePlayPauseListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new AVMergeSeekListener(this));
        binding.videoSoundCheckBox.setOnCheckedChangeListener(new AVMergeVolumeListener(this));
        binding.addAudioButton.setOnClickListener(new AVMergeAddAudioClickListener(this));
        binding.clearButton.setOnClickListener(new AVMergeClearClickListener(this));
        binding.exportButton.setOnClickListener(new AVMergeExportClickListener(this));
        refreshPreview();
    }

    /** Starts the preview again from the beginning with the current audio, or the video alone. */
    public void refreshPreview() {
        audio = music;
        if (musicPlayer != null) musicPlayer.release();
        musicPlayer = music == null ? null : new WLMusicPlayer(music, true, null);
        binding.addAudioButton.setText(music == null ? getString(R.string.av_merge_add_audio) : music.name);
        binding.exportButton.setSelected(music != null);
        binding.volumeButton.setSelected(music != null || !binding.videoSoundCheckBox.isChecked());
        binding.videoView.setVideoPath(video.path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            music = data.getParcelableExtra("music");
            refreshPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view stops with its surface and prepares again on return; the audio follows it.
        if (musicPlayer != null) musicPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The video view releases its player with the surface; polling starts again once it is prepared on return.
        handler.removeMessages(1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        binding.videoView.stopPlayback();
        if (musicPlayer != null) musicPlayer.release();
        super.onDestroy();
    }
}
