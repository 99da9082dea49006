package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

/**
 * Callbacks raised by a VersionedGestureDetector implementation.
 */
public interface VersionedGestureDetector$OnGestureListener
{
    public void onDrag(float p1, float p2);
    
    public void onFling(float p1, float p2, float p3, float p4);
    
    public void onScale(float p1, float p2, float p3);
}
