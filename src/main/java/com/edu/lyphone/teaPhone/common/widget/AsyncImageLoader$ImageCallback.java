package com.edu.lyphone.teaPhone.common.widget;

import android.graphics.drawable.Drawable;

/***图像加载完毕后的回调接口*/
public interface AsyncImageLoader$ImageCallback {
    /**
     * Receives the loaded drawable together with the URL that was requested.
     */
    public void imageLoaded(Drawable imageDrawable, String imageUrl);
}
