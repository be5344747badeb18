// Stand-in for the Huawei audio editor SDK's cloud material catalogue (com.huawei.hms:audio-editor-sdk, not served):
// serves the catalogue folder "materials" under the app's files folder. Its sub-folders are the columns
// ("sound_effect", "sound_section"), their sub-folders the categories (a category's own sub-folders its children),
// the audio files in them the materials. A material's id is its path in the catalogue; a download copies it into
// "materials_download" under the files folder. An empty or missing column answers an error, as the cloud does
// offline. The work runs on a worker thread; the answers come on the main thread.
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MaterialsCloudDataManager {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaterialsCloudDataManager() {
    }

    private static File filesDir() {
        return HAEEditorLibraryApplication.getContext().getFilesDir();
    }

    private static File catalogue() {
        return new File(filesDir(), "materials");
    }

    /** The categories of the column (its sub-folders), each with its sub-folders as children. */
    public static void getMaterialsColumn(String columnId, CloudCallBackListener<List<MaterialsCutContent>> listener) {
        WORKER.execute(() -> {
            List<MaterialsCutContent> categories = categories(new File(catalogue(), columnId), columnId);
            if (categories.isEmpty()) {
                answerError(listener, new IOException("Network unavailable"));
            } else {
                MAIN.post(() -> listener.onFinish(categories));
            }
        });
    }

    /**
     * One page of materials. With a keyword, those of the column of the request whose name holds it; else those of the
     * categories its id names (ids joined by ',': the materials of the first whose name each other one holds too).
     */
    public static void getMaterialsContent(MaterialsCutContent request, int page, int pageSize,
        CloudCallBackListener<List<MaterialsCutContent>> listener) {
        WORKER.execute(() -> {
            String keyword = request.getKeyword();
            boolean search = keyword != null && !keyword.isEmpty();
            String[] ids = search ? new String[] {request.getMaterialMenuId()} : String.valueOf(request.getContentId()).split(",");
            List<File> found = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                File folder = new File(catalogue(), ids[i]);
                if (!folder.isDirectory()) {
                    answerError(listener, new IOException("Network unavailable"));
                    return;
                }
                List<File> files = new ArrayList<>();
                collect(folder, files);
                if (i == 0) {
                    found.addAll(files);
                } else {
                    found.removeIf(f -> files.stream().noneMatch(g -> g.getName().equals(f.getName())));
                }
            }
            if (search) {
                String part = keyword.toLowerCase(Locale.ROOT);
                found.removeIf(f -> !baseName(f).toLowerCase(Locale.ROOT).contains(part));
            }
            List<MaterialsCutContent> contents = new ArrayList<>();
            for (int i = page * pageSize; i < found.size() && i < (page + 1) * pageSize; i++) {
                contents.add(material(found.get(i), request.getMaterialMenuId()));
            }
            MAIN.post(() -> listener.onFinish(contents));
        });
    }

    /** The address to download the material the event names from: its file in the catalogue. */
    public static void getDownLoadUrlById(MaterialsDownLoadEvent event,
        CloudCallBackListener<MaterialsDownLoadUrlResp> listener) {
        WORKER.execute(() -> {
            File file = new File(catalogue(), event.getMaterialsId());
            if (file.isFile()) {
                MAIN.post(() -> listener.onFinish(new MaterialsDownLoadUrlResp(file.getPath())));
            } else {
                answerError(listener, new FileNotFoundException(event.getMaterialsId()));
            }
        });
    }

    /** Copies the material from its download address to its local place, telling the progress in percent. */
    public static void downloadMaterial(MaterialsCutContent content, MaterialsDownloadCallBack callBack) {
        WORKER.execute(() -> {
            File source = new File(content.getDownloadUrl());
            File target = localFile(content.getContentId());
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                long total = Math.max(1, source.length());
                long done = 0;
                int reported = -1;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = (int) (done * 99 / total);
                        if (progress != reported) {
                            reported = progress;
                            MAIN.post(() -> callBack.onDownloadProgress(progress));
                        }
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                MAIN.post(() -> callBack.onDownloadSuccess(target));
            } catch (IOException e) {
                part.delete();
                MAIN.post(() -> callBack.onDownloadFailed(e));
            }
        });
    }

    private static File localFile(String contentId) {
        return new File(new File(filesDir(), "materials_download"), contentId);
    }

    private static void answerError(CloudCallBackListener<?> listener, Exception e) {
        MAIN.post(() -> listener.onError(e));
    }

    private static List<MaterialsCutContent> categories(File folder, String columnId) {
        List<MaterialsCutContent> list = new ArrayList<>();
        File[] dirs = folder.listFiles(File::isDirectory);
        if (dirs == null) {
            return list;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            MaterialsCutContent category = new MaterialsCutContent();
            category.setContentId(catalogue().toURI().relativize(dir.toURI()).getPath().replaceAll("/$", ""));
            category.setContentName(dir.getName());
            category.setMaterialMenuId(columnId);
            category.setChildren(categories(dir, columnId));
            list.add(category);
        }
        return list;
    }

    private static void collect(File folder, List<File> files) {
        File[] entries = folder.listFiles(f -> !f.getName().startsWith(".") && !f.getName().endsWith(".part"));
        if (entries == null) {
            return;
        }
        Arrays.sort(entries);
        for (File entry : entries) {
            if (entry.isDirectory()) {
                collect(entry, files);
            } else {
                files.add(entry);
            }
        }
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static MaterialsCutContent material(File file, String menuId) {
        MaterialsCutContent content = new MaterialsCutContent();
        String id = catalogue().toURI().relativize(file.toURI()).getPath();
        content.setContentId(id);
        content.setContentName(baseName(file));
        content.setMaterialMenuId(menuId);
        content.setMaterialDuration(String.valueOf(durationMs(file) / 1000f));
        File local = localFile(id);
        if (local.isFile()) {
            content.setLocalPath(local.getPath());
            content.setStatus(2);
        }
        return content;
    }

    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
    }
}
