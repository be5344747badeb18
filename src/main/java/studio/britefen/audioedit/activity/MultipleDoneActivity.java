/*
 * Lists several finished results from the "musicList" Parcelable array extra in a RecyclerView
 * through DoneAdapter, and saves them together in the selected format. Buttons hand this activity
 * to listener classes, which change format and can use formatManager and shareManager. resetFormat
 * is static and takes the activity, while applyFormat is an instance method; both act on the view
 * for the current format. Row playback belongs to the adapter, whose player is released when the
 * screen is destroyed.
 */
package studio.britefen.audioedit.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.audio.FileActions;
import app.listeners.MultipleDoneAacClickListener;
import app.listeners.MultipleDoneAdapterListener;
import app.listeners.MultipleDoneBackClickListener;
import app.listeners.MultipleDoneFlacClickListener;
import app.listeners.MultipleDoneM4aClickListener;
import app.listeners.MultipleDoneMp3ClickListener;
import app.listeners.MultipleDoneSaveClickListener;
import app.listeners.MultipleDoneWavClickListener;
import databinding.ActivityMultipleDoneBinding;
import studio.britefen.audioedit.adapter.DoneAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.manager.FormatManager;

/**
 * The results of a job ("musicList" extra), one row each, saved together in the chosen format.
 */
public class MultipleDoneActivity extends AppCompatActivity {

    public ActivityMultipleDoneBinding binding;
    public ArrayList<Music> musics;
    /**
     * Starts as mp3, which applyFormat selects at the end of onCreate.
     */
    public String format = "mp3";
    public DoneAdapter adapter;
    /**
     * The shared FormatManager instance, fetched once when the activity object is constructed.
     */
    public FormatManager formatManager = FormatManager.getInstance();
    public FileActions shareManager = new FileActions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultipleDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        musics = getIntent().getParcelableArrayListExtra("musicList");
        // The adapter keeps the same list object that came from the intent, so rows show exactly
        // the results passed in.
        adapter = new DoneAdapter(this, musics, new MultipleDoneAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.backButton.setOnClickListener(new MultipleDoneBackClickListener(this));
        binding.saveButton.setOnClickListener(new MultipleDoneSaveClickListener(this));
        binding.formats.mp3Button.setOnClickListener(new MultipleDoneMp3ClickListener(this));
        binding.formats.wavButton.setOnClickListener(new MultipleDoneWavClickListener(this));
        binding.formats.aacButton.setOnClickListener(new MultipleDoneAacClickListener(this));
        binding.formats.m4aButton.setOnClickListener(new MultipleDoneM4aClickListener(this));
        binding.formats.flacButton.setOnClickListener(new MultipleDoneFlacClickListener(this));
        applyFormat();
    }

    /**
     * Clears the selection of the button that format currently names, so it must run before format
     * is replaced.
     */
    public static void resetFormat(MultipleDoneActivity activity) {
        activity.binding.formats.view(activity.format).setSelected(false);
    }

    public void applyFormat() {
        binding.formats.view(format).setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player lives in the adapter and may be null, so it is checked before release.
        if (adapter.player != null) {
            adapter.player.release();
        }
    }
}
