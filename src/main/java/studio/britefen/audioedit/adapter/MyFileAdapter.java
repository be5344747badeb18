/*
 * Builds a two-level list of media files grouped under date headers derived from each file's
 * last-modified time. Each child row shows the name, a thumbnail or audio icon, date, duration,
 * size and extension. setMusics rebuilds the groups and triggers a full refresh, and the
 * expandable base class then asks for counts, groups and view holders through the overrides here.
 * The held MainActivity is the Glide context, and row taps and the more button get their own click
 * handlers built at bind time.
 */
package studio.britefen.audioedit.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutine.SplitInstallManagerFactory;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import model.FolderGroup;

import util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.adapter.base.BaseExpandableRecyclerViewAdapter;
import studio.britefen.audioedit.bean.Music;

public class MyFileAdapter extends BaseExpandableRecyclerViewAdapter {
    public MainActivity activity;

    /**
     * Date groups are kept in first-seen order, and each holds its files in input order. setMusics
     * clears and refills this list.
     */
    public List<FolderGroup> groups = new ArrayList<>();
    public Listener listener;

    public MyFileAdapter(MainActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Groups the files by their modification date and expands every group. */
    public void setMusics(List<Music> musics) {
        groups.clear();
        for (Music music : musics) {
            // Files with the same formatted date share a group, so grouping is only as fine as the
            // output of TimeFormatter.formatDate.
            String datename = TimeFormatter.formatDate(new File(music.path).lastModified());
            // The name list is rebuilt for every file, so the work grows with the number of files
            // times the number of groups.
            List<String> names = new ArrayList<>();
            for (FolderGroup group : groups) {
                names.add(group.name);
            }
            if (names.contains(datename)) {
                // The break stops at the first group with that name. Names are unique because a
                // new group is only created for an unseen name.
                for (FolderGroup group : groups) {
                    if (TextUtils.equals(group.name, datename)) {
                        group.musics.add(music);
                        break;
                    }
                }
            } else {
                FolderGroup group = new FolderGroup();
                group.name = datename;
                group.musics.add(music);
                groups.add(group);
            }
        }
        for (FolderGroup group : groups) {
            expandedGroups.add(group);
        }
        // A full refresh is used because both the group count and group membership can change.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public BaseGroupBean getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        return new MyFileGroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .adapter_myfile_group, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        return new MyFileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_music,
                viewGroup, false));
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder groupHolder, BaseGroupBean group, boolean isExpand) {
        // The casts rely on getGroup returning FolderGroup entries and onCreateGroupViewHolder
        // building MyFileGroupViewHolder.
        MyFileGroupViewHolder holder = (MyFileGroupViewHolder) groupHolder;
        FolderGroup folderGroup = (FolderGroup) group;
        holder.nameText.setText(folderGroup.name);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, BaseGroupBean group, Object item) {
        MyFileViewHolder holder = (MyFileViewHolder) viewHolder;
        FolderGroup folderGroup = (FolderGroup) group;
        // The item is cast to Music, so a group holding any other type would throw
        // ClassCastException.
        Music music = (Music) item;

        holder.nameText.setText(FileUtils.getFileName(music.path));
        holder.itemLayout.setOnClickListener(new FileItemClickListener2(this, music));

        // Files under that fixed folder in external storage get a tag showing their parent folder
        // name, e.g. a path ending in /x/a.mp3 under it shows x. Other files hide the tag.
        if (music.path.contains(com.blankj.utilcode.util.PathUtils.getExternalStoragePath() + "/音频剪辑/")) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(FileUtils.getFileName(new File(music.path).getParent()));
        } else {
            holder.typeText.setVisibility(View.GONE);
        }

        // Visibility and image are set on every bind because RecyclerView reuses holders.
        holder.selectIcon.setVisibility(View.VISIBLE);
        holder.selectIcon.setImageResource(R.drawable.ic_more);
        holder.selectIcon.setOnClickListener(new FileItemActionListener(this, music));

        // Audio files get a static icon. Clearing Glide first cancels any pending thumbnail load
        // from a recycled row, which would otherwise overwrite that icon.
        if (SplitInstallManagerFactory.isAudioExtension(FileUtils.getFileExtension(music.path))) {
            holder.playIcon.setVisibility(View.GONE);
            Glide.with(activity).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.ic_audio);
        } else {
            // Other files load a thumbnail from the path, center-cropped with 3 dp rounded
            // corners, and fall back to the audio icon if loading fails.
            Glide.with(activity)
                    .load(music.path)
                    .apply(
                            RequestOptions.bitmapTransform(
                                    new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                            new RoundedCornersTransformation(SizeUtils.dp2px(3.0F), 0, RoundedCornersTransformation.CornerType.ALL))
                            )
                    )
                    .error(R.drawable.ic_audio)
                    .into(holder.icon);

            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setImageResource(R.drawable.ic_item_play);
        }

        // The date is recomputed from the file on each bind rather than taken from the group name.
        String datename = TimeFormatter.formatDate(new File(music.path).lastModified());
        holder.dateText.setText(datename);
        holder.durationText.setVisibility(View.VISIBLE);
        holder.durationText.setText(TimeFormatter.formatTime(music.duration));
        // File size is read from disk on each bind and formatted into a readable unit.
        holder.sizeText.setText(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(new File(music.path).length()));
        // The extension is shown in upper case, e.g. mp3 as MP3.
        holder.suffixText.setText(FileUtils.getFileExtension(music.path).toUpperCase());
    }

    /**
     * Child row holder that caches the views of one file row, so binding avoids repeated
     * findViewById calls.
     */
    public static class MyFileViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;

        public ImageView icon;
        public ImageView playIcon;

        public TextView nameText;
        public TextView dateText;
        public TextView durationText;
        public TextView sizeText;
        public TextView suffixText;
        public TextView typeText;

        public ImageView selectIcon;

        public MyFileViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.ll_item);

            icon = itemView.findViewById(R.id.iv_icon);
            playIcon = itemView.findViewById(R.id.ic_play);

            nameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            durationText = itemView.findViewById(R.id.tv_duration);
            sizeText = itemView.findViewById(R.id.tv_size);
            suffixText = itemView.findViewById(R.id.tv_suffix);
            typeText = itemView.findViewById(R.id.tv_type);

            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * Header holder that shows the date name; expansion changes need no visual update here.
     */
    public static class MyFileGroupViewHolder extends BaseGroupViewHolder {
        public TextView nameText;

        public MyFileGroupViewHolder(View itemView) {
            super(itemView);
            RelativeLayout layout = itemView.findViewById(R.id.rl_item);
            nameText = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onExpandedChanged(RecyclerView.Adapter adapter, boolean expanded) {
        }
    }

    /**
     * Both callbacks receive a Music object rather than a row index.
     */
    public interface Listener {
        void onMusicClick(Music music);

        void onMusicMore(Music music);
    }
}
