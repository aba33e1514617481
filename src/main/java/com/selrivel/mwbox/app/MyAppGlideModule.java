/*
 * Registers a Glide module through its annotation that returns false from isEnabled.
 */
package com.selrivel.mwbox.app;

import com.bumptech.glide.annotation.GlideModule;

import glide.BaseGlideModule;

@GlideModule
public class MyAppGlideModule extends BaseGlideModule {

    @Override
    public boolean isEnabled() {
        return false;
    }
}
