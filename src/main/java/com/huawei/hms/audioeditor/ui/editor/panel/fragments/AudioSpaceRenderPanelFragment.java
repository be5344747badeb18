/*
 * Lets the user pick a spatial orientation for audio on two linked orientation views, front and
 * top, and applies it through the activity-scoped edit view model. Showing the panel fetches the
 * view model, seeds both views from the stored orientation point, and asks the model manager to
 * start the engine while engineInited is false. Confirming reads the front view's coordinates and,
 * once the model is downloaded and the view model accepts them, plays the selection, clears the
 * selected asset, refreshes data and returns to the menu; cancelling only returns.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.SpatialOrientationView;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

public class AudioSpaceRenderPanelFragment extends BaseFragment {

    private SpatialOrientationView frontView;

    private SpatialOrientationView topView;

    private ImageView sureButton;

    private TextView titleText;

    private ImageView cancelButton;

    private AudioEditViewModel viewModel;

    private SpaceRenderModel spaceRenderModel = new SpaceRenderModel();

    /**
     * The manager wraps spaceRenderModel, and its download state gates applyOrientation.
     */
    private LocalModelManager modelManager = new LocalModelManager(spaceRenderModel);

    boolean engineInited = false;

    private DownloadCallback downloadCallback = new RenderDownloadCallback(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initViewData must run before initListeners, because initListeners reads the view model
        // that initViewData fetches.
        if (!hidden) {
            initViewData();
            initListeners();
            if(!engineInited){
                modelManager.initEngine(downloadCallback);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_space_render_panel;
    }

    @Override
    public void initView(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        frontView = view.findViewById(R.id.front);
        topView = view.findViewById(R.id.top);
        // The two views are linked both ways, so each holds a reference to the other.
        frontView.setLinkedView(topView);
        topView.setLinkedView(frontView);
        titleText.setText(R.string.spatial_orientation);
    }

    @Override
    public void initObservers() {
        if (!engineInited) {
            modelManager.initEngine(downloadCallback);
        }
        sureButton.setOnClickListener(v -> applyOrientation(v));
        cancelButton.setOnClickListener(v -> navigateToMenu());
    }

    @Override
    public void initListeners() {
        // Missing view model or stored point falls back to the origin, so both views start at (0,
        // 0, 0).
        OrientationPoint point = null;
        if (viewModel != null) {
            point = viewModel.getOrientationPoint();
        }
        float x = 0;
        float y = 0;
        float z = 0;
        if (point != null) {
            x = point.getX();
            y = point.getY();
            z = point.getZ();
        }
        if (frontView != null) {
            frontView.setOrientation(x, y, z);
        }
        if (topView != null) {
            topView.setOrientation(x, y, z);
        }
    }

    @Override
    public void initViewData() {
        if (activity != null) {
            viewModel = new ViewModelProvider(activity, viewModelFactory).get(AudioEditViewModel.class);
        }
    }

    private void applyOrientation(View v) {
        // Until the model is downloaded, a confirm tap is ignored without feedback and the panel
        // stays open.
        if (!modelManager.isModelDownload()) {
            return;
        }
        boolean success = false;
        // Only the front view's coordinates are applied; the top view is not read here.
        if (frontView != null) {
            float orientationX = frontView.getOrientationX();
            float orientationY = frontView.getOrientationY();
            float orientationZ = frontView.getOrientationZ();

            SmartLog.d("AudioSpatialOrientation", "orientationX : " + orientationX + " , orientationY : " + orientationY + " , orientationZ : " + orientationZ) ;

            // A near-zero orientation on every axis means no orientation
            OrientationPoint orientationPoint = null;
            // Only when all three axes are within 0.01 of zero is null passed instead of a point;
            // for example (0.005, 0, -0.008) sends null, while (0.02, 0, 0) sends a point.
            if (Math.abs(orientationX) > 0.01f || Math.abs(orientationY) > 0.01f || Math.abs(orientationZ) > 0.01f) {
                orientationPoint = new OrientationPoint(orientationX, orientationY, orientationZ);
            }
            if (viewModel != null) {
                success = viewModel.setOrientation(orientationPoint);
            }
        }

        // success stays false when frontView or viewModel is null, so those cases land in the
        // failure log.
        if (success) {
            SmartLog.e("AudioSpatialOrientation", "success ！");
            playSelection(viewModel);
            if (viewModel.hasSelectedAsset()) {
                // An empty id is used to clear the current selection before the data refresh.
                viewModel.setSelectedAssetId("");
            }
            viewModel.refreshData();
            navigateToMenu();
        } else {
            SmartLog.e("AudioSpatialOrientation", "setOrientation Fail!");
        }
    }
    private void navigateToMenu(){
        // Both confirm and cancel leave the panel through this navigation to the menu fragment.
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
    }
}
