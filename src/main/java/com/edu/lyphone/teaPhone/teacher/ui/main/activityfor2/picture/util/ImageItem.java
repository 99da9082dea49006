/*
 * Describes one media file by path, URL and id, and lazily builds and caches a type string, a full
 * bitmap and a preview bitmap. Each derived getter first takes name from the file name of
 * imagePath when name is unset, then resType from name via BaseUtility. It then branches on
 * whether resType contains "video" or "audio". Cached values are computed only while null, so
 * calling setName, setBitmap or setPreviewImg first overrides the derivation.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.edu.lyphone.college.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import utility.BaseUtility;
import utility.StorageUtil;

public class ImageItem
  implements Serializable
{
  public String imageId;
  private String url;
  public String thumbnailPath;
  public String imagePath;
  private String previewUrl;
  public boolean isSelected = false;
  private long space;
  private Bitmap previewImg;
  private String resType;
  private String name;
  private String previewPath;
  private Bitmap bitmap;
  private Object tag;
  
  public void setPreviewImg(Bitmap previewImg)
  {
    this.previewImg = previewImg;
  }
  
  public void setPreviewPath(String previewPath)
  {
    this.previewPath = previewPath;
  }
  
  public String getUrl()
  {
    return this.url;
  }
  
  public void setUrl(String url)
  {
    this.url = url;
  }
  
  public String getPreviewUrl()
  {
    return this.previewUrl;
  }
  
  public void setPreviewUrl(String previewUrl)
  {
    this.previewUrl = previewUrl;
  }
  
  public long getSpace()
  {
    return this.space;
  }
  
  public void setSpace(long space)
  {
    this.space = space;
  }
  
  /**
   * Unlike the bitmap getters, this stores an empty string when no name can be found, so the
   * lookup never repeats; a path such as /sdcard/a.mp4 passes a.mp4 to BaseUtility.
   */
  public String getResType()
  {
    if (this.resType == null)
    {
      if ((this.name == null) && (this.imagePath != null)) {
        this.name = new File(this.imagePath).getName();
      }
      if (this.name != null) {
        this.resType = BaseUtility.getMIMEType(this.name);
      } else {
        this.resType = "";
      }
    }
    return this.resType;
  }
  
  public Object getTag()
  {
    return this.tag;
  }
  
  public void setTag(Object tag)
  {
    this.tag = tag;
  }
  
  public String getImageId()
  {
    return this.imageId;
  }
  
  public void setImageId(String imageId)
  {
    this.imageId = imageId;
  }
  
  public String getThumbnailPath()
  {
    return this.thumbnailPath;
  }
  
  public void setThumbnailPath(String thumbnailPath)
  {
    this.thumbnailPath = thumbnailPath;
  }
  
  public String getImagePath()
  {
    return this.imagePath;
  }
  
  public void setImagePath(String imagePath)
  {
    this.imagePath = imagePath;
  }
  
  public boolean isSelected()
  {
    return this.isSelected;
  }
  
  public void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  /**
   * Returns the cached bitmap without decoding anything, so it stays null until getBitmap or
   * setBitmap has filled it.
   */
  public Bitmap getBitmapForVideo()
  {
    return this.bitmap;
  }
  
  /**
   * Videos get a MINI_KIND thumbnail (kind 1), and anything neither video nor audio goes through
   * Bimp.revitionImageSize. Audio, an unknown type or a failed read leaves bitmap null, so the
   * work is retried on the next call.
   */
  public Bitmap getBitmap()
  {
    if (this.bitmap == null)
    {
      try
      {
        if ((this.name == null) && (this.imagePath != null)) {
          this.name = new File(this.imagePath).getName();
        }
        if ((this.resType == null) && (this.name != null)) {
          this.resType = BaseUtility.getMIMEType(this.name);
        }
        if (this.resType != null) {
          if (this.resType.indexOf("video") != -1)
          {
            if (this.imagePath != null) {
              this.bitmap = ThumbnailUtils.createVideoThumbnail(this.imagePath, 1);
            }
          }
          else if (this.resType.indexOf("audio") == -1) {
            this.bitmap = Bimp.revitionImageSize(this.imagePath);
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return this.bitmap;
  }
  
  public void setBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
  }
  
  /**
   * An in-memory preview is written to a time-named .png file in StorageUtil's temp directory, and
   * the path is kept only if SystemUtil returned a path that exists; otherwise null comes back and
   * the save is retried next call.
   */
  public String getPreviewPath()
  {
    if ((this.previewImg != null) && (this.previewPath == null))
    {
      String tempPath = StorageUtil.getTempDir() + System.currentTimeMillis() + ".png";
      String path = SystemUtil.saveImage2File(this.previewImg, tempPath, -1, -1, 100);
      if (path != null && new File(path).exists()) {
        this.previewPath = path;
      }
    }
    return this.previewPath;
  }
  
  /**
   * A set previewPath wins and is decoded directly; otherwise videos get a MICRO_KIND thumbnail
   * (kind 3) and other non-audio files go through SystemUtil.getImage with 100 and 100.
   */
  public Bitmap getPreviewImg()
  {
    if (this.previewImg == null)
    {
      if (this.previewPath != null)
      {
        this.previewImg = BitmapFactory.decodeFile(this.previewPath);
      }
      else
      {
        if ((this.name == null) && (this.imagePath != null)) {
          this.name = new File(this.imagePath).getName();
        }
        if ((this.resType == null) && (this.name != null)) {
          this.resType = BaseUtility.getMIMEType(this.name);
        }
        if (this.resType != null)
        {
          if (this.resType.indexOf("video") != -1)
          {
            if (this.imagePath != null) {
              this.previewImg = ThumbnailUtils.createVideoThumbnail(this.imagePath, 3);
            }
          }
          else if (this.resType.indexOf("audio") == -1) {
            this.previewImg = SystemUtil.getImage(this.imagePath, 100, 100, true);
          }
        }
      }
    }
    return this.previewImg;
  }
}
