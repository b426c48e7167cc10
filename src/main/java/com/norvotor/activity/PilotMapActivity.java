/*
 * Shows the pilot map layout and does nothing more than inflate activity_pilot_map on creation.
 */
package com.norvotor.activity;

import android.os.Bundle;

import com.norvotor.R;
import com.norvotor.framwork.BaseActivity;

public class PilotMapActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot_map);
    }
}
