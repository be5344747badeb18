/*
 * Lets the user browse storage for audio files, starting at the external storage root. dirs feeds
 * a horizontal DirAdapter and files feeds a vertical FileAdapter. Clicks go to DirItemListener,
 * FileItemListener and RootDirClickListener, each bound to this fragment. loadFiles(path) rebuilds
 * files from one folder and refreshes both adapters. It then styles the root label and unfold icon
 * by whether dirs is empty.
 */
package studio.britefen.audioedit.fragment.select_audio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.DirItemListener;
import callbacks.FileItemListener;
import callbacks.RootDirClickListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import studio.britefen.audioedit.FileSortComparator;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.DirAdapter;
import studio.britefen.audioedit.adapter.FileAdapter;

import ui.binding.ListLoadingBinding;

import views.ViewFinder;

public class FileFragment extends Fragment {
    public SelectAudioActivity activity;

    public ListLoadingBinding binding;

    /**
     * 目录List
     */
    public List<String> dirs = new ArrayList<>();

    /**
     * 文件List
     */
    public List<String> files = new ArrayList<>();

    public DirAdapter dirAdapter;
    public FileAdapter fileAdapter;

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        activity = (SelectAudioActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_file, container, false);

        // Tracks the view being looked up, so the exception names the first of the four required
        // views that is missing.
        int missingId = R.id.dir_recycler;
        RecyclerView dirRecycler = (RecyclerView) ViewFinder.find(root, R.id.dir_recycler);
        if (dirRecycler != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(root, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.rootDirText;
                TextView rootDirText = (TextView) ViewFinder.find(root, R.id.rootDirText);
                if (rootDirText != null) {
                    missingId = R.id.unfoldImage;
                    ImageView unfoldImage = (ImageView) ViewFinder.find(root, R.id.unfoldImage);
                    if (unfoldImage != null) {
                        binding = new ListLoadingBinding((LinearLayout) root, dirRecycler, recyclerView, rootDirText, unfoldImage);

                        /**********************目录列表***************************/
                        dirRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                        // The directory adapter draws the dirs list itself, so additions to dirs
                        // show once it is notified.
                        dirAdapter = new DirAdapter(dirs, new DirItemListener(this));
                        ((RecyclerView) binding.contentView).setAdapter(dirAdapter);
                        /**********************目录列表***************************/

                        /**********************文件列表***************************/
                        fileAdapter = new FileAdapter(activity, files, new FileItemListener(this));
                        ((RecyclerView) binding.subtitleText).setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        ((RecyclerView) binding.subtitleText).setAdapter(fileAdapter);
                        /**********************文件列表***************************/

                        binding.titleText.setOnClickListener(new RootDirClickListener(this));

                        // Called last because loadFiles uses binding and both adapters, which must
                        // already be set.
                        loadFiles(PathUtils.getExternalStoragePath());

                        return binding.getRootLayout();
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadFiles(String path) {
        // listFiles returns null when the path is not a readable folder; files then stays empty
        // after the clear below.
        File[] fileArray = new File(path).listFiles();
        // files is rebuilt on every call, and it is the same list the FileAdapter draws.
        files.clear();
        if (fileArray != null) {
            for (File file : fileArray) {
                // Hidden entries are skipped, whether they are files or folders.
                if (file.isHidden()) {
                    continue;
                }
                if (!file.isDirectory()) {
                    String ext = FileUtils.getFileExtension(file);
                    // Matching ignores case: "Song.MP3" gives "MP3", which is lowered to "mp3" and
                    // kept, while a .txt file is dropped.
                    if (TextUtils.equals(ext.toLowerCase(), "mp3")
                            || TextUtils.equals(ext.toLowerCase(), "wav")
                            || TextUtils.equals(ext.toLowerCase(), "3gpp")
                            || TextUtils.equals(ext.toLowerCase(), "3gp")
                            || TextUtils.equals(ext.toLowerCase(), "aac")
                            || TextUtils.equals(ext.toLowerCase(), "amr")
                            || TextUtils.equals(ext.toLowerCase(), "m4a")
                            || TextUtils.equals(ext.toLowerCase(), "ogg")
                            || TextUtils.equals(ext.toLowerCase(), "flac")
                            || TextUtils.equals(ext.toLowerCase(), "wma")
                            || TextUtils.equals(ext.toLowerCase(), "ape")) {
                        files.add(file.getAbsolutePath());
                    }
                } else {
                    // Folders are always listed, whether or not they hold audio.
                    files.add(file.getAbsolutePath());
                }
            }
        }

        // Sorted before the adapters are notified, so the list draws in its final order.
        Collections.sort(files, new FileSortComparator(true));

        fileAdapter.notifyDataSetChanged();
        // The directory list is refreshed too, since dirs may have changed before this call.
        dirAdapter.notifyDataSetChanged();

        // loadFiles never changes dirs; it only reads its size. When dirs is non-empty, the root
        // label becomes clickable and blue, the unfold icon shows, and the path list scrolls to
        // its last entry. When dirs is empty, the label is grey and not clickable, and the icon is
        // hidden.
        if (dirs.size() > 0) {

            binding.titleText.setClickable(true);
            ((RecyclerView) binding.contentView).smoothScrollToPosition(dirs.size() - 1);

            binding.titleText.setTextColor(Color.parseColor("#4B96F0"));
            ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
        } else {

            binding.titleText.setClickable(false);
            binding.titleText.setTextColor(Color.parseColor("#9C9C9D"));
            ((ImageView) binding.iconView).setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        // Cleared on detach, so no code may rely on activity after this point.
        activity = null;
        super.onDetach();
    }
}
