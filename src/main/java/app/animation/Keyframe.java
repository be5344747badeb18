/*
 * Holds a start and end value together with the frame span over which they apply, and maps that
 * span to progress values relative to the composition. Start and end progress are computed on
 * first request and cached in the public fields, where Float.MIN_VALUE means not yet computed.
 * getEndProgress calls getStartProgress, so asking for the end also caches the start. The
 * single-value constructor builds a static keyframe with no composition and no interpolator, so it
 * covers progress 0 to 1 and isHold returns true.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * 一个记录值和进度的类
 */
public class Keyframe<T> {
  // Float.MIN_VALUE marks a progress that has not been computed yet
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public final LottieComposition composition;

  public final T startValue;
  @SuppressWarnings("CanBeFinal")
  public T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  /**
   * A null endFrame makes the end progress 1.
   */
  public Float endFrame;

  public PointF pathCp1;
  public PointF pathCp2;

  public int cachedStartColor = 784923401;
  public int cachedEndColor = 784923401;

  public float cachedStartValue = -3.9876458E6f;
  public float cachedEndValue = -3.9876458E6f;

  public Keyframe(
      LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    pathCp1 = null;
    pathCp2 = null;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(T value) {
    pathCp1 = null;
    pathCp2 = null;
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    // These frame values are never turned into progress, because a null composition makes the
    // progress getters return fixed 0 and 1.
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * The range is half-open, so a progress exactly equal to the end progress falls outside this
   * keyframe.
   */
  public boolean isInRange(float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Adds the frame span, scaled by composition.c(), to the start progress. With startFrame
        // 10, endFrame 30, composition.k 0 and c() 100, the start is 0.1 and the end is 0.1 + 0.2
        // = 0.3.
        float endValueStartProgress = (endFrame - startFrame) / composition.c();
        endProgress = startProgress + endValueStartProgress;
      }
    }
    return endProgress;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      // The frame is shifted by composition.k and divided by composition.c(). With startFrame 25,
      // k 5 and c() 40, this gives (25 - 5) / 40 = 0.5.
      startProgress =
          (startFrame - composition.k) / composition.c();
    }

    return startProgress;
  }

  public boolean isHold() {
    return interpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
        startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
