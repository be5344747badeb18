/*
 * Builds the home screen. onCreateView inflates the layout, looks up nine required child views by
 * hand and wraps them in a FragmentMainBinding. It then gives two panels a shadow, fills a
 * four-column grid of feature entries and attaches a click listener to each entry point. Every
 * listener, including the one given to the grid adapter, receives this fragment. The host activity
 * is held from onAttach to onDetach, and onResume shows or hides the VIP button from a UserLicense
 * flag, which relies on binding already having been set by onCreateView.
 */
package studio.britefen.audioedit.fragment.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.FragmentMainBinding;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import license.UserLicense;

import logging.AppLog;

import app.permission.AccompanimentExtractClickListener;
import app.permission.CropPermissionClickListener;
import app.permission.ExtractAudioClickListener;
import app.permission.HomeFeaturePermissionListener;
import app.permission.MergePermissionClickListener;
import app.permission.StorageExternalClickListener;
import app.permission.VipClickListener;

import shadow.ShadowDrawable;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.adapter.HomeFunAdapter;

import views.ViewFinder;

public class MainFragment extends Hilt_MainFragment {
    /**
     * Host activity, set by a cast in onAttach, which throws ClassCastException if the host is not
     * a MainActivity; it is null again after onDetach.
     */
    public MainActivity activity;
    public FragmentMainBinding binding;

    /**
     * Feature ids handed to HomeFunAdapter. It is a field, so onCreateView clears and refills it
     * each time it runs.
     */
    public List<Integer> funIds = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Every child is required; the first one that is missing is reported below
        int missingId = R.id.ll_acc;
        // missingId is advanced before each lookup, so when a lookup returns null, control falls
        // through to the throw with that view's id. Example: if ll_clip is absent, ll_acc and
        // ll_aextract are found, missingId holds R.id.ll_clip, and the message ends with the name
        // getResourceName returns, in the form package:id/ll_clip.
        LinearLayout llAcc = (LinearLayout) ViewFinder.findChild(view, R.id.ll_acc);
        if (llAcc != null) {
            missingId = R.id.ll_aextract;
            LinearLayout llAextract = (LinearLayout) ViewFinder.findChild(view, R.id.ll_aextract);
            if (llAextract != null) {
                missingId = R.id.ll_clip;
                LinearLayout llClip = (LinearLayout) ViewFinder.findChild(view, R.id.ll_clip);
                if (llClip != null) {
                    missingId = R.id.ll_fun;
                    LinearLayout llFun = (LinearLayout) ViewFinder.findChild(view, R.id.ll_fun);
                    if (llFun != null) {
                        missingId = R.id.ll_hot_fun;
                        LinearLayout llHotFun = (LinearLayout) ViewFinder.findChild(view, R.id.ll_hot_fun);
                        if (llHotFun != null) {
                            missingId = R.id.ll_merge;
                            LinearLayout llMerge = (LinearLayout) ViewFinder.findChild(view, R.id.ll_merge);
                            if (llMerge != null) {
                                missingId = R.id.ll_music_edit;
                                LinearLayout llMusicEdit = (LinearLayout) ViewFinder.findChild(view, R.id.ll_music_edit);
                                if (llMusicEdit != null) {
                                    missingId = R.id.rv_fun;
                                    RecyclerView rvFun = (RecyclerView) ViewFinder.findChild(view, R.id.rv_fun);
                                    if (rvFun != null) {
                                        missingId = R.id.vip_image_button;
                                        ImageView vipImageButton = (ImageView) ViewFinder.findChild(view, R.id.vip_image_button);
                                        if (vipImageButton != null) {
                                            // The inflated root is cast to LinearLayout, so the
                                            // layout's top element must be one.
                                            binding = new FragmentMainBinding((LinearLayout) view, llAcc, llAextract,
                                                    llClip, llFun, llHotFun, llMerge, llMusicEdit, rvFun, vipImageButton);

                                            // Both panels get identical shadow settings; dp2px
                                            // turns the 12 dp and 2 dp sizes into pixels for the
                                            // current screen density.
                                            ShadowDrawable.setShadow(binding.llHotFun, Color.WHITE, SizeUtils.dp2px(12F), Color.parseColor("#F5F5F5"), SizeUtils.dp2px(2F), 0, 0);
                                            ShadowDrawable.setShadow(binding.llFun, Color.WHITE, SizeUtils.dp2px(12F), Color.parseColor("#F5F5F5"), SizeUtils.dp2px(2F), 0, 0);

                                            // Clearing first keeps the list at exactly ten ids
                                            // when the view is created again for the same fragment
                                            // instance. The order added here is the order of the
                                            // grid cells.
                                            funIds.clear();
                                            funIds.add(3);
                                            funIds.add(5);
                                            funIds.add(11);
                                            funIds.add(4);
                                            funIds.add(7);
                                            funIds.add(9);
                                            funIds.add(8);
                                            funIds.add(10);
                                            funIds.add(13);
                                            funIds.add(14);

                                            // With four columns, the ten ids lay out as rows of 4,
                                            // 4 and 2. This uses activity, which onAttach has set
                                            // by the time the view is created.
                                            binding.rvFun.setLayoutManager(new GridLayoutManager(activity, 4));
                                            HomeFunAdapter adapter = new HomeFunAdapter(funIds, new HomeFeaturePermissionListener(MainFragment.this));
                                            binding.rvFun.setAdapter(adapter);

                                            // Each entry point gets its own listener class, and
                                            // each one is built with this fragment.
                                            binding.vipImageButton.setOnClickListener(new VipClickListener(MainFragment.this));
                                            binding.llMusicEdit.setOnClickListener(new StorageExternalClickListener(MainFragment.this));
                                            binding.llClip.setOnClickListener(new CropPermissionClickListener(MainFragment.this));
                                            binding.llMerge.setOnClickListener(new MergePermissionClickListener(MainFragment.this));
                                            binding.llAextract.setOnClickListener(new ExtractAudioClickListener(MainFragment.this));
                                            binding.llAcc.setOnClickListener(new AccompanimentExtractClickListener(MainFragment.this));

                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.logger.tag("MainFragment");
        AppLog.logger.log("onResume, isInReview" + UserLicense.isInReview);

        // By now binding is set, because onCreateView runs before onResume. While the flag is true
        // the button is GONE rather than invisible, so it takes up no layout space.
        if (UserLicense.isInReview) {
            binding.vipImageButton.setVisibility(View.GONE);
        } else {
            binding.vipImageButton.setVisibility(View.VISIBLE);
        }
    }
}
