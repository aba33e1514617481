/*
 * Extends Glide's RequestOptions, and its overrides only narrow each builder method's return type
 * to GlideRequestOptions so that chained calls keep this type. Each cast holds because the parent
 * methods return either this object or a clone of it, and Object.clone keeps the runtime class.
 * The static ...Of factories each start from a new instance and apply one option. The six
 * no-argument ...Options() methods instead build one shared instance on their first call, keep it
 * in a static field and hand out that same object afterwards. Because those shared instances are
 * autoCloned, chaining more options on them yields a copy and leaves the cached one unchanged.
 */
package app.config;

import com.bumptech.glide.request.BaseRequestOptions;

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

import com.bumptech.glide.load.Transformation;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  /**
   * These six fields start null and are filled on first use by the matching no-argument factory;
   * each then holds one shared, locked instance.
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
    // Builds a new instance on every call, so callers may change the result freely without
    // affecting anyone else.
    return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeTypeOf(
      @NonNull Class<?> resourceClass) {
    return new GlideRequestOptions().decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    // Glide applies this value in milliseconds as the read and write timeout of its HTTP fetches.
    return new GlideRequestOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions diskCacheStrategyOf(
      @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    // The strategy decides whether Glide writes the source data, the decoded resource, both or
    // neither to its disk cache.
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions downsampleOf(
      @NonNull DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions encodeFormatOf(
      @NonNull Bitmap.CompressFormat format) {
    return new GlideRequestOptions().encodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions qualityOf(
      @IntRange(from = 0, to = 100) int value) {
    // Quality runs from 0 to 100 and only matters for lossy formats such as JPEG and WEBP; PNG
    // ignores it.
    return new GlideRequestOptions().encodeQuality(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderOf(
      @DrawableRes int value) {
    // The placeholder shows while the load is in progress; errorResourceOf covers loads that fail.
    return new GlideRequestOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderDrawableOf(
      @Nullable Drawable value) {
    return new GlideRequestOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropOptions() {
    if (centerCropOptions == null) {
      // The null check builds the shared instance once. autoClone locks it, so a later
      // centerCropOptions().override(100) returns a changed copy instead of altering what every
      // other caller receives.
      centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
    }

    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeFormatOf(
      @NonNull DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions frameOf(
      @IntRange(from = 0) long value) {
    // The value is a time position in microseconds into a video and chooses which frame Glide
    // decodes.
    return new GlideRequestOptions().frame(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformOptions() {
    if (noTransformOptions == null) {
      // dontTransform removes every transformation set so far, so these options neither crop nor
      // fit the image.
      noTransformOptions = new GlideRequestOptions().dontTransform().autoClone();
    }

    return noTransformOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimationOptions() {
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideRequestOptions().dontAnimate().autoClone();
    }

    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions setOptionOf(
      @NonNull com.bumptech.glide.load.Option<T> option,
      @NonNull T value) {
    // Option values are stored under their Option key, so setting the same option twice keeps the
    // last value.
    return new GlideRequestOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideSquareOf(int size) {
    // Same as override(size, size): overrideSquareOf(200) asks for a 200 by 200 pixel target.
    return new GlideRequestOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideSizeOf(int width, int height) {
    return new GlideRequestOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions errorResourceOf(
      @DrawableRes int value) {
    return new GlideRequestOptions().error(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions errorDrawableOf(
      @Nullable Drawable value) {
    return new GlideRequestOptions().error(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions transformOf(
      @NonNull Transformation<Bitmap> value) {
    // A required transformation makes Glide throw when asked to transform a resource type it
    // cannot handle; the optional variants skip such types instead.
    return new GlideRequestOptions().transform(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions priorityOf(
      @NonNull Priority value) {
    return new GlideRequestOptions().priority(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
    }

    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerInsideOptions() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
    }

    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions signatureOf(
      @NonNull com.bumptech.glide.load.Key signature) {
    // The signature is mixed into the cache key, so changing it makes Glide miss entries cached
    // for the same model under the old signature.
    return new GlideRequestOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropOptions() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
    }

    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float value) {
    // Scales the target size: 0.5 on a 400 by 300 target loads about 200 by 150. Glide rejects
    // values outside 0 to 1.
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // The clone is a separate instance with its own copies of the options and transformations, so
    // changing it leaves this one untouched. autoCloned instances produce their copies the same
    // way.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions decode(
      @NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions disallowHardwareConfig() {
    // Stops Glide from decoding into hardware bitmaps, which cannot have their pixels read or be
    // drawn on a software canvas.
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions timeout(@IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.timeout(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> value) {
    return (GlideRequestOptions) super.transform(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions transform(
      @NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> value) {
    return (GlideRequestOptions) super.transform(resourceClass, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @CheckResult
  @Override
  @SafeVarargs
  @NonNull
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> ... transformations) {
    // The transformations are combined and run in argument order, each one taking the output of
    // the one before it.
    return (GlideRequestOptions) super.transform(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @CheckResult
  @Override
  @Deprecated
  @SafeVarargs
  @NonNull
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap> ... transformations) {
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
    // When true, Glide decodes this load on the executor it keeps for animated resources such as
    // GIFs.
    return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions error(@DrawableRes int value) {
    return (GlideRequestOptions) super.error(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions error(@Nullable Drawable value) {
    return (GlideRequestOptions) super.error(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions fallback(@DrawableRes int value) {
    // The fallback shows when the model itself is null, whereas error covers loads that start and
    // then fail.
    return (GlideRequestOptions) super.fallback(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions fallback(@Nullable Drawable value) {
    return (GlideRequestOptions) super.fallback(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions frame(@IntRange(from = 0) long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  @NonNull
  @Override
  public GlideRequestOptions lock() {
    // After lock, changing any option throws IllegalStateException unless autoClone is set, and
    // the cached shared instances rely on that.
    return (GlideRequestOptions) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean lock) {
    // When true, the load is served from Glide's memory or disk cache only and fails instead of
    // fetching the source.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(lock);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCenterCrop() {
    // The optional variants skip resource types that cannot be transformed rather than failing the
    // load.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y>
      transformation) {
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions override(int size) {
    return (GlideRequestOptions) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Copies the options set in requestOptions onto this instance; where both set the same option,
    // the value from requestOptions wins.
    return (GlideRequestOptions) super.apply(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequestOptions autoClone() {
    // Locks this instance and marks it so that any later change works on a clone, leaving the
    // original as it was.
    return (GlideRequestOptions) super.autoClone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
    return (GlideRequestOptions) super.signature(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }
}
