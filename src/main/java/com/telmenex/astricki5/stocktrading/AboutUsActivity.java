/*
 * Static screen: onCreate runs the superclass setup first, then inflates one fixed layout, and it
 * loads no data and keeps no state.
 */
package com.telmenex.astricki5.stocktrading;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen that only shows the activity_about_us layout.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
