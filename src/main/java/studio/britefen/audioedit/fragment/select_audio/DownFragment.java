/*
 * Lists downloaded audio for SelectAudioActivity as FolderGroup entries in a DownAudioAdapter on a
 * light grey background, with item clicks sent to a DownItemListener for this fragment.
 * scanAudioFiles walks a directory tree and collects audio files as Music objects into a list the
 * caller supplies. The pending downloads scan is held in scanDisposable and disposed in onDestroy.
 */
package studio.britefen.audioedit.fragment.select_audio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutine.SplitInstallManagerFactory;

import callbacks.DownItemListener;

import com.blankj.utilcode.util.FileUtils;

import common.MediaListBinding;

import io.reactivex.disposables.Disposable;

import app.audio.LoadingDialogHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import util.TimeFormatter;

import model.FolderGroup;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.DownAudioAdapter;
import studio.britefen.audioedit.bean.Music;

public class DownFragment extends Fragment {

    public MediaListBinding binding;

    public SelectAudioActivity activity;

    /**
     * Shared by reference with the adapter; changes show only after the adapter is notified.
     */
    public List<FolderGroup> musicList = new ArrayList<>();

    public DownAudioAdapter adapter;

    public LoadingDialogHelper loadingDialog;

    public static final int DEFAULT_TYPE = 0;
    public boolean firstLoad = true;
    /** The downloads scan (DownMusicObserver), stopped with the screen. */
    public Disposable scanDisposable;

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        activity = (SelectAudioActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container, false);

        binding.rootLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        adapter = new DownAudioAdapter(activity, musicList, new DownItemListener(this));
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (null != scanDisposable) scanDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * Recursively adds every non-empty file whose extension passes
     * SplitInstallManagerFactory.isAudioExtension under dirFile to mp3InfoList.
     */
    public final void scanAudioFiles(List<Music> mp3InfoList, @NonNull File dirFile) {
        // The array returned by listFiles is dropped. Results reach the caller only through
        // mp3InfoList, which the filter fills as a side effect while visiting each entry.
        dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Files with an extension are checked as audio; folders are scanned.
                if (!file.isDirectory() && file.getName().lastIndexOf('.') != -1) {
                    String extName = FileUtils.getFileExtension(file.getAbsoluteFile());
                    // Example: dir/ holds a.mp3 (2 KB), b.mp3 (0 bytes), notes and sub/, and
                    // isAudioExtension accepts "mp3". Only a.mp3 is added: b.mp3 fails the length
                    // check, notes has no dot, and sub/ is scanned into the same list.
                    if (SplitInstallManagerFactory.isAudioExtension(extName) && file.length() > 0) {
                        Music mp3Info = new Music(file.getAbsolutePath(),
                                FileUtils.getFileNameNoExtension(file.getAbsolutePath()),
                                TimeFormatter.getDuration(file.getAbsolutePath()));
                        mp3InfoList.add(mp3Info);
                        return true;
                    }
                } else if (file.isDirectory()) {
                    // Recursion depth follows folder depth, and each nested call adds to the same
                    // list.
                    scanAudioFiles(mp3InfoList, file);
                }

                return false;
            }
        });
    }
}
