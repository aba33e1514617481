package glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module base: {@link #isEnabled()} says whether Glide also reads modules declared in the manifest.
 */
public abstract class BaseGlideModule extends AppGlideModule {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return isEnabled();
    }
}
