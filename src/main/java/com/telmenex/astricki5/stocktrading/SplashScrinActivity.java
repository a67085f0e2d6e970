/*
 * Shows the splash layout for three seconds, then opens LoginActivity and finishes, so back
 * navigation doesn't return here.
 */
package com.telmenex.astricki5.stocktrading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashScrinActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the login screen starts.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_scrin);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScrinActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
