package app.config;

import a4.a_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import g3.h_2;

/**
 * Every override below only narrows the return type by casting the parent's result, so chained
 * calls keep this type. The cast assumes the parent returns an instance of this class; anything
 * else throws ClassCastException.
 */
public final class GlideRequestOptions extends a4.g_2 implements Cloneable {
  /**
   * Shared instances, filled lazily by the matching no-argument methods. They are public and
   * writable, and a null value makes the next call build a new instance.
   */
  public static GlideRequestOptions centerCropOptions;
  public static GlideRequestOptions centerInsideOptions;
  public static GlideRequestOptions fitCenterOptions;
  public static GlideRequestOptions circleCropOptions;
  public static GlideRequestOptions noAnimationOptions;
  public static GlideRequestOptions noTransformOptions;

  @CheckResult
  @NonNull
  public static GlideRequestOptions skipMemoryCacheOf(
      boolean skipMemoryCache) {
    // Each ...Of factory starts from a new instance, so its result is never shared, unlike the
    // cached ...Options methods.
    return new GlideRequestOptions().F0(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeTypeOf(
      @NonNull Class<?> resourceClass) {
    return new GlideRequestOptions().m(resourceClass);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    return new GlideRequestOptions().H0(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions diskCacheStrategyOf(
      @NonNull j3.c_2 strategy) {
    return new GlideRequestOptions().q(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions downsampleOf(
      @NonNull DownsampleStrategy strategy) {
    return new GlideRequestOptions().t(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions encodeFormatOf(
      @NonNull Bitmap.CompressFormat format) {
    return new GlideRequestOptions().u(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions qualityOf(
      @IntRange(from = 0, to = 100) int value) {
    return new GlideRequestOptions().v(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderOf(
      @DrawableRes int value) {
    return new GlideRequestOptions().w(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderDrawableOf(
      @Nullable Drawable value) {
    return new GlideRequestOptions().x(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropOptions() {
    if (centerCropOptions == null) {
      // Built on the first call only. Every later call returns this same object to all callers.
      centerCropOptions = new GlideRequestOptions().A().g();
    }

    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeFormatOf(
      @NonNull DecodeFormat format) {
    return new GlideRequestOptions().B(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions frameOf(
      @IntRange(from = 0) long value) {
    return new GlideRequestOptions().C(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformOptions() {
    // Cached the same way as centerCropOptions.
    if (noTransformOptions == null) {
      noTransformOptions = new GlideRequestOptions().r().g();
    }

    return noTransformOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimationOptions() {
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideRequestOptions().s().g();
    }

    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions setOptionOf(
      @NonNull g3.d_2<T> option,
      @NonNull T value) {
    return new GlideRequestOptions().C0(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideSquareOf(int size) {
    return new GlideRequestOptions().t0(size);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideSizeOf(int width, int height) {
    return new GlideRequestOptions().u0(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions errorResourceOf(
      @DrawableRes int value) {
    return new GlideRequestOptions().v0(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions errorDrawableOf(
      @Nullable Drawable value) {
    return new GlideRequestOptions().w0(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions transformOf(
      @NonNull h_2<Bitmap> value) {
    return new GlideRequestOptions().J0(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions priorityOf(
      @NonNull Priority value) {
    return new GlideRequestOptions().x0(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideRequestOptions().h().g();
    }

    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerInsideOptions() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideRequestOptions().i().g();
    }

    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions signatureOf(
      @NonNull g3.b_2 signature) {
    return new GlideRequestOptions().D0(signature);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropOptions() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideRequestOptions().j().g();
    }

    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float value) {
    return new GlideRequestOptions().E0(value);
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // Returns a copy typed as this class. The cast holds only while the parent clone keeps the
    // runtime class.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions F0(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.F0(skipMemoryCache);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions m(
      @NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.m(resourceClass);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions G0(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.G0(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions o() {
    return (GlideRequestOptions) super.o();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions H0(@IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.H0(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions q(@NonNull j3.c_2 strategy) {
    return (GlideRequestOptions) super.q(strategy);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions J0(@NonNull h_2<Bitmap> value) {
    return (GlideRequestOptions) super.J0(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions r() {
    return (GlideRequestOptions) super.r();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions L0(
      @NonNull Class<Y> resourceClass,
      @NonNull h_2<Y> value) {
    return (GlideRequestOptions) super.L0(resourceClass, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions s() {
    return (GlideRequestOptions) super.s();
  }

  @CheckResult
  @Override
  @SafeVarargs
  @NonNull
  public final GlideRequestOptions N0(@NonNull h_2<Bitmap> ... transformations) {
    return (GlideRequestOptions) super.N0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions t(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.t(strategy);
  }

  /**
   * Deprecated, like the parent method it overrides.
   */
  @CheckResult
  @Override
  @Deprecated
  @SafeVarargs
  @NonNull
  public final GlideRequestOptions O0(@NonNull h_2<Bitmap> ... transformations) {
    return (GlideRequestOptions) super.O0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions P0(boolean isTransformationRequired) {
    return (GlideRequestOptions) super.P0(isTransformationRequired);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions u(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.u(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions Q0(boolean isTransformationAllowed) {
    return (GlideRequestOptions) super.Q0(isTransformationAllowed);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions v(@IntRange(from = 0, to = 100) int value) {
    return (GlideRequestOptions) super.v(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions w(@DrawableRes int value) {
    return (GlideRequestOptions) super.w(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions x(@Nullable Drawable value) {
    return (GlideRequestOptions) super.x(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions y(@DrawableRes int value) {
    return (GlideRequestOptions) super.y(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions z(@Nullable Drawable value) {
    return (GlideRequestOptions) super.z(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions A() {
    return (GlideRequestOptions) super.A();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions B(@NonNull DecodeFormat format) {
    return (GlideRequestOptions) super.B(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions C(@IntRange(from = 0) long value) {
    return (GlideRequestOptions) super.C(value);
  }

  @NonNull
  @Override
  public GlideRequestOptions j0() {
    return (GlideRequestOptions) super.j0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions k0(boolean lock) {
    return (GlideRequestOptions) super.k0(lock);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions l0() {
    return (GlideRequestOptions) super.l0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions m0() {
    return (GlideRequestOptions) super.m0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions n0() {
    return (GlideRequestOptions) super.n0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o0() {
    return (GlideRequestOptions) super.o0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions r0(@NonNull h_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.r0(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions s0(@NonNull Class<Y> resourceClass, @NonNull h_2<Y>
      transformation) {
    return (GlideRequestOptions) super.s0(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions t0(int size) {
    return (GlideRequestOptions) super.t0(size);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions u0(int width, int height) {
    return (GlideRequestOptions) super.u0(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions v0(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.v0(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions w0(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.w0(drawable);
  }

  /**
   * Accepts any a4.a_2, whatever its type argument, not only this class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions f(@NonNull a_2<?> requestOptions) {
    return (GlideRequestOptions) super.f(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions x0(@NonNull Priority priority) {
    return (GlideRequestOptions) super.x0(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions C0(@NonNull g3.d_2<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.C0(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions D0(@NonNull g3.b_2 signature) {
    return (GlideRequestOptions) super.D0(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions E0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (GlideRequestOptions) super.E0(sizeMultiplier);
  }
}
