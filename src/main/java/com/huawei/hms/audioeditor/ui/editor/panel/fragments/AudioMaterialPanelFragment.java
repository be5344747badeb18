/*
 * Shows a panel of sound-effect materials with one or two rows of category tabs above a pager,
 * loading the categories through a fragment-scoped view model. onCreateView sizes the view to the
 * panel height, finds the views, creates the view models and empty lists, starts the load and
 * wires observers. When the material list arrives, populateTabs builds tab rows from the children
 * of the first two entries, each row led by an "all" entry, and creates the item fragment that
 * later tab changes reload. Each tab change stores its index and sends a freshly combined content
 * id to that item fragment. Choosing a material returns to the edit menu and adds its audio after
 * a short delay.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.SoundEffectViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioMaterialPanelFragment extends BaseFragment {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; used here only
     * to add the chosen audio.
     */
    private AudioEditViewModel playerViewModel;

    /**
     * Fragment-scoped source of the material list, the chosen material, error text and panel
     * visibility.
     */
    private SoundEffectViewModel soundViewModel;

    /**
     * Content of the tab1
     */
    private List<MaterialsCutContent> primaryContents;

    /**
     * Content of the tab2
     */
    private List<MaterialsCutContent> secondaryContents;

    /**
     * Tab items of the tab1
     */
    private List<TabItem<?>> primaryTabItems;

    /**
     * Tab items of the tab2
     */
    private List<TabItem<?>> secondaryTabItems;

    private ViewPager2 viewPager;

    private ImageView closeButton;

    private ImageView searchButton;

    private TabTopLayout topTabLayout;

    private TabTopLayout secondTabLayout;

    private RelativeLayout errorLayout;

    private RelativeLayout loadingLayout;

    private TextView titleText;

    private TextView errorText;

    private LoadingIndicatorView loadingIndicator;

    /**
     * Index into primaryContents, where 0 is the leading "all" entry; it is not reset when the
     * tabs are rebuilt.
     */
    private int selectedPrimaryIndex;

    private int selectedSecondaryIndex;

    /**
     * Null until populateTabs gets past its early returns; the tab listeners call it without a
     * null check.
     */
    private SoundEffectItemFragment soundEffectFragment;

    /**
     * Returns the field of the given fragment, which is null before the first successful load.
     */
    public static SoundEffectItemFragment getSoundEffectFragment(AudioMaterialPanelFragment fragment) {
        return fragment.soundEffectFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Full width, with the height taken from the panel height of the host activity.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getPanelHeight(activity)));

        // Order matters: views must exist before the listeners use them, and initViewData must
        // create soundViewModel before initListeners starts the load.
        initView(view);
        initViewData();
        initListeners();
        initObservers();
        return view;
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        searchButton = view.findViewById(R.id.iv_search);
        topTabLayout = view.findViewById(R.id.tab_top_layout);
        secondTabLayout = view.findViewById(R.id.tab_second_layout);
        // Mirror the tab rows for right-to-left layouts
        if (FileUtils2.isRtl()) {
            topTabLayout.setScaleX(-1);
            secondTabLayout.setScaleX(-1);
        } else {
            topTabLayout.setScaleX(1);
            secondTabLayout.setScaleX(1);
        }
        viewPager = view.findViewById(R.id.viewpager);
        titleText = view.findViewById(R.id.tv_title);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public void initViewData() {
        playerViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        soundViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        soundViewModel.init(requireActivity());
        primaryContents = new ArrayList<>();
        secondaryContents = new ArrayList<>();
        primaryTabItems = new ArrayList<>();
        secondaryTabItems = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        //title
        titleText.setText(R.string.audio_loop);
        titleText.setTextSize(16);
        int checkTextColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int normalTextColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        // Despite the name, this holds 8 dp converted to pixels; populateTabs passes it as the
        // spacing of every tab.
        int fourDp = DensityUtil.dp2px(requireActivity(), 8);

        // The spinner stays up until populateTabs or showError hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();

        soundViewModel.loadMaterials("sound_section");
        // Registered once per view; retries reuse this observer because they only call
        // loadMaterials again.
        soundViewModel.getMaterials().observe(getViewLifecycleOwner(),
            materialList -> populateTabs(checkTextColor, normalTextColor, fourDp, materialList));

    }

    @Override
    public void initObservers() {
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onRetryClick));
        closeButton.setOnClickListener(new OnClickRepeatedListener(this::onCloseClick));
        searchButton.setOnClickListener(new OnClickRepeatedListener(this::onSearchClick));
        soundViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), material -> onMaterialChosen(material));

        soundViewModel.getErrorMessage().observe(getViewLifecycleOwner(), s -> showError(s));
    }

    /**
     * Swaps the error view for the spinner and reloads, and the result arrives through the
     * observer set in initListeners.
     */
    private void onRetryClick(View view) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();

        soundViewModel.loadMaterials("sound_section");
    }

    private void onCloseClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
    }

    private void onSearchClick(View view) {
        navController.navigate(R.id.audioMaterialSearchPanelFragment, null, null, null);
    }

    private void showError(String s) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorText.setText(s);
    }

    /**
     * Hides the spinner before any check, so an empty result still clears it. For example, a first
     * entry with children A and B and a second with child X give top tabs All, A, B and second-row
     * tabs All, X.
     */
    private void populateTabs(int primaryTabSelectedStyle, int primaryTabUnselectedStyle, int secondaryTabSpacing, List<MaterialsCutContent> materials) {
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();

        // Returns before the lists are cleared, so a null or empty result leaves the earlier tabs
        // and contents in place.
        if (materials == null || materials.size() <= 0) {
            return;
        }
        primaryContents.clear();
        secondaryContents.clear();
        primaryTabItems.clear();
        secondaryTabItems.clear();

        // At this point the lists are already cleared, but the tab layouts and pager keep their
        // old state.
        if (materials.get(0).getChildren() == null) {
            return;
        }
        List<MaterialsCutContent> primaryChildren = new ArrayList<>(materials.get(0).getChildren());
        // Leading "all" entry that covers the whole category
        MaterialsCutContent primaryContent = new MaterialsCutContent();
        primaryContent.setContentName(getString(R.string.text_all));
        primaryContent.setContentId(materials.get(0).getContentId());
        primaryContent.setMaterialMenuId(materials.get(0).getMaterialMenuId());
        // The entry is inserted into a copy of the children list, not into the list held by the
        // material itself.
        primaryChildren.add(0, primaryContent);

        for (MaterialsCutContent item : primaryChildren) {
            SmartLog.i("AudioMaterialPanelFragment", item.toString());
            // The list is a copy, but the items are the original child objects, so their menu id
            // is overwritten too.
            item.setMaterialMenuId("sound_section");
            TabItem<?> primaryTabItem =
                new TabItem<>(item.getContentName(), false, primaryTabSelectedStyle, primaryTabUnselectedStyle, 14, 14,
                    secondaryTabSpacing, secondaryTabSpacing);
            primaryTabItems.add(primaryTabItem);
        }
        primaryContents.addAll(primaryChildren);

        // A second row appears only with at least two entries and children on the second;
        // otherwise secondaryContents stays empty and buildSelectedContent uses the primary id
        // alone.
        if (materials.size() > 1 && materials.get(1).getChildren() != null) {
            List<MaterialsCutContent> secondaryChildren = new ArrayList<>(materials.get(1).getChildren());

            MaterialsCutContent secondContent = new MaterialsCutContent();
            secondContent.setContentName(getString(R.string.text_all));
            secondContent.setContentId(materials.get(1).getContentId());
            secondContent.setMaterialMenuId(materials.get(1).getMaterialMenuId());
            secondaryChildren.add(0, secondContent);

            for (MaterialsCutContent item : secondaryChildren) {
                item.setMaterialMenuId("sound_section");
                TabItem<?> primaryTabItem = new TabItem<>(item.getContentName(), false, primaryTabSelectedStyle,
                    primaryTabUnselectedStyle, 14, 14, secondaryTabSpacing, secondaryTabSpacing);
                secondaryTabItems.add(primaryTabItem);
            }
            secondaryContents.addAll(secondaryChildren);


            secondTabLayout.setTabItems(secondaryTabItems);
            secondTabLayout.setVisibility(View.VISIBLE);
            // Starts on the "all" entry at index 0.
            secondTabLayout.selectTab(secondaryTabItems.get(0));
            secondTabLayout.addTabSelectedChangeListener((position, prevItem, nextItem) -> {
                onSecondaryTabSelected(position, prevItem, nextItem);
            });
        }

        // Built from the current indexes, which are 0 on the first load.
        soundEffectFragment = SoundEffectItemFragment.newInstance(buildSelectedContent());
        viewPager.setAdapter(new AudioMaterialPagerAdapter(this, getChildFragmentManager(), getLifecycle()));
        // Tab items and primaryContents come from the same list in the same order, so a tab
        // position is also an index into primaryContents.
        topTabLayout.setTabItems(primaryTabItems);
        topTabLayout.selectTab(primaryTabItems.get(0));

        topTabLayout.addTabSelectedChangeListener((position, prevItem, nextItem) -> {
            onPrimaryTabSelected(position, prevItem, nextItem);
        });
    }

    /**
     * parameters that are selected in the current tab.
     *
     * @see MaterialsCutContent#getContentId()
     */
    private MaterialsCutContent buildSelectedContent() {
        // Both indexes must be in range for the current lists. For example, primary id "p1" with
        // secondary id "s2" gives "p1,s2", and with no second row it gives just "p1".
        MaterialsCutContent content = new MaterialsCutContent();
        MaterialsCutContent primaryItem = primaryContents.get(selectedPrimaryIndex);
        String contentId = "";
        if (!secondaryContents.isEmpty()) {
            MaterialsCutContent secondaryItem = secondaryContents.get(selectedSecondaryIndex);
            contentId = primaryItem.getContentId() + "," + secondaryItem.getContentId();
        } else {
            contentId = primaryItem.getContentId();
        }
        content.setContentId(contentId);
        content.setMaterialMenuId("sound_section");
        return content;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Publishes visibility to the view model whenever the fragment is shown or hidden.
        if (hidden) {
            soundViewModel.getPanelVisible().setValue(false);
        } else {
            soundViewModel.getPanelVisible().setValue(true);
        }
    }

    /**
     * Navigates back to the edit menu first, then posts the add to the main looper 100 ms later,
     * with the material kept by the posted lambda.
     */
    private void onMaterialChosen(MaterialsCutContent material) {
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
        new Handler(Looper.getMainLooper()).postDelayed(( )-> {
            playPreview(material);
        }, 100);
    }

    private void onPrimaryTabSelected(int position, TabItem<?> prevItem, TabItem<?> nextItem) {
        selectedPrimaryIndex = position;
        // Replaces the item fragment's content with the new primary choice while keeping the
        // current secondary choice.
        soundEffectFragment.loadContent(buildSelectedContent());
    }

    private void onSecondaryTabSelected(int position, TabItem<?> prevItem, TabItem<?> nextItem) {
        selectedSecondaryIndex = position;
        // Same as the primary handler, but keeps the current primary choice.
        soundEffectFragment.loadContent(buildSelectedContent());
    }

    private void playPreview(MaterialsCutContent material) {
        // Uses the material's name and local path; the third argument is passed as false.
        playerViewModel.addAudio(material.getContentName(), material.getLocalPath(), false);
    }
}
