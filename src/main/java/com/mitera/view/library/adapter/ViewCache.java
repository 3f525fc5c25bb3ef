/*
 * An LRU store of views keyed by string, capped at 10 entries, with get returning a default on a
 * miss. It wraps the support-library LruCache.
 */
package com.mitera.view.library.adapter;

import android.support.v4.util.LruCache;
import android.view.View;

public class ViewCache {

    private LruCache<String, View> mLruCache;

    public ViewCache() {
        // Every non-null view counts as size 1 against a maximum of 10. An 11th distinct key
        // evicts the least recently used entry.
        mLruCache = new LruCache<String, View>(10) {

            @Override
            protected int sizeOf(String key, View value) {
                if (value == null) {
                    return 0;
                }
                return 1;
            }

        };
    }

    public void put(String key, View view) {
        if (mLruCache == null)
            throw new NullPointerException("请调用init方法进行初始化");
        mLruCache.put(key, view);
    }

    public View get(String key) {
        return get(key, null);
    }

    public View get(String key, View defValue) {
        if (mLruCache == null)
            throw new NullPointerException("请调用init方法进行初始化");
        View content = mLruCache.get(key);
        // On a miss, get(key) returns null, and get(key, def) returns def.
        if (content == null) {
            content = defValue;
        }

        return content;
    }

    public void remove(String key) {
        if (mLruCache == null)
            throw new NullPointerException("请调用init方法进行初始化");
        mLruCache.remove(key);
    }

    public void removeAll() {
        if (mLruCache == null)
            throw new NullPointerException("请调用init方法进行初始化");
        // Empties the cache. When nothing is stored, the call is skipped.
        if (mLruCache.size() > 0) {
            mLruCache.evictAll();
        }
    }

}
