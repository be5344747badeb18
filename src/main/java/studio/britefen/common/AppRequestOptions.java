/*
 * Extends j2.a_2 and overrides its option methods so that each result comes back cast to
 * AppRequestOptions, keeping chained calls on this type. Nearly every override delegates to the
 * superclass and casts. clone goes through d_5, i() changes a field directly, and
 * applyRequestOptions gives the merge operation a typed return.
 */
package studio.britefen.common;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends j2.a_2 {
  @Override
  public BaseRequestOptions b(BaseRequestOptions options) {
    return (AppRequestOptions) super.b(options);
  }

  @Override
  public BaseRequestOptions c() {
    return (AppRequestOptions) super.c();
  }

  /**
   * Copies through super.d_5() instead of super.clone(), so clone and d_5 yield the same kind of
   * copy.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return (AppRequestOptions) super.d_5();
  }

  @Override
  public BaseRequestOptions d_5() {
    return (AppRequestOptions) super.d_5();
  }

  @Override
  public BaseRequestOptions e(Class resourceClass) {
    return (AppRequestOptions) super.e(resourceClass);
  }

  @Override
  public BaseRequestOptions f(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.f(strategy);
  }

  @Override
  public BaseRequestOptions g(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.g(strategy);
  }

  /**
   * As in AppRequestBuilder.i(), t is set to true directly and this is returned without calling
   * the superclass.
   */
  @Override
  public BaseRequestOptions i() {
    t = true;
    return this;
  }

  @Override
  public BaseRequestOptions j() {
    return (AppRequestOptions) super.j();
  }

  @Override
  public BaseRequestOptions k() {
    return (AppRequestOptions) super.k();
  }

  @Override
  public BaseRequestOptions l() {
    return (AppRequestOptions) super.l();
  }

  @Override
  public BaseRequestOptions n(int width, int height) {
    return (AppRequestOptions) super.n(width, height);
  }

  @Override
  public BaseRequestOptions o(int size) {
    return (AppRequestOptions) super.o(size);
  }

  @Override
  public BaseRequestOptions p(Priority priority) {
    return (AppRequestOptions) super.p(priority);
  }

  @Override
  public BaseRequestOptions r(Option option, Object value) {
    return (AppRequestOptions) super.r(option, value);
  }

  @Override
  public BaseRequestOptions s(Key key) {
    return (AppRequestOptions) super.s(key);
  }

  @Override
  public BaseRequestOptions t(boolean value) {
    return (AppRequestOptions) super.t(value);
  }

  @Override
  public BaseRequestOptions w(boolean value) {
    return (AppRequestOptions) super.w(value);
  }

  /**
   * Has the same effect as b(options), but declares AppRequestOptions as its return type so
   * callers need no cast.
   */
  public AppRequestOptions applyRequestOptions(BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.b(options);
  }
}
