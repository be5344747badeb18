/*
 * Builds a text-to-speech panel where the user types text, picks a language and speaker in a
 * bottom dialog and sets a speed with a seek bar. The text is then either auditioned in place or
 * sent for dubbing before returning to the edit menu. One HAEAiDubbingEngine is kept in
 * dubbingEngine. applyDubbingConfig creates or updates it from the fields that buildDubbingConfig
 * reads, and stopAndResetDubbing shuts it down, sets it to null and restores the audition
 * controls. Dialog choices live in selected* fields, and confirming either copies them into saved*
 * fields or rolls them back. Static accessors expose private state and actions to the separate
 * listener and callback classes.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AiTypeItem;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.common.widget.AudioColumnView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogViewCallbacks;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;

import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text to Speech panel fragment
 *
 */
public class AudioTextToSpeechPanelFragment extends BaseFragment {
    /**
     * Created in initStyleDialogViews, so it stays null until the dialog content has been built;
     * onSpeakerSelected and confirmSpeakerSelection read it without a null check.
     */
    private AiTypeNameRecycleViewAdapter typeAdapter;

    /**
     * One list instance for the fragment's lifetime; loadSpeakers clears and refills it on each
     * call instead of replacing it.
     */
    private final List<AiTypeItem> speakerItems = new ArrayList<>();

    /**
     * Picks the base value of speakFlags in buildDubbingConfig: 1 when true, 0 when false.
     */
    private boolean useDefaultMode = true;

    /**
     * Replaced only when it is null or not currently showing, so a visible dialog is reused rather
     * than stacked.
     */
    private DialogViewCallbacks typeSelectDialog;

    private ImageView sureIcon;

    private TextView navTitleText;

    private ImageView cancelIcon;

    private EditText contentEdit;

    private TextView numText;

    private ImageView deleteIcon;

    private TextView auditionText;

    private HAEAiDubbingEngine dubbingEngine;

    private LinearLayout addHeightLayout;

    private RelativeLayout textLayout;

    private LinearLayout styleLayout;

    /**
     * Set true by onSpeakClicked and false by onAuditionClicked; it adds bit 2 to speakFlags and
     * decides the second argument of updatePlayState in stopAndResetDubbing.
     */
    private boolean isPreviewMode = false;

    /**
     * Starts true, so onHiddenChanged does nothing until an audition has cleared it; it adds bit 4
     * to speakFlags.
     */
    private boolean isPlaying = true;

    /**
     * Recomputed from scratch by every buildDubbingConfig call and then passed to speak, so it
     * must be rebuilt after the mode flags change.
     */
    private int speakFlags;

    private LoadingIndicatorView loadingIndicator;

    private LanguageAdapter languageAdapter;

    // Mapping between text and request id
    private Map<String, String> requestTextMap = new HashMap<>();

    private ConstraintLayout parentLayout;

    private RelativeLayout typeLayout;

    private SeekBar speechSeekBar;

    private TextView valueText;

    /**
     * A value of -1 means no speaker has been chosen, and both speak paths refuse with a toast in
     * that case. Other values come from Integer.parseInt of a speaker name.
     */
    private int selectedStyleId = -1;

    /**
     * Last speaker id committed with the dialog's confirm action; selectedStyleId falls back to it
     * when the dialog is cancelled or nothing is selected.
     */
    private int savedStyleId = -1;

    /**
     * Default 100; the seek bar whose maximum is set to 150 in initView updates it through
     * setSpeechSpeed.
     */
    private int speechSpeed = 100;

    private AudioColumnView columnView;

    private ImageView closeIcon;

    private List<String> languages;

    private List<String> languageDescs;

    /**
     * An empty string means no language chosen yet; loadSpeakers fills this and the three fields
     * below from the first entry of the engine's lists.
     */
    private String selectedLanguage = "";

    private String selectedLanguageDesc = "";

    private String savedLanguageDesc = "";

    private String savedLanguage = "";

    private AudioEditViewModel viewModel;

    /**
     * True makes loadSpeakers call getSpeaker, which issues a request; false makes it use
     * getSpeakerNoRequest. It also decides whether the dialog starts with the loading indicator or
     * the style list.
     */
    private boolean isLoadingSpeakers = true;

    private TextView styleNameText;

    // Accessors used by the panel's listener and callback classes
    public static RelativeLayout getTextLayout(AudioTextToSpeechPanelFragment fragment) {
        return fragment.textLayout;
    }

