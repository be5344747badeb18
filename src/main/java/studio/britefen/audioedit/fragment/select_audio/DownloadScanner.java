/*
 * Builds one FolderGroup for each fixed download or receive folder of several music and chat apps
 * under external storage, and emits all of the groups together as one Observable value. For each
 * group, the code checks that the folder is a directory and has the DownFragment's scanAudioFiles
 * fill a Music list from it. It sorts that list by modification time when it holds two or more
 * entries, then hands it to the group with setMusics. Every group is added whether or not its
 * folder exists, so the emitted list always has eight entries in a fixed order.
 */
package studio.britefen.audioedit.fragment.select_audio;

import com.blankj.utilcode.util.FileUtils;

import model.FolderGroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AudioPaths;
import com.blankj.utilcode.util.PathUtils;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.helper.MusicComparator;

public class DownloadScanner implements ObservableOnSubscribe<List<FolderGroup>> {
    public final DownFragment fragment;

    public DownloadScanner(DownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<FolderGroup>> emitter) throws Exception {
        // TIME with order true puts the newest file first, because TimeComparator returns -1 when
        // the left file's lastModified is larger.
        MusicComparator.SortType sortType = MusicComparator.SortType.TIME;
        List<FolderGroup> groups = new ArrayList<>();
        // A single list serves every group; it is cleared before each scan so entries from an
        // earlier folder are not added to the next one.
        List<Music> music = new ArrayList<>();
        // 1.网易云音乐 /netease/cloudmusic/Music
        FolderGroup folderGroup0 = new FolderGroup();
        folderGroup0.name = "网易云音乐下载的音乐文件";
        File file0 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/netease/cloudmusic/Music/"));
        // When the folder is not a directory, setMusics is never called and the group keeps
        // whatever music a new FolderGroup starts with.
        if (FileUtils.isDir(file0)) {
            music.clear();
            fragment.scanAudioFiles(music, file0);
            // Sorting is skipped for zero or one entry, where the order cannot change.
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup0.setMusics(music);
        }
        groups.add(folderGroup0);

        // 2.QQ音乐 qqmusic/song
        FolderGroup folderGroup1 = new FolderGroup();
        folderGroup1.name = "QQ音乐下载的音乐文件";
        File file1 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/qqmusic/song/"));
        if (FileUtils.isDir(file1)) {
            music.clear();
            fragment.scanAudioFiles(music, file1);
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup1.setMusics(music);
        }
        groups.add(folderGroup1);

        // 3.酷狗音乐 kgmusic/download
        FolderGroup folderGroup2 = new FolderGroup();
        folderGroup2.name = "酷狗音乐下载的音乐文件";
        File file2 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/kgmusic/download/"));
        if (FileUtils.isDir(file2)) {
            music.clear();
            fragment.scanAudioFiles(music, file2);
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup2.setMusics(music);
        }
        groups.add(folderGroup2);

        // 4.酷我音乐
        FolderGroup folderGroup3 = new FolderGroup();
        folderGroup3.name = "酷我音乐下载的音乐文件";
        File file3 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/KuwoMusic/music/"));
        if (FileUtils.isDir(file3)) {
            music.clear();
            fragment.scanAudioFiles(music, file3);
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup3.setMusics(music);
        }
        groups.add(folderGroup3);

        // 5.虾米音乐
        FolderGroup folderGroup4 = new FolderGroup();
        folderGroup4.name = "虾米音乐下载的音乐文件";
        File file4 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/xiami/audios/"));
        // This group merges two folders, so the list is cleared once before both scans, and
        // setMusics runs even when neither folder exists.
        music.clear();
        if (FileUtils.isDir(file4)) {
            fragment.scanAudioFiles(music, file4);
        }
        // This second location's files are appended after those from the first folder, and then
        // both are sorted together.
        File file5 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/Android/data/fm.xiami.main/audios"));
        if (FileUtils.isDir(file5)) {
            fragment.scanAudioFiles(music, file5);
        }
        if (music.size() > 1) {
            MusicComparator.sort(music, sortType, true);
        }
        folderGroup4.setMusics(music);
        groups.add(folderGroup4);

        // 6.咪咕音乐
        FolderGroup folderGroup5 = new FolderGroup();
        folderGroup5.name = "咪咕音乐下载的音乐文件";
        File file6 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/12530/download/"));
        if (FileUtils.isDir(file6)) {
            music.clear();
            fragment.scanAudioFiles(music, file6);
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup5.setMusics(music);
        }
        groups.add(folderGroup5);

        // 7.微信
        FolderGroup folderGroup6 = new FolderGroup();
        folderGroup6.name = "微信接收的音频文件";
        // As in the previous two-folder group, the list is cleared outside the directory checks so
        // that both folders feed one list.
        music.clear();
        File file7 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/Download/WeiXin"));
        if (FileUtils.isDir(file7)) {
            fragment.scanAudioFiles(music, file7);
        }
        File file8 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/Android/data/com.tencent.mm/MicroMsg/Download"));
        if (FileUtils.isDir(file8)) {
            fragment.scanAudioFiles(music, file8);
        }
        if (music.size() > 1) {
            MusicComparator.sort(music, sortType, true);
        }
        folderGroup6.setMusics(music);
        groups.add(folderGroup6);

        // 8.QQ
        FolderGroup folderGroup7 = new FolderGroup();
        folderGroup7.name = "QQ接收的音频文件";
        File file9 = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"));
        if (FileUtils.isDir(file9)) {
            music.clear();
            fragment.scanAudioFiles(music, file9);
            if (music.size() > 1) {
                MusicComparator.sort(music, sortType, true);
            }
            folderGroup7.setMusics(music);
        }
        groups.add(folderGroup7);
        // One onNext carries all eight groups, so subscribers receive nothing until every folder
        // has been scanned.
        emitter.onNext(groups);
    }
}
