package com.edu.lyphone.teaPhone.common.widget;

import android.graphics.Bitmap;

/***图像加载完毕后的回调接口*/
public interface PFAsyncImageLoader$PFImageCallback {
    /**
     * Receives the decoded bitmap together with the URL that was requested.
     */
    public void imageLoaded(Bitmap bitmap, String imageUrl);
}