    public static ConstraintLayout getParentLayout(AudioTextToSpeechPanelFragment fragment) {
        return fragment.parentLayout;
    }

    public static List<AiTypeItem> getSpeakerItems(AudioTextToSpeechPanelFragment fragment) {
        return fragment.speakerItems;
    }

    public static int getSelectedStyleId(AudioTextToSpeechPanelFragment fragment) {
        return fragment.selectedStyleId;
    }

    public static LoadingIndicatorView getLoadingIndicator(AudioTextToSpeechPanelFragment fragment) {
        return fragment.loadingIndicator;
    }

    public static LinearLayout getStyleLayout(AudioTextToSpeechPanelFragment fragment) {
        return fragment.styleLayout;
    }

    public static AiTypeNameRecycleViewAdapter getTypeAdapter(AudioTextToSpeechPanelFragment fragment) {
        return fragment.typeAdapter;
    }

    public static DialogViewCallbacks getTypeSelectDialog(AudioTextToSpeechPanelFragment fragment) {
        return fragment.typeSelectDialog;
    }

    public static LinearLayout getAddHeightLayout(AudioTextToSpeechPanelFragment fragment) {
        return fragment.addHeightLayout;
    }

    public static LanguageAdapter getLanguageAdapter(AudioTextToSpeechPanelFragment fragment) {
        return fragment.languageAdapter;
    }

    public static String getSelectedLanguageDesc(AudioTextToSpeechPanelFragment fragment) {
        return fragment.selectedLanguageDesc;
    }

    public static AudioColumnView getColumnView(AudioTextToSpeechPanelFragment fragment) {
        return fragment.columnView;
    }

    public static ImageView getCloseIcon(AudioTextToSpeechPanelFragment fragment) {
        return fragment.closeIcon;
    }

    public static TextView getAuditionText(AudioTextToSpeechPanelFragment fragment) {
        return fragment.auditionText;
    }

    public static TextView getNumText(AudioTextToSpeechPanelFragment fragment) {
        return fragment.numText;
    }

    public static TextView getValueText(AudioTextToSpeechPanelFragment fragment) {
        return fragment.valueText;
    }

    public static boolean isPlaying(AudioTextToSpeechPanelFragment fragment) {
        return fragment.isPlaying;
    }

    public static HAEAiDubbingEngine getDubbingEngine(AudioTextToSpeechPanelFragment fragment) {
        return fragment.dubbingEngine;
    }

    public static AudioEditViewModel getAudioEditViewModel(AudioTextToSpeechPanelFragment fragment) {
        return fragment.viewModel;
    }

    public static void stopAndResetDubbing(AudioTextToSpeechPanelFragment fragment) {
        fragment.stopAndResetDubbing();
    }

    /**
     * Each setter below stores the value and returns it, so a caller can assign and use the value
     * in one expression.
     */
    public static int setSelectedStyleId(AudioTextToSpeechPanelFragment fragment, int styleId) {
        fragment.selectedStyleId = styleId;
        return styleId;
    }

    public static List<String> setLanguageDescs(AudioTextToSpeechPanelFragment fragment, List<String> descs) {
        fragment.languageDescs = descs;
        return descs;
    }

    public static List<String> setLanguages(AudioTextToSpeechPanelFragment fragment, List<String> languageList) {
        fragment.languages = languageList;
        return languageList;
    }

    public static boolean setLoadingSpeakers(AudioTextToSpeechPanelFragment fragment, boolean loading) {
        fragment.isLoadingSpeakers = loading;
        return loading;
    }

    public static int setSpeechSpeed(AudioTextToSpeechPanelFragment fragment, int speed) {
        fragment.speechSpeed = speed;
        return speed;
    }

    public static void showSpeakerDialog(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> audioItems) {
        fragment.showSpeakerDialog(audioItems);
    }

    public static void initStyleDialogViews(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> data,
        View contentLayout) {
        fragment.initStyleDialogViews(data, contentLayout);
    }

    public static void loadSpeakers(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.loadSpeakers(v);
    }

    public static void onCloseClicked(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.onCloseClicked(v);
    }

    public static void onLanguageSelected(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> data, View v,
        int position) {
        fragment.onLanguageSelected(data, v, position);
    }

    public static void confirmStyleSelection(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.confirmStyleSelection(v);
    }

    public static void clearContent(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.clearContent(v);
    }

    public static void confirmSpeakerSelection(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> data,
        View v) {
        fragment.confirmSpeakerSelection(data, v);
    }

