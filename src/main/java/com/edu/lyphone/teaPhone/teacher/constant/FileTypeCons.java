/*
 * Groups file extensions by kind. Each value is one comma-separated, lower-case string without
 * dots, and 3gp is listed with the audio types rather than the video ones.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public interface FileTypeCons {
    //视频文件
    String MEDIA_FILE_LISTS = "mov,rm,dat,mpg,avi,flv,mp4,wmv,webm";
    //音频文件
    String AUDIO_FILE_LISTS = "wma,rmi,mid,midi,mp3,mp2,wav,m3u,m4a,au,snd,3gp";
    //文本文件
    String TXT_FILE_LIST = "txt";
    //word文件
    String WORD_FILE_LIST = "doc,docx";
    //ppt文件
    String PPT_FILE_LIST = "ppt,pptx";
    //excel文件
    String EXCEL_FILE_LIST = "xls,xlsx";
    //pdf文件
    String PDF_FILE_LISTS = "pdf";
    //flash文件
    String FLASH_FILE_LISTS = "swf";
    //可显示图片文件
    String IMAGE_FILE_LISTS = "jpg,jpeg,png,bmp,gif";
}
