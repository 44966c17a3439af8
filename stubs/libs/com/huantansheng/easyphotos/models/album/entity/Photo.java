/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos), which no registry serves: a picked
 * photo, with the uri it was picked from and the path of its file on this device.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final String path;
    public final Uri uri;

    public Photo(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
