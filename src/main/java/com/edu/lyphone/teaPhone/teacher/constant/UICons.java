/*
 * Screen density codes, numbered 0 to 3 from XHDPI down to LDPI.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public interface UICons {
    int XHDPI = 0x0000;
    int HDPI = 0x0001;
    int MDPI = 0x0002;
    int LDPI = 0x0003;
}
