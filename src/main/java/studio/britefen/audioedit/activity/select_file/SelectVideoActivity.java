/*
 * Lets the user pick videos: the media library's list loads on an IO thread behind a loading
 * dialog, and a keyword search walks the storage instead. selectMusic keeps several choices in
 * mode 2 (extract audio) but only one in any other mode. The start button acts on `selectedMusics`
 * through AextractManager. The search builds its results in a fresh list on the worker thread and
 * only moves them into the adapter's list on the main thread. A preselected "music" extra is
 * chosen and a message is posted so the start action runs after setup.
 */
package studio.britefen.audioedit.activity.select_file;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.LoadingDialogHelper;
import app.selectaudio.handlers.SelectVideoCloseListener;
import app.selectaudio.handlers.SelectVideoExtractListener;
import app.selectaudio.handlers.SelectVideoFileFilter;
import app.selectaudio.handlers.SelectVideoFileItemListener;
import app.selectaudio.handlers.SelectVideoHandlerCallback;
import app.selectaudio.handlers.SelectVideoItemListener;
import app.selectaudio.handlers.SelectVideoLoadObserver;
import databinding.ActivitySelectVideoBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import studio.britefen.audioedit.adapter.FileAdapter;
import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.manager.AextractManager;
import util.TimeFormatter;

/**
 * Chooses videos: the media library's videos, or a keyword search of the storage. "mode" 2 extracts
 * the audio of every chosen video; any other mode merges audio into the one chosen video. A "music"
 * extra is chosen at once and the start button clicked by itself.
 */
public class SelectVideoActivity extends AppCompatActivity {
    public ActivitySelectVideoBinding binding;
    public int mode;
    public List<Music> selectedMusics = new ArrayList<>();
    public AextractManager extractManager = new AextractManager();
    /**
     * The list the media adapter shows; the query result reaches it through
     * SelectVideoLoadObserver.
     */
    public List<Music> musicList = new ArrayList<>();
    public MediaAdapter mediaAdapter;
    public LoadingDialogHelper loadingDialog;

    /** Search: SelectVideoFileFilter fills videoPaths off the main thread; finished stops it. */
    public boolean finished;
    public String searchKeyword = "";
    public List<String> videoPaths = new ArrayList<>();
    public FileAdapter fileAdapter;
    /**
     * Blocks a second search until the running one delivers its result.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = getIntent().getIntExtra("mode", -1);

        mediaAdapter = new MediaAdapter(this, musicList, new SelectVideoItemListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mediaAdapter);
        fileAdapter = new FileAdapter(this, videoPaths, new SelectVideoFileItemListener(this));
        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecycler.setAdapter(fileAdapter);
        binding.searchButton.setOnClickListener(v -> search());
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        binding.closeImage.setOnClickListener(new SelectVideoCloseListener(this));
        binding.startButton.setOnClickListener(new SelectVideoExtractListener(this));

        loadingDialog = new LoadingDialogHelper(this);
        loadingDialog.message = "加载中，请稍后...";
        loadingDialog.show();
        // The query runs on an IO thread, and its result is delivered to SelectVideoLoadObserver
        // on the main thread.
        Observable.<List<Music>>create(emitter -> emitter.onNext(queryVideos()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectVideoLoadObserver(this));

        Music music = getIntent().getParcelableExtra("music");
        if (music != null) {
            selectMusic(music);
            // Posting message 1000 runs the callback after onCreate returns, once the views are in
            // place.
            new Handler(Looper.getMainLooper(), new SelectVideoHandlerCallback(this)).sendEmptyMessage(1000);
        }
    }

    /** The media library's videos whose files exist and have a length. */
    private List<Music> queryVideos() {
        List<Music> list = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor simply gives an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Missing files get duration 0 and are skipped, as are files whose measured length
                // is 0.
                long duration = FileUtils.isFileExists(path) ? TimeFormatter.getDuration(path) : 0;
                if (duration > 0) list.add(new Music(path, FileUtils.getFileNameNoExtension(path), duration));
            }
        }
        return list;
    }

    /** Chooses a video or takes it out again; merging (mode other than 2) takes one video only. */
    public void selectMusic(Music music) {
        if (selectedMusics.contains(music)) {
            selectedMusics.remove(music);
        } else {
            // In any mode other than 2, a new choice replaces the old one. For example, picking A
            // then B leaves only B; in mode 2 both stay.
            if (mode != 2) selectedMusics.clear();
            selectedMusics.add(music);
        }
        binding.startButton.setSelected(selectedMusics.size() > 0);
    }

    /** Searches the storage for videos whose names contain the keyword; an empty one shows the library again. */
    public void search() {
        if (searching) return;
        searchKeyword = binding.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            binding.searchRecycler.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter's list is emptied and shown as empty before the search starts.
        videoPaths.clear();
        fileAdapter.notifyDataSetChanged();
        List<String> shown = videoPaths;
        // The filter fills this fresh list on the worker thread, so the list the adapter draws is
        // never changed off the main thread.
        videoPaths = new ArrayList<>();
        searching = true;
        loadingDialog = new LoadingDialogHelper(this);
        loadingDialog.message = "搜索中，请稍后...";
        loadingDialog.show();
        Observable.create(emitter -> {
            new File(PathUtils.getExternalStoragePath()).listFiles(new SelectVideoFileFilter(this));
            emitter.onNext(Boolean.TRUE);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done -> {
            searching = false;
            // On the main thread the found paths are copied into the adapter's list, and
            // videoPaths points back to it for the next search.
            shown.addAll(videoPaths);
            videoPaths = shown;
            if (loadingDialog.showing && !isFinishing()) loadingDialog.dismiss();
            fileAdapter.notifyDataSetChanged();
            binding.recyclerView.setVisibility(View.GONE);
            binding.searchRecycler.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        // Setting finished lets a search that is still running see that the screen is gone.
        finished = true;
        super.onDestroy();
    }
}
