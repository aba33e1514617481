/*
 * Static pass-throughs to Glide's global instance. They cover cache directory lookups, setting up
 * and tearing down that instance, and request managers for each kind of host: activity, platform
 * or androidx fragment, context and view. Every request manager getter returns the app's
 * GlideRequests type, so callers use the typed API without casting it themselves.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.selrivel.mwbox.app.GlideRequests;

import java.io.File;

public final class GlideHelper {

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getRetriever(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String cacheDirectoryName) {
        // Names a subdirectory of Glide's cache area; the result is null when Glide cannot locate
        // a cache directory, so callers must check before use.
        return Glide.getPhotoCacheDir(context, cacheDirectoryName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the global Glide instance from the given builder and is meant to run before
        // anything else obtains Glide.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Drops the global instance, so the next getRetriever or request manager call builds a
        // fresh one.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests getActivityRequestManager(@NonNull Activity activity) {
        // Each request manager getter casts the result of Glide.with. The cast throws
        // ClassCastException unless Glide is set up to hand out GlideRequests instances.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getFragmentRequestManager(@NonNull Fragment fragment) {
        // Takes the platform android.app.Fragment; getSupportFragmentRequestManager below is the
        // androidx counterpart.
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getContextRequestManager(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests getViewRequestManager(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getSupportFragmentRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getFragmentActivityRequestManager(@NonNull FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

}
