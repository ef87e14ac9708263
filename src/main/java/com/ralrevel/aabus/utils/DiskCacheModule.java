/*
 * Sets Glide's disk cache to a glide_cache folder in the app's internal cache directory, capped at
 * 100 MiB.
 */
package com.ralrevel.aabus.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide 磁盘缓存池
 */
public class DiskCacheModule implements GlideModule {
    // 磁盘最大可用空间 100M
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    // 磁盘的存储路径
    private static final String DISK_CACHE_PATH = "glide_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_PATH, DISK_CACHE_SIZE));
    }

    /**
     * Registers no components, so this module changes only the cache options.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
