/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: how a request uses the cache.
 * A request without a mode neither reads nor fills the cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Answer from the cache when the key is there, else request and keep the converted body. */
    IF_NONE_CACHE_REQUEST
}
