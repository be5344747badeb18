package studio.britefen.audioedit.fragment.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import databinding.FragmentMyFileBinding;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.audio.LoadingDialogHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import permission.MyFileNavigatorAdapter;

import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.fragment.myfile.AudioFragment;
import studio.britefen.audioedit.fragment.myfile.VideoFragment;
import studio.britefen.audioedit.helper.MusicComparator;

/**
 * Shows the user's files on two pages, audio and video, in a ViewPager with a MagicIndicator tab
 * strip. onCreateView creates the two page fragments once, then attaches the pager adapter and the
 * navigator. It jumps to the page the activity asked for, if any, and then starts loadFiles.
 * loadFiles clears the activity's audio and video lists and runs MyFileLoader on an IO thread
 * behind a non-cancelable loading dialog. Back on the main thread it sorts both lists by time and
 * tells each page to refresh. The activity reference is held from onAttach until onDetach.
 */
public class MyFileFragment extends Fragment {

    public FragmentMyFileBinding binding;

    public MainActivity activity;
    /**
     * Tab titles. Their count, 2, is the pager's page count, so it must match the size of
     * fragments, which getItem indexes.
     */
    public String[] titles = {"音频", "视频"};
    /**
     * Page fragments in tab order. The list is kept across view recreations, so the pages are
     * created only once.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public AudioFragment audioFragment;
    public VideoFragment videoFragment;

    public LoadingDialogHelper loadingDialog;

    public static final int defaultPosition = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyFileBinding.inflate(inflater, container, false);

        // When the view is recreated, the list already holds both pages, and audioFragment and
        // videoFragment still point to those same instances.
        if (fragments.isEmpty()) {
            audioFragment = new AudioFragment();
            videoFragment = new VideoFragment();

            fragments.add(audioFragment);
            fragments.add(videoFragment);
        }

        binding.viewPager.setAdapter(new FilePagerAdapter(getChildFragmentManager()));
        binding.magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyFileNavigatorAdapter(MyFileFragment.this));
        binding.magicIndicator.setNavigator(commonNavigator);

        // A non-negative filePageIndex asks for a particular page. The indicator is moved by hand
        // because ViewPagerHelper.bind comes afterwards. The index is then reset to -1 so the jump
        // happens only once. Example: a filePageIndex of 1 opens the second page and selects its
        // tab.
        if (activity.filePageIndex >= 0) {
            //跳转指定页面
            binding.viewPager.setCurrentItem(activity.filePageIndex);
            binding.magicIndicator.onPageSelected(activity.filePageIndex);
            binding.magicIndicator.onPageScrolled(activity.filePageIndex, 0, 0);
            activity.filePageIndex = -1;//重置
        }

        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        loadFiles();

        return binding.root;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    public class FilePagerAdapter extends FragmentPagerAdapter {

        public FilePagerAdapter(FragmentManager fm) {
            // The 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
            // page on screen reaches the resumed state.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty body replaces the superclass teardown, so pages the pager drops are not
         * detached by this adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Must run after onAttach, because it uses activity both for the dialog and for the two lists.
     * Both lists are emptied before the load starts.
     */
    public void loadFiles() {
        loadingDialog = new LoadingDialogHelper(activity);
        loadingDialog.cancelable = false;
        loadingDialog.message = "载入文件中，请稍后...";
        loadingDialog.show();

        activity.audioList.clear();
        activity.videoList.clear();

        MyFileLoader loader = new MyFileLoader(this);
        // subscribeOn moves MyFileLoader's work to an IO thread. observeOn brings onNext and
        // onError back to the main thread, where the dialog and the page fragments are touched.
        Observable.create(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        // The dialog is dismissed only while it is showing and the activity is
                        // still alive and not finishing.
                        if (loadingDialog != null && loadingDialog.showing) {
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        // The fragment may have been detached while the files were loading
                        if (activity == null) {
                            return;
                        }

                        // Both lists are sorted by time before the pages refresh, so each page
                        // receives them already ordered.
                        MusicComparator.sort(activity.audioList, MusicComparator.SortType.TIME, true);
                        MusicComparator.sort(activity.videoList, MusicComparator.SortType.TIME, true);

                        audioFragment.refreshList();
                        videoFragment.refreshList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.showing) {
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        audioFragment.refreshList();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
