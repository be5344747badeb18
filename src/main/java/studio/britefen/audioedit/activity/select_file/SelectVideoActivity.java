package studio.britefen.audioedit.activity.select_file;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.bean.Music;

/**
 * Chooses videos (audio extraction, audio and video merge). So far it holds only the selection
 * that the shared list adapters read; the screen itself comes with the video-choosing job.
 */
public class SelectVideoActivity extends AppCompatActivity {
    public List<Music> selectedMusics = new ArrayList<>();
}
