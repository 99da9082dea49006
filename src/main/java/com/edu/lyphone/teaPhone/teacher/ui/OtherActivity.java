/*
 * Activity that only shows the logoff prompt layout.
 */
package com.edu.lyphone.teaPhone.teacher.ui;

import android.app.Activity;
import android.os.Bundle;
import com.edu.lyphone.R;

public class OtherActivity extends Activity{
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_logoff_prompt);
    }
}
