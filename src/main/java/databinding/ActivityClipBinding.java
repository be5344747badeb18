/*
 * Inflates the clip editor screen in its public constructor and keeps every control in a final
 * field. These include the thumbnail strip and its cursor, the playback controls, twelve start and
 * end step buttons, the speed and volume seek bars, the fade controls and delete. thumbnailView
 * and scrollThumbnail are the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.view.ScrollThumbnailView;

/**
 * Views of activity_clip.
 */
public final class ActivityClipBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView nameText;
    public final TextView clipButton;
    public final HorizontalScrollView scrollView;
    public final ScrollThumbnailView thumbnailView;
    /** The same view as thumbnailView, under the name ClipForwardClickListener reads. */
    public final ScrollThumbnailView scrollThumbnail;
    public final View playLine;
    public final View cursorView;
    public final ImageView playButton;
    public final SeekBar progressSeekBar;
    public final TextView currentTimeText;
    public final TextView auditionButton;
    /**
     * Six start step buttons, each looked up by its own id in the constructor.
     */
    public final TextView startBack60s, startBack1s, startBack10ms, startForward10ms, startForward1s, startForward60s;
    /**
     * The six matching end step buttons, each also looked up separately.
     */
    public final TextView endBack60s, endBack1s, endBack10ms, endForward10ms, endForward1s, endForward60s;
    public final TextView speedText;
    public final SeekBar speedSeekBar;
    public final TextView volumeText;
    public final SeekBar volumeSeekBar;
    public final TextView fadeInSwitch;
    public final TextView fadeInText;
    public final TextView fadeOutSwitch;
    public final TextView fadeDurationText;
    public final TextView deleteButton;

    public ActivityClipBinding(LayoutInflater inflater) {
        // Throws ClassCastException unless the layout's root is a LinearLayout; the null parent
        // defers the root's layout_ attributes until attach.
        root = (LinearLayout) inflater.inflate(R.layout.activity_clip, null, false);
        closeButton = root.findViewById(R.id.closeButton);
        nameText = root.findViewById(R.id.nameText);
        clipButton = root.findViewById(R.id.clipButton);
        scrollView = root.findViewById(R.id.scrollView);
        thumbnailView = root.findViewById(R.id.thumbnailView);
        // Only the reference is copied, so both fields point to one view and any change made
        // through one shows in the other.
        scrollThumbnail = thumbnailView;
        playLine = root.findViewById(R.id.playLine);
        cursorView = root.findViewById(R.id.cursorView);
        playButton = root.findViewById(R.id.playButton);
        progressSeekBar = root.findViewById(R.id.progressSeekBar);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        auditionButton = root.findViewById(R.id.auditionButton);
        // Each id must exist in the layout; a missing one leaves its field null, and a later call
        // on it throws NullPointerException.
        startBack60s = root.findViewById(R.id.startBack60s);
        startBack1s = root.findViewById(R.id.startBack1s);
        startBack10ms = root.findViewById(R.id.startBack10ms);
        startForward10ms = root.findViewById(R.id.startForward10ms);
        startForward1s = root.findViewById(R.id.startForward1s);
        startForward60s = root.findViewById(R.id.startForward60s);
        endBack60s = root.findViewById(R.id.endBack60s);
        endBack1s = root.findViewById(R.id.endBack1s);
        endBack10ms = root.findViewById(R.id.endBack10ms);
        endForward10ms = root.findViewById(R.id.endForward10ms);
        endForward1s = root.findViewById(R.id.endForward1s);
        endForward60s = root.findViewById(R.id.endForward60s);
        speedText = root.findViewById(R.id.speedText);
        speedSeekBar = root.findViewById(R.id.speedSeekBar);
        volumeText = root.findViewById(R.id.volumeText);
        volumeSeekBar = root.findViewById(R.id.volumeSeekBar);
        // The fade switches are plain TextViews here, so any on or off state has to be kept
        // outside this binding.
        fadeInSwitch = root.findViewById(R.id.fadeInSwitch);
        fadeInText = root.findViewById(R.id.fadeInText);
        fadeOutSwitch = root.findViewById(R.id.fadeOutSwitch);
        fadeDurationText = root.findViewById(R.id.fadeDurationText);
        deleteButton = root.findViewById(R.id.deleteButton);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
