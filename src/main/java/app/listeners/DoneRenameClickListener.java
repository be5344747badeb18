/*
 * Opens a rename dialog for the done screen's audio. The external-storage folder for the renamed
 * file is chosen from the app subfolder that the current path lies in. On confirm, the listener
 * stores the new name on the music and shows it in the name text.
 */
package app.listeners;

import android.view.View;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.RenameDialog;

public class DoneRenameClickListener implements View.OnClickListener {
    private final DoneActivity activity;

    public DoneRenameClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Music oldMusic = activity.music;

        String renameSubPath;
        // Each test uses a fresh StringBuilder, because isAppFile appends to it. Tests run in
        // order and the first match wins; for example, a path under filesDir/Mixing/ picks the 混音
        // folder.
        if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Clip/", oldMusic.path)) {
            // createAudioPath also creates the directory if it is missing, and only the chosen
            // branch runs it.
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/裁剪/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Merge/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/合并/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Aextract/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/音频提取/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Acc/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/伴奏提取/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Mixing/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/混音/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Denoise/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/降噪/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Pitch/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/变速变调/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Record/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/录音/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Blank/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/空白音/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Track/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/声道处理/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Fade/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/淡入淡出/");

        } else if (DonePathMatcher.isAppFile(activity, new StringBuilder(), "/Dubbing/", oldMusic.path)) {
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/Ai配音/");
        } else {
            // Paths outside every listed subfolder, including files the app did not make, fall
            // back to the format-conversion folder.
            renameSubPath = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/格式转换/");
        }

        // Music and format are read at click time, so the dialog gets the format selected at that
        // moment.
        Music music = activity.music;
        String format = activity.format;
        // This callback changes only the in-memory name and the visible label.
        RenameDialog.Listener listener = newName -> {
            activity.music.name = newName;
            activity.binding.nameText.setText(newName);
        };
        new RenameDialog(activity, R.style.rename_dialog, "重命名", renameSubPath, music, format, listener).show();
    }
}
