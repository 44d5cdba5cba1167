/*
 * Subclasses Glide's AppGlideModule without overriding anything, adding no configuration of its
 * own.
 */
package com.selmevan.neigbuy;

import com.bumptech.glide.module.AppGlideModule;

public final class NgbAppGlideModule extends AppGlideModule {
}
