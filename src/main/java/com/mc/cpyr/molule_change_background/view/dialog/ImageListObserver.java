package com.mc.cpyr.molule_change_background.view.dialog;

import androidx.lifecycle.Observer;

import core.app.main.changebg.adapter.ImageAdapter;
import com.mc.cpyr.common.model.ImageItem;

import java.util.List;

public final class ImageListObserver<T> implements Observer<List<ImageItem>> {
    public final ImageAdapter $adapter;

    public ImageListObserver(ImageAdapter imageAdapter) {
        this.$adapter = imageAdapter;
    }

    @Override
    public final void onChanged(List<ImageItem> list) {
        this.$adapter.setImages(list);
    }
}
