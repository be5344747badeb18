/*
 * Stores each editing project in two places: a JSON file on disk holding the full project, and a
 * row in the HAE_PROJECT_BEAN table holding its metadata and the path of that file. updateProject
 * serializes the project, writes the file under project/<id>/<id>.json and then inserts or
 * replaces the row. queryDataProjectById follows the stored path back to the file and parses it.
 * deleteProject removes the row and then the file's folder. Every public method except
 * updateProject first checks that the weakly held context is still alive; updateProject checks it
 * after its null-project guard and timestamp update.
 */
package com.huawei.hms.audioeditor.sdk.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.http.HttpMessages;
import com.huawei.hms.audioeditor.sdk.store.database.DBManager;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.HaeProjectBeanDao;
import com.huawei.hms.audioeditor.sdk.store.file.bean.project.HAEDataProject;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 本地存储数据库管理类
 */
@KeepOriginal
public class HAELocalDataManager {
    private static final String TAG = "HVELocalDataManager";

    /**
     * Built with serializeNulls so null fields are written as explicit JSON nulls in saved project
     * files; within this class only updateProject uses it, while queryDataProjectById parses with
     * a fresh default Gson.
     */
    private volatile Gson gson;

    /**
     * Held weakly; when the referent has been cleared, the public methods return false, null or an
     * empty list instead of touching the database or files.
     */
    private WeakReference<Context> mContext;

    /**
     * Local data management class
     */
    public HAELocalDataManager() {
        GsonBuilder gsonConfigBuilder = new GsonBuilder();
        gsonConfigBuilder.serializeNulls();
        gson = gsonConfigBuilder.create();
        mContext = new WeakReference<>(HAEEditorLibraryApplication.getContext());
    }

    /**
     * Delete Item
     *
     * @param projectId projectId
     * @return boolean
     */
    public boolean deleteProject(String projectId) {
        // Without a live context the folder delete further down could not run, so the whole
        // operation is refused.
        if (mContext.get() == null) {
            return false;
        }
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(HaeProjectBeanDao.Properties.ID.eq(projectId));
        // ID is the table's primary key, so this matches at most one row; the null check covers
        // queryByCondition returning null when the query throws.
        List<HaeProjectBean> query = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditionList);
        if (query != null && query.size() > 0) {
            DBManager.getInstance().delete(query.get(0));
            // Re-runs the same query after the delete; the folder is removed only when this second
            // query succeeds and finds nothing, so a null result leaves the files in place.
            List<HaeProjectBean> projects = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditionList);
            if (projects != null && projects.size() == 0) {
                // The folder is derived by FileUtil from the JSON path stored in the row, i.e. the
                // path updateProject recorded.
                String folder = FileUtil.getFileFolder(query.get(0).getProjectUrl());
                FileUtil.delete(mContext.get(), folder);
            }
            // Returns true whenever a matching row was found, whether or not the folder was
            // removed.
            return true;
        }
        return false;
    }

    /**
     * Query project List
     */
    public List<HaeProjectBean> queryAllProject() {
        if (mContext.get() == null) {
            return Collections.emptyList();
        }
        // DBManager.queryAll returns an empty list rather than null when the session is missing or
        // loading fails.
        List<HaeProjectBean> dataBeans = DBManager.getInstance().queryAll(HaeProjectBean.class);
        return dataBeans;
    }

    /**
     * Query by project id
     *
     * @param id Project id
     * @return HAEDataProject
     */
    public HAEDataProject queryDataProjectById(String id) {
        if (mContext.get() == null) {
            return null;
        }
        // Stays null when no row matches, the file cannot be read, or its JSON is malformed.
        HAEDataProject project = null;
        try {
            List<WhereCondition> conditionList = new ArrayList<>();
            conditionList.add(HaeProjectBeanDao.Properties.ID.eq(id));
            List<HaeProjectBean> query = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditionList);
            if (query != null && query.size() > 0) {
                // The stored URL is the path returned by the file write in updateProject.
                File file = new File(query.get(0).getProjectUrl());
                String json = FileUtil.readByteDateFromTargetFile(file);
                project = new Gson().fromJson(json, HAEDataProject.class);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged at info level only and the method returns null.
            SmartLog.i(TAG, "JsonSyntaxException ");
        } catch (IOException e) {
            StringBuilder sb = HttpMessages.newBuilder("按条件查询本地数据失败：");
            HttpMessages.logError(e, sb, TAG);
        }
        return project;
    }

    /**
     * Query by in database project id
     *
     * @param id Project id
     * @return HaeProjectBean
     */
    public HaeProjectBean queryDatabaseById(String id) {
        if (mContext.get() == null) {
            return null;
        }
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(HaeProjectBeanDao.Properties.ID.eq(id));
        List<HaeProjectBean> query = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditionList);
        // The primary-key lookup yields zero or one row, so the first element is the only match.
        if (query != null && query.size() > 0) {
            return query.get(0);
        }
        return null;
    }

    /**
     * Update project
     *
     * @param project Project
     * @return boolean success
     */
    public boolean updateProject(HAEDataProject project) {
        // A null project is rejected before anything is changed.
        if (project == null) {
            SmartLog.e(TAG, "updateProject invalid project");
            return false;
        }
        // The update time is set before serialization so the JSON file and the database row carry
        // the same value.
        project.setUpdateTime(System.currentTimeMillis());
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            if (mContext.get() == null) {
                return false;
            }
            // The whole project is serialized once into memory using the platform default charset,
            // then streamed to the file.
            byteArrayInputStream = new ByteArrayInputStream(gson.toJson(project).getBytes(Charset.defaultCharset()));
            HaeProjectBean projectBean = new HaeProjectBean();
            // Only projects with a timeline are saved, because the row's duration comes from it;
            // without one nothing is written and the method returns false.
            if (project.getTimeline() != null) {
                projectBean.setId(project.getId());
                projectBean.setCreateTime(project.getCreateTime());
                projectBean.setUpdateTime(project.getUpdateTime());
                projectBean.setDuration(project.getTimeline().getDuration());
                projectBean.setName(project.getName());
                projectBean.setStorageSize(project.getStorageSize());

                // Relative folder per project; for id "p1" the file is project/p1/p1.json.
                String projectPath = "project/" + project.getId();
                File file = FileUtil.createFile(mContext.get(), true, projectPath, project.getId() + ".json", 1000L);
                // The URL recorded in the row is whatever path the write call returns, so later
                // reads use exactly that path.
                projectBean.setProjectUrl(
                        FileUtil.writeInputStreamToFile(mContext.get(), true, file, byteArrayInputStream).toString());
                // The row is keyed by the project id, so saving the same project again replaces
                // its row instead of adding a second one.
                DBManager.getInstance().insertOrReplace(projectBean);
                return true;
            }
        } catch (FileUtil.FileCreateException | FileUtil.FileWriteException | IOException e) {
            SmartLog.d(TAG, e.getMessage());
            return false;
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException exception) {
                    SmartLog.d(TAG, exception.getMessage());
                }
            }
        }
        // Reached when the project has no timeline.
        return false;
    }

}
