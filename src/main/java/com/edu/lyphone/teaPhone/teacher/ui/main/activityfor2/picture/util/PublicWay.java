/*
 * Holds mutable static counters set to 9, 4, 8 and 1, plus a shared list of Activity objects, all
 * initialised at class load.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay
{
  public static int num = 9;
  public static List<Activity> activityList;
  public static int note_num;
  public static int note_num2;
  public static int courseware_background_num;
  
  static
  {
    note_num = 4;
    note_num2 = 8;
    courseware_background_num = 1;
    activityList = new ArrayList();
  }
}
