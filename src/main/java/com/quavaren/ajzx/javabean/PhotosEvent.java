/*
 * Carries the picked photos as strings; setPhotos stores the given list itself, and getPhotos
 * returns that same list.
 */
package com.quavaren.ajzx.javabean;

import java.util.List;

/**
 * 选好的照片（EventBus）
 */
public class PhotosEvent {
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
