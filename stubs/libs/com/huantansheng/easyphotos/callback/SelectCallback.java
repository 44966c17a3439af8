/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos), which no registry serves: told of the
 * photos picked, and of their paths. Nothing is told when the user cancels.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
