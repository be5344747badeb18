/*
 * Plays the video at the "path" extra in a VideoView that fills the screen, with a MediaController
 * for play, pause and seeking. The static start method builds that intent and launches the
 * activity.
 */
package studio.britefen.audioedit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one video file full screen, with the platform's media controls.
 */
public class LockVideoActivity extends AppCompatActivity {

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, LockVideoActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // Called before the file is prepared; the view records the request and begins playback
        // once preparation finishes.
        videoView.start();
    }
}
