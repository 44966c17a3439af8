/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: cookies held in memory, by host.
 * A cookie replaces one of the same name, domain and path; expired ones are dropped.
 */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> list = cookies.get(url.host());
        if (list == null) cookies.put(url.host(), list = new ArrayList<>());
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) it.remove();
            }
            list.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(url.host());
        if (list == null) return result;
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) it.remove();
            else if (cookie.matches(url)) result.add(cookie);
        }
        return result;
    }
}
