/*
 * Extends Glide's RequestBuilder and overrides its load and option methods so that each result
 * comes back cast to AppRequestBuilder, which keeps chained calls on this type. Most overrides
 * only delegate to the superclass and cast. E, G and H instead route their models through I(...),
 * and E then also applies a cache option. d_5 and clone both return copies of the builder, and i()
 * changes a field directly.
 */
package studio.britefen.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls return this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder {
  public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> o(int size) {
    return (AppRequestBuilder<TranscodeType>) super.o(size);
  }

  /**
   * The bitmap is loaded through I(...), then options built by j2.a_2.y with DiskCacheStrategy.a
   * are applied on top.
   */
  @Override
  public RequestBuilder E(Bitmap bitmap) {
    return (AppRequestBuilder<TranscodeType>) I(bitmap)
      .y_3(j2.a_2.y(DiskCacheStrategy.a));
  }

  /**
   * Resource IDs take the superclass path, unlike the other model overloads here.
   */
  @Override
  public RequestBuilder F(Integer resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.F(resourceId);
  }

  /**
   * Object and String models skip the superclass and go straight to I(...).
   */
  @Override
  public RequestBuilder G(Object model) {
    return (AppRequestBuilder<TranscodeType>) I(model);
  }

  @Override
  public RequestBuilder H(String model) {
    return (AppRequestBuilder<TranscodeType>) I(model);
  }

  @Override
  public RequestBuilder x(RequestListener requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.x(requestListener);
  }

  @Override
  public RequestBuilder y_3(BaseRequestOptions requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.y_3(requestOptions);
  }

  /**
   * Returns a full copy of this builder through clone().
   */
  @Override
  public BaseRequestOptions d_5() {
    return clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * Delegates to super.y_3, not super.b, so b and y_3 behave the same on this builder.
   */
  @Override
  public BaseRequestOptions b(BaseRequestOptions options) {
    return (AppRequestBuilder<TranscodeType>) super.y_3(options);
  }

  @Override
  public BaseRequestOptions r(Option option, Object y) {
    return (AppRequestBuilder<TranscodeType>) super.r(option, y);
  }

  @Override
  public BaseRequestOptions g(DownsampleStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.g(strategy);
  }

  @Override
  public BaseRequestOptions f(DiskCacheStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.f(strategy);
  }

  /**
   * Sets the inherited field t to true and returns this without calling the superclass.
   */
  @Override
  public BaseRequestOptions i() {
    t = true;
    return this;
  }

  @Override
  public BaseRequestOptions j() {
    return (AppRequestBuilder<TranscodeType>) super.j();
  }

  @Override
  public BaseRequestOptions k() {
    return (AppRequestBuilder<TranscodeType>) super.k();
  }

  @Override
  public BaseRequestOptions l() {
    return (AppRequestBuilder<TranscodeType>) super.l();
  }

  @Override
  public BaseRequestOptions p(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.p(priority);
  }

  @Override
  public BaseRequestOptions w(boolean onlyRetrieveFromCache) {
    return (AppRequestBuilder<TranscodeType>) super.w(onlyRetrieveFromCache);
  }

  @Override
  public BaseRequestOptions t(boolean value) {
    return (AppRequestBuilder<TranscodeType>) super.t(value);
  }

  @Override
  public BaseRequestOptions e(Class resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.e(resourceClass);
  }

  @Override
  public BaseRequestOptions s(Key key) {
    return (AppRequestBuilder<TranscodeType>) super.s(key);
  }

  @Override
  public BaseRequestOptions n(int width, int height) {
    return (AppRequestBuilder<TranscodeType>) super.n(width, height);
  }
}
