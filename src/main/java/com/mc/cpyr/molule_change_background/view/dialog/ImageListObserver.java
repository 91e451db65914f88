/*
 * Pushes each new image list from the gallery LiveData into the ImageAdapter given at
 * construction, replacing what the grid shows.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import androidx.lifecycle.Observer;

import core.app.main.changebg.adapter.ImageAdapter;
import com.mc.cpyr.common.model.ImageItem;

import java.util.List;

public final class ImageListObserver implements Observer<List<ImageItem>> {
    public final ImageAdapter galleryAdapter;

    public ImageListObserver(ImageAdapter imageAdapter) {
        this.galleryAdapter = imageAdapter;
    }

    @Override
    public final void onChanged(List<ImageItem> list) {
        this.galleryAdapter.setImages(list);
    }
}
