/*
 * Feeds an expandable list in which each FolderGroup is a header row and its children are Music
 * entries. The base adapter obtains the groups through getGroupCount and getGroup, and builds rows
 * through the create and bind overrides. A child row reads its file name, folder label, date, size
 * and extension from the file on disk at bind time. It shows a selection tick taken from the
 * activity's selectedMusic list, so the rows must be rebound after a selection changes to refresh
 * the ticks. Child clicks go to a DownAudioItemClickListener, which receives this adapter and the
 * row's Music.
 */
package studio.britefen.audioedit.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;

import model.FolderGroup;
import util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.base.BaseExpandableRecyclerViewAdapter;
import studio.britefen.audioedit.bean.Music;

public class DownAudioAdapter extends BaseExpandableRecyclerViewAdapter {

    public List<FolderGroup> groups = new ArrayList<>();
    public SelectAudioActivity activity;
    public Listener listener;

    public DownAudioAdapter(SelectAudioActivity activity, List<FolderGroup> groups, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // groups is not null-checked, so the constructor must be given a list.
        return groups.size();
    }

    @Override
    public BaseGroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        DownGroupViewHolder downGroupViewHolder = new DownGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_down_group, parent, false));
        return downGroupViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        DownAudioViewHolder viewHolder = new DownAudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_music, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, BaseGroupBean group, Object child) {
        DownAudioViewHolder viewHolder = (DownAudioViewHolder) holder;
        FolderGroup folderGroup = (FolderGroup) group;
        Music music = (Music) child;
        viewHolder.nameView.setText(FileUtils.getFileName(music.path));
        // The background and the click listener are set on every bind, so a recycled row never
        // keeps a previous row's state.
        viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        viewHolder.itemLayout.setOnClickListener(new DownAudioItemClickListener(this, music));
        // videoPath is a fixed folder name below the external storage root. For a path such as
        // <root>/<that folder>/mix/a.mp3, the type label shows "mix", the name of the file's
        // parent directory. Both branches set visibility because rows are recycled.
        String videoPath = com.blankj.utilcode.util.PathUtils.getExternalStoragePath() + "/音频剪辑/";
        if (music.path.contains(videoPath)) {
            viewHolder.typeView.setVisibility(View.VISIBLE);
            viewHolder.typeView.setText(FileUtils.getFileName(new File(music.path).getParent()));
        } else {
            viewHolder.typeView.setVisibility(View.GONE);
        }
        viewHolder.selectView.setVisibility(View.VISIBLE);
        viewHolder.icon.setImageResource(R.drawable.ic_audio);
        // List.contains uses Music.equals, so the equality defined by Music decides which tick
        // icon a row gets.
        if (activity.selectedMusic.contains(music)) {
            viewHolder.selectView.setImageResource(R.drawable.ic_select);
        } else {
            viewHolder.selectView.setImageResource(R.drawable.ic_select_no);
        }
        // File.lastModified and File.length return 0 for a file that no longer exists, so such a
        // row still binds, with a zero date and a zero size.
        String date = TimeFormatter.formatDate(new File(music.path).lastModified());
        viewHolder.dateView.setText(date);

        viewHolder.durationView.setVisibility(View.VISIBLE);
        viewHolder.durationView.setText(TimeFormatter.formatTime(music.duration));
        // byte2FitMemorySize picks the unit to suit the byte count, so small and large files are
        // shown in different units.
        viewHolder.sizeView.setText(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(new File(music.path).length()));
        // The extension is shown in upper case; for example, song.mp3 gives MP3.
        viewHolder.suffixView.setText(FileUtils.getFileExtension(music.path).toUpperCase());
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder holder, BaseGroupBean group, boolean expand) {
        DownGroupViewHolder groupViewHolder = (DownGroupViewHolder) holder;
        FolderGroup folderGroup = (FolderGroup) group;
        String name = folderGroup.name;
        // Each of the eight known group names sets its own icon, and only the first one shows the
        // space view. A name that matches no case leaves the icon and the space as they were,
        // which on a recycled holder are the previous group's.
        switch (name) {
            case "微信接收的音频文件":
                groupViewHolder.space.setVisibility(View.VISIBLE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_wechat);
                break;
            case "QQ接收的音频文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_qq);
                break;
            case "QQ音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_qqmusic);
                break;
            case "网易云音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_netease);
                break;
            case "虾米音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_xiamimusic);
                break;
            case "酷狗音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_kgmusic);
                break;
            case "酷我音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_kwmusic);
                break;
            case "咪咕音乐下载的音乐文件":
                groupViewHolder.space.setVisibility(View.GONE);
                groupViewHolder.icon.setImageResource(R.drawable.ic_migumusic);
                break;

        }
        groupViewHolder.nameView.setText(folderGroup.name);
        // The indicator is rotated 90 degrees when the group is expanded and 0 when it is
        // collapsed; onExpandedChanged applies the same rule when the state toggles.
        groupViewHolder.indicator.setRotation(expand ? 90 : 0);
        // A group with children shows the indicator and hides the count view. An empty group shows
        // the count view and hides the indicator; this method never sets the count view's text.
        boolean hasChildren = folderGroup.getChildCount() > 0;
        if(hasChildren) {
            groupViewHolder.countView.setVisibility(View.GONE);
            groupViewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.countView.setVisibility(View.VISIBLE);
            groupViewHolder.indicator.setVisibility(View.GONE);
        }
    }

    public static class DownGroupViewHolder extends BaseGroupViewHolder {
        public ImageView icon;
        public ImageView indicator;
        public TextView nameView;
        public TextView countView;
        public View space;

        public DownGroupViewHolder(View itemView) {
            super(itemView);
            LinearLayout itemLayout = itemView.findViewById(R.id.ll_item);
            icon = itemView.findViewById(R.id.ic_icon);
            indicator = itemView.findViewById(R.id.iv_indicator);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_number);
            space = itemView.findViewById(R.id.space);
        }

        /**
         * Uses the same rotation rule as onBindGroupViewHolder, so the header matches the expanded
         * state without a full rebind.
         */
        @Override
        public void onExpandedChanged(RecyclerView.Adapter adapter, boolean isExpanded) {
            indicator.setRotation(isExpanded ? 90 : 0);
        }
    }

    /**
     * The views are found with plain findViewById and no presence checks, so a view missing from
     * item_media_music leaves its field null until onBindChildViewHolder uses it.
     */
    public static class DownAudioViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView icon;
        public TextView nameView;
        public TextView dateView;
        public TextView durationView;
        public TextView sizeView;
        public TextView suffixView;
        public TextView typeView;
        public ImageView selectView;
        public DownAudioViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            icon = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            durationView = itemView.findViewById(R.id.tv_duration);
            sizeView = itemView.findViewById(R.id.tv_size);
            suffixView = itemView.findViewById(R.id.tv_suffix);
            typeView = itemView.findViewById(R.id.tv_type);
            selectView = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface Listener {
        void onMusicClick(Music music);
    }
}