    public static void onAuditionClicked(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.onAuditionClicked(v);
    }

    public static void onSpeakClicked(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.onSpeakClicked(v);
    }

    public static void onExitClicked(AudioTextToSpeechPanelFragment fragment, View v) {
        fragment.onExitClicked(v);
    }

    public static void onSpeakerSelected(AudioTextToSpeechPanelFragment fragment, View v, int position) {
        fragment.onSpeakerSelected(v, position);
    }

    /**
     * Dubbing stops on hide only while an audition is active, because only onAuditionClicked
     * leaves both isPreviewMode and isPlaying false. A dubbing started by onSpeakClicked keeps
     * running when the panel is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && !isPreviewMode && !isPlaying) {
            stopAndResetDubbing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Release resources when exiting the page
        stopAndResetDubbing();
        // Drops every pending request-to-text entry, so results arriving after the stop find no
        // stored text.
        requestTextMap.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_text_to_speech_panel;
    }

    /**
     * The ViewModel is scoped to the hosting activity, so other fragments of that activity share
     * the same AudioEditViewModel and its play state.
     */
    @Override
    public void initViewData() {
        ViewModelStoreOwner owner = requireActivity();
        viewModel = new ViewModelProvider(owner, viewModelFactory).get(AudioEditViewModel.class);
    }

    @SuppressLint("")
    @Override
    public void initView(View v) {
        sureIcon = v.findViewById(R.id.iv_panel_sure);
        navTitleText = v.findViewById(R.id.tv_panel_nav_title);
        cancelIcon = v.findViewById(R.id.iv_panel_cancel);
        contentEdit = v.findViewById(R.id.et_content);
        numText = v.findViewById(R.id.tv_num);
        // In RTL layouts the two numbers are swapped so the counter still reads correctly, giving
        // "500/0" in RTL against "0/500" otherwise.
        if (FileUtils2.isRtl()) {
            numText.setText(DigitalLocal.format(500) + "/" + DigitalLocal.format(0));
        } else {
            numText.setText(DigitalLocal.format(0) + "/" + DigitalLocal.format(500));
        }
        deleteIcon = v.findViewById(R.id.iv_del);
        auditionText = v.findViewById(R.id.tv_audition);
        columnView = v.findViewById(R.id.audio_column_view);
        parentLayout = v.findViewById(R.id.cl_parent);
        typeLayout = v.findViewById(R.id.rl_type);
        speechSeekBar = v.findViewById(R.id.sb_speech);
        // The seek bar runs from 0 to 150, and the listener maps that progress onto speechSpeed.
        speechSeekBar.setMax(150);

        valueText = v.findViewById(R.id.tv_value);
        // Both branches show the formatted speed 1.0; the RTL branch only routes it through
        // LogMessageBuilder.
        if (FileUtils2.isRtl()) {
            valueText.setText(LogMessageBuilder.begin("").append(DigitalLocal.format(1.0)).toString());
        } else {
            valueText.setText(DigitalLocal.format(1.0) + "");
        }
        styleNameText = v.findViewById(R.id.tv_style_name);
        closeIcon = v.findViewById(R.id.iv_close);
        textLayout = v.findViewById(R.id.rl_text);
        addHeightLayout = v.findViewById(R.id.add_height);
    }

    @Override
    public void initObservers() {
        navTitleText.setText(R.string.text_to_speech);
        // Every ViewClickListener receives this fragment and an integer, and the integer picks
        // which of the fragment's actions the click runs.
        cancelIcon.setOnClickListener(new ViewClickListener(this, 0));
        sureIcon.setOnClickListener(new ViewClickListener(this, 1));
        // Input box monitoring
        contentEdit.addTextChangedListener(new TextLengthWatcher(this));
        // Focus listener used to hide the soft keyboard
        contentEdit.setOnFocusChangeListener((v, hasFocus) -> hideKeyboard(v, hasFocus));
        deleteIcon.setOnClickListener(new ViewClickListener(this, 2));
        auditionText.setOnClickListener(new ViewClickListener(this, 3));
        typeLayout.setOnClickListener(new ViewClickListener(this, 4));
        speechSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        closeIcon.setOnClickListener(new ViewClickListener(this, 5));
    }

    @Override
    public void initListeners() {
        // The observer is bound to the content box and reports through TtsCallbackHolder, which
        // calls back into this fragment.
        EditTextObserver observer = new EditTextObserver(contentEdit, getContext());
        observer.setCallback(new TtsCallbackHolder(this));
    }

