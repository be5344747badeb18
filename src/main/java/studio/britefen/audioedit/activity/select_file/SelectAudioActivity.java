/*
 * Lets the user pick audio for the job given by "mode". Four pager tabs (local media, downloads,
 * clips, folder browser) and a keyword search all add to the same `selectedMusic` list through
 * selectMusic. selectMusic also swaps the preview player. Mode 6 additionally loads the
 * instruments for separation, and startSeparation needs that object. A preselected "music" extra
 * is selected in onCreate, and a message to SelectAudioHandlerCallback is posted so the action
 * runs after setup.
 */
package studio.britefen.audioedit.activity.select_file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.huawei.hms.audioeditor.sdk.HAEAudioSeparationFile;
import com.huawei.hms.audioeditor.sdk.HAENoiseReductionFile;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.LoadingDialogHelper;
import app.selectaudio.handlers.AudioFileFilter;
import app.selectaudio.handlers.EditActionClickListener;
import app.selectaudio.handlers.FinishClickListener;
import app.selectaudio.handlers.InstrumentLoadCallback;
import app.selectaudio.handlers.PlaybackListener;
import app.selectaudio.handlers.SelectAudioHandlerCallback;
import app.selectaudio.handlers.SelectAudioItemListener;
import app.selectaudio.handlers.SelectAudioPagerAdapter;
import app.selectaudio.handlers.SeparationTaskCallback;
import app.selectaudio.handlers.TabPageChangeListener;
import databinding.ActivitySelectAudioBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.adapter.FileAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.fragment.select_audio.ClipFragment;
import studio.britefen.audioedit.fragment.select_audio.DownFragment;
import studio.britefen.audioedit.fragment.select_audio.FileFragment;
import studio.britefen.audioedit.fragment.select_audio.MediaFragment;
import studio.britefen.audioedit.manager.TrackManager;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

/**
 * Chooses audio for a job: tabs for local media, other apps' downloads, the clips folder and a
 * folder browser, plus a keyword search. "mode" is the job (actionType); a "music" extra is
 * selected at once and the action runs by itself.
 */
public class SelectAudioActivity extends AppCompatActivity {

    /**
     * Same as startForResult. The caller receives the result in onActivityResult under
     * requestCode.
     */
    public static void start(Activity activity, int type, int requestCode) {
        startForResult(activity, type, requestCode);
    }

