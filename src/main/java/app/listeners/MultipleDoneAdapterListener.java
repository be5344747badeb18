/*
 * Handles the per-item actions of the multi-file done list: clip, merge, ringtone, share and
 * rename. Each action looks up its item by adapter position in activity.musics. Every action
 * except rename pauses the adapter's player before handing off to another screen or system action.
 * Rename picks an external-storage folder from the app subfolder that the item's path lies in. On
 * confirm, it updates the item's name and refreshes the list.
 */
package app.listeners;

import java.util.ArrayList;

import app.audio.FileActions;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MultipleDoneActivity;
import studio.britefen.audioedit.activity.fun.ClipActivity;
import studio.britefen.audioedit.activity.fun.MergeActivity;
import studio.britefen.audioedit.adapter.DoneAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.RenameDialog;

public class MultipleDoneAdapterListener implements DoneAdapter.Listener {

    private final MultipleDoneActivity activity;

    public MultipleDoneAdapterListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClipClick(int position) {
        // Pausing first keeps the list's player from playing on under the clip screen.
        activity.adapter.pausePlayer();
        ClipActivity.start(activity, activity.musics.get(position));
    }

    @Override
    public void onMergeClick(int position) {
        activity.adapter.pausePlayer();
        // MergeActivity takes a list, so the single chosen item is wrapped in a new one-element
        // list.
        ArrayList<Music> music = new ArrayList<>();
        music.add(activity.musics.get(position));
        MergeActivity.start(activity, music);
    }

    @Override
    public void onSetRingClick(int position) {
        activity.adapter.pausePlayer();
        // setAsRingtone receives only the item's path, not the Music object.
        FileActions.setAsRingtone(activity, activity.musics.get(position).path);
    }

    @Override
    public void onShareClick(int position) {
        activity.adapter.pausePlayer();
        // Sharing goes through the activity's share manager and passes the whole Music item.
        activity.shareManager.share(activity, activity.musics.get(position));
    }

    @Override
    public void onRenameClick(int position) {
        // Unlike the other actions, rename does not pause the player.
        Music oldMusic = activity.musics.get(position);

        String renameSubPath;
        // Each check uses a new StringBuilder because isAppFile appends to it. Checks run in order
        // and the first match chooses the folder; for example, filesDir/Pitch/ maps to 变速变调.
        if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Clip/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/裁剪/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Merge/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/合并/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Aextract/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/音频提取/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Acc/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/伴奏提取/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Mixing/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/混音/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Denoise/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/降噪/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Pitch/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/变速变调/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Record/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/录音/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Blank/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/空白音/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Track/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/声道处理/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Fade/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/淡入淡出/");

        } else if (MultipleDonePathMatcher.isAppFile(activity, new StringBuilder(), "/Dubbing/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/Ai配音/");

        } else {
            // A path under none of the listed subfolders ends up in the format-conversion folder.
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/格式转换/");
        }

        Music music = activity.musics.get(position);
        // The format passed is the one selected now, a single value held by the activity for the
        // whole list.
        String format = activity.format;
        RenameDialog.Listener listener = newName -> {
            // The item is fetched again by position, and notifyDataSetChanged redraws every row to
            // show the new name.
            activity.musics.get(position).name = newName;
            activity.adapter.notifyDataSetChanged();
        };
        new RenameDialog(activity, R.style.rename_dialog, "重命名", renameSubPath, music, format, listener).show();
    }
}
