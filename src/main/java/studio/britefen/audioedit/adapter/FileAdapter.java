/*
 * Lists file-system paths inside either a SelectAudioActivity or a SelectVideoActivity, and the
 * activity type decides how file rows look and where their selection state comes from. Directories
 * get a folder icon with the select marker and duration hidden. Files get a select marker read
 * from the activity's selected list. In the video activity, files also get a Glide thumbnail and
 * an icon click listener. Row clicks go to a FileItemClickListener, which receives this adapter
 * and the position.
 */
package studio.britefen.audioedit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;

import databinding.AdapterFileBinding;
import util.TimeFormatter;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.bean.Music;

public class FileAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> paths = new ArrayList<>();
    public Listener listener;

    public FileAdapter(Activity activity, List<String> paths, Listener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_file, parent, false);
        // missingId follows each lookup in turn, so the exception names the first absent view. The
        // root is later cast to RelativeLayout, so the layout root must be of that type.
        int missingId = R.id.ic_play;
        ImageView playView = (ImageView) ViewFinder.findChildViewById(view, R.id.ic_play);
        if (playView != null) {
            missingId = R.id.iv_icon;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_icon);
            if (iconView != null) {
                missingId = R.id.iv_select;
                ImageView selectView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_select);
                if (selectView != null) {
                    missingId = R.id.ll_item;
                    LinearLayout itemLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_item);
                    if (itemLayout != null) {
                        missingId = R.id.tv_date;
                        TextView dateView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_date);
                        if (dateView != null) {
                            missingId = R.id.tv_duration;
                            TextView durationView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                            if (durationView != null) {
                                missingId = R.id.tv_name;
                                TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
                                if (nameView != null) {
                                    AdapterFileBinding binding = new AdapterFileBinding((RelativeLayout) view,
                                            playView, iconView, selectView, itemLayout, dateView, durationView, nameView);
                                    FileViewHolder fileViewHolder = new FileViewHolder(binding);
                                    return fileViewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileViewHolder.binding.tvName.setText(FileUtils.getFileName(paths.get(position)));
        fileViewHolder.binding.llItem.setOnClickListener(new FileItemClickListener(this, position));
        // Whether a path is a directory is checked on disk at each bind. A path that no longer
        // exists is not a directory, so it is drawn as a file.
        if(new File(paths.get(position)).isDirectory()) {
            fileViewHolder.binding.ivSelect.setVisibility(View.GONE);
            fileViewHolder.binding.tvDuration.setVisibility(View.GONE);
            // Clearing Glide on the icon cancels any thumbnail load still pending from this
            // holder's earlier use, so a late video thumbnail cannot replace the folder icon. The
            // icon click listener is removed for the same reason.
            Glide.with(activity).clear(fileViewHolder.binding.ivIcon);
            fileViewHolder.binding.ivIcon.setOnClickListener(null);
            fileViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_dir);
        } else {
            fileViewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
            // The audio icon is set first. In the video case Glide later replaces it with the
            // thumbnail, and falls back to the same icon if loading fails.
            fileViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_audio);
            // This Music, built with a duration of 0, serves only to test selection with contains,
            // so the match depends on how Music.equals treats path, name and duration.
            Music music = new Music(paths.get(position), FileUtils.getFileName(paths.get(position)), 0L);
            if(activity instanceof SelectAudioActivity) {
                if(((SelectAudioActivity) activity).selectedMusic.contains(music)) {
                    fileViewHolder.binding.ivSelect.setImageResource(R.drawable.ic_select);
                } else {
                    fileViewHolder.binding.ivSelect.setImageResource(R.drawable.ic_select_no);
                }
            } else if(activity instanceof SelectVideoActivity) {
                // The thumbnail goes into the same image view that otherwise shows the folder or
                // audio icon, with rounded corners of SizeUtils.dp2px(3.0F) on all sides. The click
                // listener set below captures this bind's music.
                Glide.with(activity).load(music.path).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(3.0F), 0, RoundedCornersTransformation.CornerType.ALL)))).error(R.drawable.ic_audio).into(fileViewHolder.binding.ivIcon);
                // The play overlay image is set only in this branch; directory rows and
                // audio-activity rows leave it as it was.
                fileViewHolder.binding.ivPlay.setImageResource(R.drawable.ic_item_play);
                fileViewHolder.binding.ivIcon.setOnClickListener(new FileVideoClickListener(this, music));
                if(((SelectVideoActivity) activity).selectedMusics.contains(music)) {
                    fileViewHolder.binding.ivSelect.setImageResource(R.drawable.ic_select);
                } else {
                    fileViewHolder.binding.ivSelect.setImageResource(R.drawable.ic_select_no);
                }
            }
        }
        // The modification date is shown for directories and files alike, and reads 0 for a path
        // that no longer exists.
        String date = TimeFormatter.formatDate(new File(paths.get(position)).lastModified());
        fileViewHolder.binding.tvDate.setText(date);
    }

    /**
     * onFileClick receives the row position; FileItemClickListener holds this adapter and that
     * position.
     */
    public interface Listener {
        void onFileClick(int position);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public AdapterFileBinding binding;
        public FileViewHolder(@NonNull AdapterFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
