/*
 * Holds a named group of ImageItem entries with a separate count field.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import java.util.List;

public class ImageBucket
{
  public int count = 0;
  public List<ImageItem> imageList;
  public String bucketName;
}
