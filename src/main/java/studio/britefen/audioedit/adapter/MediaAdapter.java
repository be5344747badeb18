/*
 * Lists audio or video files for picking: each Music row shows file name, modification date,
 * duration, size, upper-case extension and a selected or unselected mark. The hosting activity
 * decides the row style: a SelectAudioActivity gets a fixed audio icon and its selectedMusic list
 * is read, while a SelectVideoActivity gets a Glide thumbnail, a play icon and its selectedMusics
 * list is read. Row taps and thumbnail taps go to listener objects built with this adapter.
 * onCreateViewHolder checks every child of item_media_music before building a MediaItemBinding.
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
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bindings.MediaItemBinding;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;
import views.ViewFinder;

public class MediaAdapter extends RecyclerView.Adapter {
    public static interface Listener {
        void onItemClick(int index);
    }

    public List<Music> musics = new ArrayList<>();
    public Listener listener;
    /**
     * Bind tests this with instanceof to pick audio or video mode and reads the host's own
     * selection list, so selection state lives in the activity, not here; any other activity type
     * gets only the shared fields.
     */
    public Activity activity;

    public MediaAdapter(Activity activity, List<Music> musics, Listener listener) {
        this.activity = activity;
        this.musics = musics;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder musicHolder = (MediaViewHolder) holder;
        Music music = musics.get(position);

        // The listener keeps the position from bind time, so rows need rebinding after items are
        // inserted or removed for it to report the current index.
        musicHolder.binding.llItem.setOnClickListener(new
            MediaItemClickListener(this, position));

        // A path containing the app's folder under the external storage root shows its parent
        // folder name as a tag, e.g. a file in that folder's "mix" subfolder shows "mix"; the
        // check is contains, so the folder may match anywhere in the path.
        if (music.path.contains(PathUtils.getExternalStoragePath() + "/音频剪辑/")) {
            musicHolder.binding.tvSuffix.setVisibility(View.VISIBLE);
            musicHolder.binding.tvSuffix.setText(FileUtils.getFileName(
                new File(music.path).getParent()
            ));
        } else {
            musicHolder.binding.tvSuffix.setVisibility(View.GONE);
        }
        if (activity instanceof SelectAudioActivity) {
            musicHolder.binding.ivIcon.setImageResource(R.drawable.ic_audio);
            // Selection is tested with List.contains, that is with Music.equals, against the host
            // activity's list at bind time; rows only change mark when they are rebound.
            if (((SelectAudioActivity) activity).selectedMusic.contains(music))
                musicHolder.binding.ivSelect.setImageResource(R.drawable.ic_select);
            else
                musicHolder.binding.ivSelect.setImageResource(R.drawable.ic_select_no);
        } else if (activity instanceof SelectVideoActivity) {
            Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Glide center-crops the image from the file path, then rounds all four corners by 3
            // dp converted to pixels; if loading fails, ic_audio is shown instead.
            Glide.with(activity).load(music.path).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(
                    new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(
                            SizeUtils.dp2px(3.0F), 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )).error(R.drawable.ic_audio)
                .into(musicHolder.binding.ivIcon);
            // Only the video branch sets the play icon, so audio rows keep whatever the layout
            // provides.
            musicHolder.binding.ivPlay.setImageResource(R.drawable.ic_item_play);
            // Tapping the thumbnail is handled apart from the row tap, by a listener given this
            // adapter and the Music itself rather than a position.
            musicHolder.binding.ivIcon.setOnClickListener(new MediaVideoClickListener(
                this, music));

            if (((SelectVideoActivity) activity).selectedMusics.contains(music))
                musicHolder.binding.ivSelect.setImageResource(R.drawable.ic_select);
            else
                musicHolder.binding.ivSelect.setImageResource(R.drawable.ic_select_no);
        }
        // The fields from here on are set the same way for every host type.
        musicHolder.binding.tvName.setText(FileUtils.getFileName(music.path));

        // File.lastModified returns 0 for a missing file, so such a row shows the formatted epoch
        // date.
        String date = TimeFormatter.formatDate(
            new File(music.path).lastModified()
        );
        musicHolder.binding.tvDate.setText(date);

        musicHolder.binding.tvDuration.setVisibility(View.VISIBLE);
        musicHolder.binding.tvDuration.setText(TimeFormatter.formatTime(music.duration));

        musicHolder.binding.ivSelect.setVisibility(View.VISIBLE);
        // File.length returns 0 for a missing file; the byte count is scaled to a fitting unit
        // such as KB or MB.
        musicHolder.binding.tvSize.setText(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(new File(music.path).length()));
        // The extension is shown upper-cased, e.g. "song.mp3" shows "MP3".
        musicHolder.binding.tvType.setText(FileUtils.getFileExtension(music.path).toUpperCase());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_music, parent, false);
        // Look up each child view by id; a missing one is reported by its resource name.
        int missingId = R.id.ic_play;
        // missingId is moved forward before each lookup, so the exception names the first child
        // that was absent, in this lookup order.
        ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.ic_play);
        if (ivPlay != null) {
            missingId = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_icon);
            if (ivIcon != null) {
                missingId = R.id.iv_select;
                ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_select);
                if (ivSelect != null) {
                    missingId = R.id.ll_item;
                    LinearLayout llItem = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_item);
                    if (llItem != null) {
                        // The inflated RelativeLayout is the whole row and is given to the binding
                        // twice, once as root and once as rootLayout.
                        RelativeLayout root = (RelativeLayout) view;
                        missingId = R.id.tv_date;
                        TextView tvDate = (TextView) ViewFinder.findChildViewById(view, R.id.tv_date);
                        if (tvDate != null) {
                            missingId = R.id.tv_duration;
                            TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                            if (tvDuration != null) {
                                missingId = R.id.tv_name;
                                TextView tvName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
                                if (tvName != null) {
                                    missingId = R.id.tv_size;
                                    TextView tvSize = (TextView) ViewFinder.findChildViewById(view, R.id.tv_size);
                                    if (tvSize != null) {
                                        missingId = R.id.tv_suffix;
                                        TextView tvSuffix = (TextView) ViewFinder.findChildViewById(view, R.id.tv_suffix);
                                        if (tvSuffix != null) {
                                            missingId = R.id.tv_type;
                                            TextView tvType = (TextView) ViewFinder.findChildViewById(view, R.id.tv_type);
                                            if (tvType != null) {
                                                MediaItemBinding binding = new MediaItemBinding(root, ivPlay, ivIcon, ivSelect, llItem, root,
                                                        tvDate, tvDuration, tvName, tvSize, tvSuffix, tvType);
                                                return new MediaViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return musics == null ? 0 : musics.size();
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaItemBinding binding;

        public MediaViewHolder(@NonNull MediaItemBinding binding) {
            // rootLayout is the inflated root, so it becomes the holder's itemView.
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
