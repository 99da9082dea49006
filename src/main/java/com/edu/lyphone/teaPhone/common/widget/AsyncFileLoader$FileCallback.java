package com.edu.lyphone.teaPhone.common.widget;

import java.io.File;

/***文件下载完毕后的回调接口*/
public interface AsyncFileLoader$FileCallback {
    /**
     * Called with the downloaded file and the URL it came from.
     */
    public void fileLoaded(File file, String url);
}
