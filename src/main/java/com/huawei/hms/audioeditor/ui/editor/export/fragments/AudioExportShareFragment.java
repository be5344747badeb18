/*
 * Shows the export share screen: a horizontal list of share options labelled from four string
 * resources, and a link that closes the host activity. onCreate reads the exported file's path
 * from the "musicPath" argument. initView then builds the list and wires the link, whose click
 * reaches onBackClicked through the static handleBackClick.
 */
package com.huawei.hms.audioeditor.ui.editor.export.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipClickHandler;
import com.huawei.hms.audioeditor.ui.editor.export.adapter.AudioExportRecyclerViewAdapter;

/**
 * The log tag used below is 24 characters, over the 23-character limit that Lint checks.
 */
@SuppressLint("LongLogTag")
public class AudioExportShareFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView toHomeText;
    private String[] shareTexts;
    private AudioExportRecyclerViewAdapter adapter;
    private int[] imageResIds;
    private String musicPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_export_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, musicPath stays null.
        if (getArguments() != null) {
            musicPath = getArguments().getString("musicPath");
            Log.i("AudioExportShareFragment", "onCreate: musicPath==" + musicPath);
        }
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initView(View view) {
        toHomeText = view.findViewById(R.id.to_home_audio_export_share);
        recyclerView = view.findViewById(R.id.recycler_view_audio_export_share);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        shareTexts = new String[] {
                context.getResources().getString(R.string.audio_export_share_text1),
                context.getResources().getString(R.string.audio_export_share_text2),
                context.getResources().getString(R.string.audio_export_share_text3),
                context.getResources().getString(R.string.audio_export_share_text4),
        };

        // The adapter counts rows by this array, so with it empty the list reports zero items and
        // none of the four labels is bound.
        imageResIds = new int[] { };

        adapter = new AudioExportRecyclerViewAdapter(context,shareTexts, imageResIds);
        recyclerView.setAdapter(adapter);

        toHomeText.setOnClickListener(new OnClickRepeatedListener(new ClipClickHandler(this)));
    }

    private void onBackClicked(View v) {
        // Finishing the host activity closes the whole export screen, not just this fragment.
        activity.finish();
    }

    // Called by the click handler set in initView.
    public static void handleBackClick(AudioExportShareFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void initListeners() {

    }
}
