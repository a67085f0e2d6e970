/*
 * Static screen with no logic: after the superclass setup, onCreate only inflates its layout, and
 * no input is read and nothing is sent.
 */
package com.telmenex.astricki5.stocktrading;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen that only shows the activity_contact_us layout.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
