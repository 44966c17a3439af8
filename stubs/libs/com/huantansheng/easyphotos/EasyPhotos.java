/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos), which no registry serves: lets the
 * user pick photos (the system picker, with the camera beside it when asked for) or take one
 * (the system camera). See AlbumBuilder.
 */
package com.huantansheng.easyphotos;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, true, isShowCamera);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.getActivity(), true, isShowCamera);
    }

    public static AlbumBuilder createCamera(Fragment fragment) {
        return new AlbumBuilder(fragment.getActivity(), false, true);
    }
}
