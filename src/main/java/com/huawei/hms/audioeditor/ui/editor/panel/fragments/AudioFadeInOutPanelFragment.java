/*
 * Lets the user set fade-in and fade-out lengths with two seek bars whose progress unit is a tenth
 * of a second. The chosen lengths are held in milliseconds in fadeInValue and fadeOutValue. Each
 * time the panel is shown, initListeners sets the bar ranges and positions from
 * AudioFadeViewModel, which is linked to the shared AudioEditViewModel. Confirming writes both
 * values to the edit view model, applies them, navigates back and starts playback. Cancelling
 * navigates back without writing, and the next show reloads the bars from the view model.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.AudioFadeViewModel;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;

public class AudioFadeInOutPanelFragment extends BaseFragment {
    private static final String TAG = "AudioFadeInOutPanelFragment";

    private SeekBar fadeInSeekBar;

    private SeekBar fadeOutSeekBar;

    private TextView fadeInValueText;

    private TextView fadeOutValueText;

    private DisplayMetrics displayMetrics;

    /**
     * Fade In value
     */
    private int fadeInValue = 0;

    /**
     * Fade out value
     */
    private int fadeOutValue = 0;

    private AudioEditViewModel audioEditViewModel;

    private AudioFadeViewModel audioFadeViewModel;

    private double screenWidth = 0;

    private float fadeOutPosition = 0f;

    private float fadeInPosition = 0f;

    private ImageView sureButton;

    private ImageView cancelButton;

    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_fade_in_out_panel;
    }


    @Override
    public void initObservers() {
        sureButton.setOnClickListener(this::handleSure);
        cancelButton.setOnClickListener(this::handleCancel);
        registerBackCallback();
        // Only user-driven changes update the stored value and label, so the setProgress calls in
        // initListeners do not trigger this; that method sets both itself.
        fadeInSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 25 becomes 25 / 10.0 * 1000 = 2500 ms. The label converts it back
                    // through FileUtils.toSeconds with divisor 1000.0 and appends "s".
                    fadeInValue = (int) (seekBar.getProgress() / 10.0 * 1000);
                    fadeInValueText.setText(
                        DigitalLocal.format(
                            FileUtils.toSeconds(
                                fadeInValue,
                                1000.0
                            )
                        ) + "s"
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        fadeOutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Uses the same tenths-to-milliseconds conversion as the fade-in bar. For
                    // example, progress 7 gives 700 ms.
                    fadeOutValue = (int) (seekBar.getProgress() / 10.0 * 1000);
                    fadeOutValueText.setText(
                        DigitalLocal.format(
                            FileUtils.toSeconds(
                                fadeOutValue,
                                1000.0
                            )
                        ) + "s"
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initListeners() {
        titleView.setText(R.string.fade_in_and_out);
        // The track length is read in milliseconds and sets the range of both bars below.
        long tracklen = audioFadeViewModel.getDurationMs();

        // progress is in tenths of a second, capped at 100 for tracks longer than 20 s
        if(tracklen > 20000){
            fadeInSeekBar.setMax(100);
            fadeOutSeekBar.setMax(100);
        }else{
            // Milliseconds are converted to tenths with integer division: 8,000 ms gives 80, and
            // 1,234 ms gives 12, which truncates to 1.2 s. Because tracklen is a long, the
            // multiply by 10 is done in long arithmetic.
            fadeInSeekBar.setMax((int)(tracklen*10 / 1000));
            fadeOutSeekBar.setMax((int)(tracklen*10 / 1000));
        }
        // Dividing milliseconds by 100 gives tenths and truncates, so 2,550 ms gives progress 25.
        // SeekBar clamps any progress above the max just set.
        fadeInSeekBar.setProgress(audioFadeViewModel.getFadeInMs()/100);
        fadeOutSeekBar.setProgress(audioFadeViewModel.getFadeOutMs()/100);

        // Recomputing from the clamped progress means a confirm without touching the bars writes
        // values on the tenth grid within range. The labels below still show the view model's
        // unrounded milliseconds, so 2,550 ms displays from 2,550 while the stored value is 2,500.
        fadeInValue = (int) ((float) (fadeInSeekBar.getProgress() / 10.0) * 1000.0F);
        fadeOutValue = (int) ((float) (fadeOutSeekBar.getProgress() / 10.0) * 1000.0F);
        fadeInValueText.setText(DigitalLocal.format(
                FileUtils.toSeconds(audioFadeViewModel.getFadeInMs(), 1000.0)) + "s");
        fadeOutValueText.setText(DigitalLocal.format(
                FileUtils.toSeconds(audioFadeViewModel.getFadeOutMs(), 1000.0)) + "s");
    }

    @Override
    public void initView(View rootView) {
        sureButton = rootView.findViewById(R.id.iv_panel_sure);
        titleView = rootView.findViewById(R.id.tv_panel_nav_title);
        fadeInValueText = rootView.findViewById(R.id.tv_fade_in_value);
        fadeOutValueText = rootView.findViewById(R.id.tv_fade_out_value);
        fadeInSeekBar = rootView.findViewById(R.id.sb_fade_in);
        fadeOutSeekBar = rootView.findViewById(R.id.sb_fade_out);
        cancelButton = rootView.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void initViewData() {
        // Activity-scoped, so these are the same view model instances that other panels in the
        // activity receive.
        audioFadeViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioFadeViewModel.class);
        audioEditViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        audioFadeViewModel.setEditViewModel(audioEditViewModel);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        DensityUtil.dp2px(getContext(), 200.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the panel again resets both bars and labels from the view model, which also
        // discards any unconfirmed slider moves.
        if (!hidden) {
            initListeners();
        }
    }

    private void handleSure(View view){
        SmartLog.d(TAG, LogMessageBuilder.start("FadeIn value is")
                .append(fadeInValue)
                .append(".FadeOut value is ")
                .append(fadeOutValue).toString());
        // The values are in milliseconds. Navigation happens before playSelection here, which is
        // the reverse of the order in the environment panel.
        audioEditViewModel.setFadeValues(fadeInValue, fadeOutValue);
        audioEditViewModel.applyChanges();
        navController.navigate(R.id.audioEditMenuFragment);
        playSelection(audioEditViewModel);
    }

    /**
     * Nothing is written to the view models, so the slider edits are lost and the next show
     * reloads the stored fades.
     */
    private void handleCancel(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }
}