    // Exit this page
    private void onExitClicked(View v) {
        // The text is cleared before leaving so the panel opens empty next time. The engine is
        // then shut down so no dubbing continues after exit.
        contentEdit.setText("");
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
        // Stop Dubbing
        stopAndResetDubbing();
    }

    // Start Dubbing
    private void onSpeakClicked(View v) {
        // Without a chosen speaker there is no type to put in the config, so the request is
        // refused with a toast.
        if (selectedStyleId == -1) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.select_ai_style)).show();
        } else {
            // Stop dubbing first
            if (dubbingEngine != null) {
                // Any request already running on the existing engine is stopped before it is
                // reconfigured.
                dubbingEngine.stop();
            }

            // Both flags must be set before buildDubbingConfig reads them. With useDefaultMode
            // true, speakFlags becomes 1 | 2 | 4 = 7.
            isPlaying = true;
            isPreviewMode = true;

            HAEAiDubbingConfig config = buildDubbingConfig();
            applyDubbingConfig(config);
            String textToSpeak = contentEdit.getText().toString();
            // The engine has already been created or updated at this point, even when the text
            // turns out to be empty.
            if (TextUtils.isEmpty(textToSpeak)) {
                ToastUtils.makeText(getContext(), requireContext().getResources().getString(R.string.text_to_speech_toast_1), Toast.LENGTH_SHORT).show();
            } else {
                // speak returns a request id, and the text is stored under it so results can be
                // matched to the text that produced them.
                String requestId = dubbingEngine.speak(textToSpeak, speakFlags);
                // Queues
                requestTextMap.put(requestId, textToSpeak);
                // Back to AudioEditMenuFragment
                navController.navigate(R.id.audioEditMenuFragment, null, null, null);
                contentEdit.setText("");
                // The text box is cleared only after its contents have been handed to speak and
                // stored in the map.
                viewModel.updatePlayState(1, false);
            }
        }
    }

    /**
     * A null config is replaced with one built from the current fields. The engine is created on
     * first use and updated afterwards, and the callback is set again each time so a newly created
     * engine also reports to this fragment.
     */
    private void applyDubbingConfig(HAEAiDubbingConfig config) {
        if (config == null) {
            config = buildDubbingConfig();
        }
        if (dubbingEngine == null) {
            this.dubbingEngine = new HAEAiDubbingEngine(config);
        } else {
            this.dubbingEngine.updateConfig(config);
        }
        this.dubbingEngine.setAiDubbingCallback(dubbingCallback);
    }

    /**
     * Initialised when the fragment is constructed, so the same presenter instance is reused for
     * every engine this fragment creates.
     */
    public HAEAiDubbingCallback dubbingCallback = new DubbingPresenter(this);

    /**
     * Besides returning a config of speaker type, speed and language, this call overwrites
     * speakFlags. For an audition, with useDefaultMode true and both mode flags false, the result
     * is 1.
     */
    private HAEAiDubbingConfig buildDubbingConfig() {
        HAEAiDubbingConfig config = new HAEAiDubbingConfig();
        if (useDefaultMode) {
            speakFlags = 1;
        } else {
            speakFlags = 0;
        }
        if (isPreviewMode) {
            speakFlags |= 2;
        }
        if (isPlaying) {
            speakFlags |= 4;
        }
        config.setType(selectedStyleId);
        config.setSpeed(speechSpeed);
        config.setLanguage(selectedLanguage);
        return config;
    }

    private void showSpeakerDialog(List<AiTypeItem> audioItems) {
        if (typeSelectDialog == null || !typeSelectDialog.isShowing()) {
            // The listener is built with mode 1 and the items to show; the dialog inflates the
            // type-select layout and passes its content back through that listener.
            typeSelectDialog = new DialogViewCallbacks(activity, R.layout.audio_ai_audio_type_select, new ItemSelectListener(this, audioItems, 1));
        }
        typeSelectDialog.showAtLocation(parentLayout, 80, 20, 0);
    }

    /**
     * Unlike stop, shutdown ends the engine, and the field is set to null so the next
     * applyDubbingConfig builds a new one. The play state is reported only when an engine existed.
     */
    private void stopAndResetDubbing() {
        if (dubbingEngine != null) {
            dubbingEngine.shutdown();
            dubbingEngine = null;
            viewModel.updatePlayState(0, !isPreviewMode);
        }
        // The column animation and close icon are hidden and the audition button is restored to
        // its enabled, unlabelled-converting state, undoing what onAuditionClicked set.
        if (columnView.isRunning()) {
            columnView.stop();
        }
        columnView.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        auditionText.setVisibility(View.VISIBLE);
        auditionText.setText(getResources().getString(R.string.lag_audition));
        auditionText.setEnabled(true);
    }

    private void loadSpeakers(View v) {
        // Clearing first keeps entries from an earlier opening from being shown twice.
        speakerItems.clear();
        // Initialize and get a list of speakers
        applyDubbingConfig(null);
        languages = dubbingEngine.getLanguages();
        languageDescs = dubbingEngine.getLanguagesDesc();
        // With an empty language list only an error is logged and no dialog is shown.
        if (languages.size() < 1) {
            SmartLog.e("AiDubbing", "can't get speaker list!");
        } else {
            // The first language becomes the default only on the first load; later loads keep the
            // user's earlier choice.
            if (selectedLanguage.equals("")) {
                selectedLanguage = languages.get(0);
                savedLanguage = languages.get(0);
            }
            if (selectedLanguageDesc.equals("")) {
                selectedLanguageDesc = languageDescs.get(0);
                savedLanguageDesc = languageDescs.get(0);
            }
            List<HAEAiDubbingSpeaker> speakers = new ArrayList<>();
            if (isLoadingSpeakers) {
                // Request the list of speakers
                speakers = dubbingEngine.getSpeaker(selectedLanguage);
            } else {
                // Obtain a list of speakers without a new request
                speakers = dubbingEngine.getSpeakerNoRequest(selectedLanguage);
            }
            if (speakers != null && speakers.size() > 0) {
                speakerItems.addAll(FileUtils2.toSpeakerItems(speakers, selectedStyleId));
                // When no speaker has been chosen yet, the first one is marked selected and its
                // name is parsed as the id. A name that is not an integer throws
                // NumberFormatException here.
                if (selectedStyleId == -1) {
                    speakerItems.get(0).setSelected(true);
                    selectedStyleId = Integer.parseInt(speakerItems.get(0).getSpeaker().getName());
                }
                // Displays the list of speakers
                showSpeakerDialog(speakerItems);
            }
        }
    }

    // Start Dubbing the Contents in the EditText box.
    private void onAuditionClicked(View v) {
        if (selectedStyleId == -1) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.select_ai_style)).show();
        } else {
            isPreviewMode = false;
            isPlaying = false;

            // Stop dubbing first
            if (dubbingEngine != null) {
                dubbingEngine.stop();
            }

            HAEAiDubbingConfig config = buildDubbingConfig();
            applyDubbingConfig(config);
            String textToSpeak = contentEdit.getText().toString();
            if (TextUtils.isEmpty(textToSpeak)) {
                ToastUtils.makeText(getContext(), getContext().getResources().getString(R.string.text_to_speech_toast_1), Toast.LENGTH_SHORT).show();
            } else {
                String requestId = dubbingEngine.speak(textToSpeak, speakFlags);
                // The button shows a converting label and is disabled until stopAndResetDubbing
                // restores it, while the close icon offers a way to stop.
                auditionText.setText(getResources().getString(R.string.converting));
                auditionText.setEnabled(false);
                closeIcon.setVisibility(View.VISIBLE);
                // Queues
                requestTextMap.put(requestId, textToSpeak);
            }
        }
    }

    /**
     * Clearing the box goes through the text watcher, which updates the character counter.
     */
    private void clearContent(View v) {
        contentEdit.setText("");
    }

    // Records the speaker clicked in the list
    private void onSpeakerSelected(View v, int position) {
        // Only records a tentative choice; savedStyleId is not touched until the dialog's confirm
        // action.
        selectedStyleId = Integer.parseInt(typeAdapter.getItems().get(position).getSpeaker().getName());
    }

    /**
     * Scans the adapter for the first selected item and reads its label from data at the same
     * index, so the two lists must stay aligned. When an item is found, the language choice is
     * committed; otherwise the speaker and language are rolled back to their saved values.
     */
    private void confirmSpeakerSelection(List<AiTypeItem> data, View v) {
        boolean isSelected = false;
        for (int i = 0; i < typeAdapter.getItems().size(); i++) {
            if (typeAdapter.getItems().get(i).isSelected()) {
                isSelected = true;
                selectedStyleId = Integer.parseInt(typeAdapter.getItems().get(i).getSpeaker().getName());
                styleNameText.setText(data.get(i).getSpeaker().getSpeakerDesc());
                savedStyleId = selectedStyleId;
                break;
            }
        }
        if (isSelected) {
            savedLanguageDesc = selectedLanguageDesc;
            savedLanguage = selectedLanguage;
        } else {
            selectedStyleId = savedStyleId;
            selectedLanguageDesc = savedLanguageDesc;
            selectedLanguage = savedLanguage;
        }
        if (typeSelectDialog.isShowing()) {
            typeSelectDialog.dismiss();
        }
    }

    /**
     * Discards every choice made in the dialog by restoring the speaker id and language from the
     * saved fields, then closes the dialog.
     */
    private void confirmStyleSelection(View v) {
        selectedStyleId = savedStyleId;
        selectedLanguageDesc = savedLanguageDesc;
        selectedLanguage = savedLanguage;
        if (typeSelectDialog.isShowing()) {
            typeSelectDialog.dismiss();
        }
    }

    /**
     * Runs when the dialog content is inflated; it wires the language strip and speaker list to
     * the same data list that onLanguageSelected later refills.
     */
    private void initStyleDialogViews(List<AiTypeItem> data, View contentLayout) {
        styleLayout = contentLayout.findViewById(R.id.ll_style);
        loadingIndicator = contentLayout.findViewById(R.id.indicator);
        // While speakers are still being requested, the indicator is shown and the style list is
        // left as the layout defines it; otherwise the list is shown at once.
        if (isLoadingSpeakers) {
            loadingIndicator.show();  // Show loading animation
        } else {
            loadingIndicator.hide();  // Hide animation
            styleLayout.setVisibility(View.VISIBLE);
        }

        TextView dialogCancelText = contentLayout.findViewById(R.id.tv_cancel);
        TextView dialogConfirmText = contentLayout.findViewById(R.id.tv_ok);
        // Locale.ROOT keeps the upper-casing of button labels independent of the device locale.
        dialogCancelText.setText(dialogCancelText.getText().toString().toUpperCase(Locale.ROOT));
        dialogConfirmText.setText(dialogConfirmText.getText().toString().toUpperCase(Locale.ROOT));

        RecyclerView styleNameRecyclerView = contentLayout.findViewById(R.id.rl_audio_name);
        RecyclerView languageRecyclerView = contentLayout.findViewById(R.id.rv_language);
        // Language
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The adapter receives the current description so it can mark the active language.
        languageAdapter = new LanguageAdapter(getContext(), languageDescs, selectedLanguageDesc);
        languageRecyclerView.setAdapter(languageAdapter);

        // Mode 0 of ItemSelectListener routes language clicks to onLanguageSelected with the same
        // data list.
        languageAdapter.setOnItemClickListener(new ItemSelectListener(this, data, 0));

        styleNameRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        typeAdapter = new AiTypeNameRecycleViewAdapter(data, getContext());
        styleNameRecyclerView.setAdapter(typeAdapter);
        // Row clicks call onSpeakerSelected with the clicked position.
        typeAdapter.setDelegateCallback(this::onSpeakerSelected);

        dialogCancelText.setOnClickListener(new ViewClickListener(this, 6));
        dialogConfirmText.setOnClickListener(new ConfirmClickListener(this, data));
    }

    private void onCloseClicked(View v) {
        // Stop dubbing
        stopAndResetDubbing();
    }

    /**
     * Positions in languages and languageDescs must refer to the same language. The engine is
     * created if needed, and speakers come from getSpeakerNoRequest, so no new request is made.
     */
    private void onLanguageSelected(List<AiTypeItem> data, View v, int position) {
        selectedLanguageDesc = languageDescs.get(position);
        selectedLanguage = languages.get(position);
        if (dubbingEngine == null) {
            applyDubbingConfig(null);
        }
        // Obtain a list of speakers based on the language
        List<HAEAiDubbingSpeaker> speakers = dubbingEngine.getSpeakerNoRequest(languages.get(position));
        if (speakers != null && speakers.size() > 0) {
            // The list given to typeAdapter is refilled in place, so notifyDataSetChanged shows
            // the new speakers. When none are returned, the old list stays, but the language
            // fields have already changed.
            data.clear();
            data.addAll(FileUtils2.toSpeakerItems(speakers, selectedStyleId));
            typeAdapter.notifyDataSetChanged();
        }
    }

    private void hideKeyboard(View v, boolean hasFocus) {
        // The keyboard is hidden only when the box loses focus, using HIDE_NOT_ALWAYS.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