    public static void startForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, SelectAudioActivity.class);
        intent.putExtra("mode", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public ActivitySelectAudioBinding binding;
    public int actionType;
    /** The selection, shared by every tab and the search list. */
    public ArrayList<Music> selectedMusic = new ArrayList<>();
    public WLMusicPlayer player;
    public ProgressDialog progressDialog;
    public Handler progressHandler;
    public long elapsedMillis;
    public List<String> instruments = new ArrayList<>();
    public HAEAudioSeparationFile separationFile;
    /**
     * Created for every mode, unlike separationFile, which exists only in mode 6.
     */
    public HAENoiseReductionFile noiseReducer = new HAENoiseReductionFile();
    public TrackManager trackManager = new TrackManager();

    public String[] titles;
    public MediaFragment localFragment;
    public DownFragment downFragment;
    public ClipFragment clipFragment;
    public FileFragment fileFragment;

    /** Search: AudioFileFilter fills foundPaths off the main thread; the list shows paths. */
    public boolean cancelled;
    public String searchKeyword = "";
    public List<String> foundPaths = new ArrayList<>();
    public List<String> paths = new ArrayList<>();
    public FileAdapter fileAdapter;
    public LoadingDialogHelper loadingDialog;
    /**
     * Blocks a second search until the running one delivers its result.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        actionType = getIntent().getIntExtra("mode", -1);
        titles = getResources().getStringArray(R.array.select_audio_titles);

        localFragment = new MediaFragment();
        downFragment = new DownFragment();
        clipFragment = new ClipFragment();
        fileFragment = new FileFragment();
        final Fragment[] fragments = {localFragment, downFragment, clipFragment, fileFragment};
        // A limit of 3 (length minus 1) keeps all four tab fragments alive across tab switches.
        binding.viewPager.setOffscreenPageLimit(fragments.length - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        binding.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new SelectAudioPagerAdapter(this));
        binding.magicIndicator.setNavigator(navigator);
        // Ties the tab indicator to the pager so swipes and tab taps stay in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // The search list shows `paths`, which is only replaced on the main thread once a search
        // finishes.
        fileAdapter = new FileAdapter(this, paths, new SelectAudioItemListener(this));
        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecycler.setAdapter(fileAdapter);
        binding.searchButton.setOnClickListener(v -> search());
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        binding.closeImage.setOnClickListener(new FinishClickListener(this));
        binding.actionButton.setOnClickListener(new EditActionClickListener(this));
        // startSeparation uses separationFile, so it depends on this mode 6 setup.
        if (actionType == 6) {
            separationFile = new HAEAudioSeparationFile();
            separationFile.getInstruments(new InstrumentLoadCallback(this));
        }

        Music music = getIntent().getParcelableExtra("music");
        if (music != null) {
            selectMusic(music);
            // Posting message 1000 to the main looper runs the callback after onCreate returns,
            // once the views and tabs are in place.
            new Handler(Looper.getMainLooper(), new SelectAudioHandlerCallback(this)).sendEmptyMessage(1000);
        }
    }

    /** Adds a track to the selection and previews it, or takes it out and stops the preview. */
    public void selectMusic(Music music) {
        // Membership uses Music's equals, so selecting an equal track a second time takes it out.
        if (selectedMusic.contains(music)) {
            selectedMusic.remove(music);
            if (player != null) player.pause();
        } else {
            selectedMusic.add(music);
            // Only one preview player exists at a time; the previous one is released before the
            // new track's player is made.
            if (player != null) player.release();
            player = new WLMusicPlayer(music, false, new PlaybackListener(this, music));
        }
        binding.selectButton.setSelected(selectedMusic.size() > 0);
    }

    /** Separates the instruments asked for (the accompaniment) from the track into dir. */
    public void startSeparation(Music music, String dir, ProgressDialog dialog) {
        // Passes the instruments list as it stands at call time.
        separationFile.setInstruments(instruments);
        // Output files take the source's base name inside dir; results arrive through
        // SeparationTaskCallback.
        separationFile.startSeparationTasks(music.path, dir, FileUtils.getFileNameNoExtension(music.path),
                new SeparationTaskCallback(this));
    }

    /** Searches the storage for audio files whose names contain the keyword; an empty one shows the tabs again. */
    public void search() {
        if (searching) return;
        searchKeyword = binding.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            binding.searchRecycler.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            return;
        }
        // foundPaths is cleared before the worker starts filling it. The shown `paths` keeps its
        // old entries until the main-thread step copies the new ones over.
        foundPaths.clear();
        searching = true;
        loadingDialog = new LoadingDialogHelper(this);
        loadingDialog.message = "搜索中，请稍后...";
        loadingDialog.show();
        Observable.create(emitter -> {
            // The array that listFiles returns is ignored; the matches are recorded by the filter
            // itself as it runs.
            new File(PathUtils.getExternalStoragePath()).listFiles(new AudioFileFilter(this));
            emitter.onNext(Boolean.TRUE);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done -> {
            searching = false;
            // The dialog is dismissed only if it is still showing and the screen is not finishing.
            if (loadingDialog.showing && !isFinishing()) loadingDialog.dismiss();
            paths.clear();
            paths.addAll(foundPaths);
            fileAdapter.notifyDataSetChanged();
            binding.viewPager.setVisibility(View.GONE);
            binding.searchRecycler.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        // Setting cancelled first lets the search filter see it before the player is released.
        cancelled = true;
        if (player != null) player.release();
        super.onDestroy();
    }
}
