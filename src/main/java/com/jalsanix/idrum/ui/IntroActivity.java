/*
 * Shows a loading frame and message, starts loading the player's grades, then after three seconds
 * hands control to IntroToHomeRunnable, which is given this activity.
 */
package com.jalsanix.idrum.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.IntroToHomeRunnable;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

/**
 * Splash screen showing a loading message before handing over after a short delay.
 */
public class IntroActivity extends AppCompatActivity {

    public FrameLayout loadingFrame;
    public TextView loadingText;
    public IntentHelper pageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        // Fullscreen is applied right after the layout is set.
        UiHelper.setFullscreen(IntroActivity.this.getWindow());
        this.pageHelper = new IntentHelper();
        loadingFrame = (FrameLayout) findViewById(R.id.page_loading_frameLayout);
        loadingFrame.setVisibility(View.VISIBLE);
        loadingText = (TextView) findViewById(R.id.page_loading_setting_up);
        loadingText.setText(getString(R.string.intro_intro_page));
        loadingText.setVisibility(View.VISIBLE);
        // loads the player's coins for the screens' toolbars while the splash shows
        new GradeManager().loadUserGrades(this, this, this, 1);

        // The 3000 ms delay gives the grade load and the loading message time to show before the
        // runnable takes over.
        new Handler().postDelayed(new IntroToHomeRunnable(this), 3000);
    }
}
