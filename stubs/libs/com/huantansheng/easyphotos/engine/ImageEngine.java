/*
 * Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos), which no registry serves: the image
 * loader that the app hands to the album. The system picker that stands in for the album shows
 * its own thumbnails, so nothing calls it.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height);
}
