/*
 * Shows the resume release screen by inflating its layout, with no further behavior.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvidex.o2o.R;

public class ReleaseResumeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_resume);
    }

}
