/*
 * Loads sound-effect material categories through SoundEffectViewModel, shows one tab and one
 * ViewPager2 page per category, and, when a material is chosen, navigates to the edit menu and
 * adds that material's local file as audio through the activity-scoped AudioEditViewModel.
 * onCreateView sizes the root and then runs initView, initViewData, initListeners and
 * initObservers in that order, because each step uses fields set by the one before. Tabs and pages
 * are kept in step in both directions: selecting a tab moves the pager, and paging selects the
 * matching tab. Loading, error and content states are switched by showing or hiding the loading
 * and error layouts.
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

public class SoundEffectPanelFragment extends BaseFragment {

    private ImageView confirmButton;

    private TabTopLayout tabLayout;

    private ViewPager2 viewPager;

    private TextView titleText;

    /**
     * Index of the page last selected in the pager; the page-change callback and the static setter
     * write it, and the static getter reads it.
     */
    private int currentTabIndex = 0;

    private RelativeLayout errorLayout;

    private RelativeLayout loadingLayout;

    private LoadingIndicatorView loadingIndicator;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity get for this class.
     */
    private AudioEditViewModel materialViewModel;

    /**
     * Scoped to this fragment, so its state is kept only for as long as the fragment exists.
     */
    private SoundEffectViewModel soundEffectViewModel;

    /**
     * Copy of the last non-empty material list; showMaterials clears and refills it.
     */
    private List<MaterialsCutContent> materials;

    /**
     * Holds one tab per material, at the same index as its page, so onPageSelected can look up a
     * tab by page position.
     */
    private List<TabItem<?>> tabItems;

    private TextView errorText;

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect;
    }

    @Override
    public void initView(View root) {
        confirmButton = root.findViewById(R.id.iv_certain);
        tabLayout = root.findViewById(R.id.tab_top_layout);
        // In a right-to-left layout the tab strip is mirrored with scaleX -1; it is set back to 1
        // otherwise so that it never stays mirrored.
        if (FileUtils2.isRtl()) {
            tabLayout.setScaleX(-1f);
        } else {
            tabLayout.setScaleX(1f);
        }
        viewPager = root.findViewById(R.id.viewpager);
        titleText = root.findViewById(R.id.tv_title);
        errorLayout = root.findViewById(R.id.error_layout);
        errorText = root.findViewById(R.id.error_text);
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadingIndicator = root.findViewById(R.id.indicator);
    }

    @Override
    public void initViewData() {
        materialViewModel =
                new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        soundEffectViewModel =
                new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        // The view model is initialised with the activity before initListeners asks it to load
        // materials.
        soundEffectViewModel.init(requireActivity());
        // Both lists are created here, before any material result can reach showMaterials and
        // clear them.
        materials = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        titleText.setText(R.string.add_sound_effects);
        titleText.setTextSize(16);
        int mSelColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int mUnSelColor =
                ContextCompat.getColor(requireContext(), R.color.text_color_main);
        int padding = DensityUtil.dp2px(requireActivity(), 8.0f);
        // The loading state is shown before the request; showMaterials or showError hides it
        // again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        soundEffectViewModel.loadMaterials("sound_effect");
        // The observer is tied to the view lifecycle, so delivery stops once the panel's view is
        // destroyed.
        soundEffectViewModel.getMaterials().observe(getViewLifecycleOwner(), lists -> {
            showMaterials(mSelColor, mUnSelColor, padding, lists);
        });
    }

    @Override
    public void initObservers() {
        errorLayout.setOnClickListener(new OnClickRepeatedListener(v -> {
            retryLoading(v);
        }));

        confirmButton.setOnClickListener(new OnClickRepeatedListener(v -> {
            navigateToMenu(v);
        }));

        tabLayout.addTabSelectedChangeListener(
                (position, preTabItem, tabItem) -> scrollToTab(position, preTabItem, tabItem));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                // Assumes tabItems has an entry for every page; both are built from the same list
                // in showMaterials.
                tabLayout.selectTab(tabItems.get(position));
            }
        });

        soundEffectViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), material -> {
            onMaterialChosen(material);
        });

        soundEffectViewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            showError(errorMessage);
        });
    }

    private void retryLoading(View v) {
        // Swaps the error state for the loading state and repeats the same request; its result
        // returns through the observers registered earlier.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        soundEffectViewModel.loadMaterials("sound_effect");
    }

    private void onMaterialChosen(MaterialsCutContent material) {
        // Navigation happens first, and the material is added 100 ms later on the main thread,
        // after this call has already returned.
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                applyMaterial(material);
            }
        }, 100L);
    }

    private void showError(String errorMessage) {
        // Shows the error layout with the message and hides the loading layout and indicator.
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorText.setText(errorMessage);
    }

    private void scrollToTab(int position, TabItem<?> preTabItem, TabItem<?> tabItem) {
        // Skips setCurrentItem when the pager is already on that page, as when the tab selection
        // came from the pager's own callback; otherwise it jumps without a smooth scroll.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void navigateToMenu(View v) {
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
    }

    private void showMaterials(int mSelColor, int mUnSelColor, int padding, List<MaterialsCutContent> lists) {
        // Loading is hidden on every result, but a null or empty list returns early and leaves the
        // existing tabs and pages in place.
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        if (null == lists || lists.size() <= 0) {
            return;
        }
        // Clearing first makes a reload replace the old entries rather than add to them.
        materials.clear();
        tabItems.clear();
        materials.addAll(lists);

        for (MaterialsCutContent materialsCutContent : lists) {
            SmartLog.i("SoundEffectFragment", materialsCutContent.toString());
            // Each tab is labelled with the material's content name and uses the selected and
            // unselected colours and the padding passed in.
            TabItem<?> tabItem = new TabItem<>(
                    materialsCutContent.getContentName(), false, mSelColor, mUnSelColor, 14, 14, padding, padding);
            tabItems.add(tabItem);
        }
        // The adapter gets the received list itself, in the same order as the tabs.
        viewPager.setAdapter(new SoundEffectPagerAdapter(this, getChildFragmentManager(),
                getLifecycle(), lists));
        tabLayout.setTabItems(tabItems);
        // Index 0 exists because the empty case has already returned.
        tabLayout.selectTab(tabItems.get(0));
    }

    private void applyMaterial(MaterialsCutContent materialsCutContent) {
        // Uses the material's content name and local path; the third argument is false.
        materialViewModel.addAudio(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View panelRoot = inflater.inflate(getLayoutId(), container, false);
        // The panel height is 42.5% of the screen height, truncated to an int: a 2000 px screen
        // gives 850 px.
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (DensityUtil.getScreenHeight(activity) * 0.425f));
        panelRoot.setLayoutParams(params);
        initView(panelRoot);
        initViewData();
        initListeners();
        initObservers();
        return panelRoot;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            soundEffectViewModel.getPanelVisible().setValue(false);
        } else {
            soundEffectViewModel.getPanelVisible().setValue(true);
        }
    }

    /**
     * The static methods below let code outside this class read or change its private state and
     * call its private handlers.
     */
    public static int getCurrentTabIndex(SoundEffectPanelFragment fragment) {
        return fragment.currentTabIndex;
    }

    public static void dispatchMaterialChosen(SoundEffectPanelFragment fragment,
                                              MaterialsCutContent content) {
        fragment.onMaterialChosen(content);
    }

    /**
     * Returns the index it has just stored.
     */
    public static int setCurrentTabIndex(SoundEffectPanelFragment fragment, int index) {
        fragment.currentTabIndex = index;
        return index;
    }

    public static void dispatchRetry(SoundEffectPanelFragment fragment, View view) {
        fragment.retryLoading(view);
    }

    public static void dispatchMenuClick(SoundEffectPanelFragment fragment, View view) {
        fragment.navigateToMenu(view);
    }

    public static void dispatchTabSelected(SoundEffectPanelFragment fragment, int position, TabItem preTabItem,
                                           TabItem tabItem) {
        fragment.scrollToTab(position, preTabItem, tabItem);
    }

    /**
     * Returns the live tab list, not a copy, so changes made through it affect the pager
     * callback's lookups.
     */
    public static List getTabItems(SoundEffectPanelFragment fragment) {
        return fragment.tabItems;
    }

    public static void dispatchMaterialsLoaded(SoundEffectPanelFragment fragment, int selColor, int unSelColor,
                                               int padding, List list) {
        fragment.showMaterials(selColor, unSelColor, padding, list);
    }

    public static void dispatchApplyMaterial(SoundEffectPanelFragment fragment,
                                             MaterialsCutContent content) {
        fragment.applyMaterial(content);
    }

    public static void dispatchError(SoundEffectPanelFragment fragment, String s) {
        fragment.showError(s);
    }

    public static TabTopLayout getTabLayout(SoundEffectPanelFragment fragment) {
        return fragment.tabLayout;
    }
}
