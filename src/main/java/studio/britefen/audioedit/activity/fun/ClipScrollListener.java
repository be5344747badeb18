/*
 * Turns touch events on ClipActivity's thumbnail strip into clip edits and previews. Moving a
 * thumb converts its pixel offset into a start or end time. Releasing a thumb, or tapping the
 * track, seeks the player and reschedules tickRunnable, which together with fadeOutMode ends or
 * fades the preview. It also starts a fade-in when the track has one. Pressing a thumb stops the
 * outer scroll view from taking the touch until onScrollRelease. When the strip is zoomed, a tap
 * first scrolls the timeline so the play line sits mid-screen.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.view.ScrollThumbnailView;

public class ClipScrollListener implements ScrollThumbnailView.ScrollListener {
    private final ClipActivity activity;

    public ClipScrollListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartThumbPress() {
        // This stops the parent scroll view from taking the drag away from the thumb.
        activity.binding.scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onBlankPress() {
        if (null != activity.player && activity.player.started) {
            activity.player.pause();
        }
    }

    @Override
    public void onEndThumbPress() {
        activity.binding.scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStartThumbRelease(float scrollX) {
        ClipActivity.seekPlayer(activity, activity.music.startTime);
        activity.handler.removeCallbacks(activity.tickRunnable);
        // The tick fires after the selection's playing time minus the fade-out. Start 2000, end
        // 12000, speed 2 and fade-out 1000 give 10000/2 − 1000 = 4000 ms, with fadeOutMode true.
        if (activity.music.fadeOutDuration > 0) {
            activity.fadeOutMode = true;
            activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed - activity.music.fadeOutDuration));
        } else {
            activity.fadeOutMode = false;
            activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed));
        }

        if (activity.music.fadeInDuration > 0) {
            // The volume ramps from 0 up to the track volume over the fade-in duration.
            ClipActivity.fadeVolume(activity, 0, activity.music.volume, activity.music.fadeInDuration);
        }
    }

    @Override
    public void onStartThumbMove(float scrollX) {
        Music trackData = activity.music;
        //更新裁剪面板左侧时间
        activity.setStartTime((long) ((scrollX / activity.binding.thumbnailView.scrollRange) * trackData.duration));
    }

    @Override
    public void onEndThumbMove(float scrollX) {
        Music trackData = activity.music;
        //更新裁剪面板右侧时间
        activity.setEndTime((long) ((scrollX / activity.binding.thumbnailView.scrollRange) * trackData.duration));
    }

    @Override
    public void onScrollRelease() {
        //事件拦截释放
        activity.binding.scrollView.requestDisallowInterceptTouchEvent(false);

    }

    @Override
    public void onTrackTap(final float offset) {
        final float ratio = offset / activity.binding.thumbnailView.scrollRange;
        long seekTime = (long) (ratio * activity.music.duration);

        // The seek and tick scheduling live in this listener so they can run at once or after the
        // scroll animation ends.
        ClipActivity.ToPlayLineAnimListener listener = new ClipActivity.ToPlayLineAnimListener() {
            @Override
            public void onEnd() {
                //时间移动
                ClipActivity.seekPlayer(activity, (long) (ratio * activity.music.duration));
                activity.handler.removeCallbacks(activity.tickRunnable);
                //播放器定点tick
                if (activity.music.fadeOutDuration > 0) {
                    activity.fadeOutMode = true;
                    activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed - activity.music.fadeOutDuration));
                } else {//一般模式
                    activity.fadeOutMode = false;
                    activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed));
                }

                if (activity.music.fadeInDuration > 0) {
                    ClipActivity.fadeVolume(activity, 0, activity.music.volume, activity.music.fadeInDuration);
                }
            }
        };
        //播放线辅助移动
        if (null != activity.playLineAnimator && activity.playLineAnimator.isStarted()) {
            activity.playLineAnimator.cancel();
        }
// offsetRate: 当前时间占总时长的比例
        float offsetRate = seekTime / (1.f * activity.music.duration);
// offsetX:  seek到当前时间偏移的总偏移距离
        float offsetX = offsetRate * (activity.binding.thumbnailView.trackWidth - SizeUtils.dp2px(18));
        // At zoom level 1 or below the timeline is not scrolled and the seek happens at once.
        if (activity.zoomLevel <= 1) {
            listener.onEnd();
        } else {
            float screenWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24)) * 0.5f;
            // 偏移距离还没超过 1 / 2 屏幕宽度处无需右移
            if (offsetX <= screenWidth) {
                listener.onEnd();
            } else {
                // 右边距离尽头还没到 1 / 2 屏幕宽度处无需右移
                if (activity.binding.thumbnailView.trackWidth - offsetX < screenWidth) {
                    listener.onEnd();
                } else {
                    // 播放线移到偏移处，时间轴滚动到 1 / 2 屏幕宽度处，结束后回调 listener.onEnd()
                    activity.binding.playLine.setTranslationX(offsetX);
                    // Scrolling to offsetX minus half the width puts the play line mid-screen;
                    // offsetX 1500 and half-width 500 give scrollX 1000.
                    activity.playLineAnimator = ObjectAnimator.ofInt(activity.binding.scrollView, "scrollX", (int) (offsetX - screenWidth));
                    activity.playLineAnimator.setDuration(300);
                    activity.playLineAnimator.setInterpolator(new LinearInterpolator());
                    activity.playLineAnimator.addListener(new ClipToPlayLineEndListener(activity, listener));
                    activity.playLineAnimator.start();
                }
            }
        }
    }

    @Override
    public void onEndThumbRelease(float scrollX) {
        activity.handler.removeCallbacks(activity.tickRunnable);
        // A selection longer than 2000 ms previews only its last two seconds. The tick is
        // 2000/speed, so speed 0.5 gives 4000 ms, with no fade-out.
        if (activity.music.endTime - activity.music.startTime > 2000) {
            //选区超过2秒时从结束前2秒开始试听
            long tick = (long) (2000.0F / activity.music.speed);
            activity.fadeOutMode = false;
            activity.handler.postDelayed(activity.tickRunnable, tick);
            //时间移动
            ClipActivity.seekPlayer(activity, activity.music.endTime - 2000);
        } else {
            ClipActivity.seekPlayer(activity, activity.music.startTime);
            if (activity.music.fadeOutDuration > 0) {
                activity.fadeOutMode = true;
                activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed - activity.music.fadeOutDuration));
            } else {
                activity.fadeOutMode = false;
                activity.handler.postDelayed(activity.tickRunnable, (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed));
            }

            if (activity.music.fadeInDuration > 0) {
                ClipActivity.fadeVolume(activity, 0, activity.music.volume, activity.music.fadeInDuration);
            }
        }
    }
}
