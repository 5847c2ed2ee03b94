package com.jalsanix.idrum.ui.user;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.R;

/**
 * Profile screen whose toolbar icons are tinted colorGreenCorrectBtn over a white status bar with
 * dark icons.
 */
public class ProfileActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
         toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // getNavigationIcon is non-null here because the icon was set on the line above. SRC_ATOP
        // keeps the icon's shape and replaces its colour.
        toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.colorGreenCorrectBtn), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // draw the status bar background in white
        Window window = getWindow();

        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // the status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(android.R.color.white));

        // make status bar icons dark supported only on android 6 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = findViewById(android.R.id.content);
            // OR-ing keeps the system UI flags that are already set.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_header,menu);
        h.tintMenuIcons(menu,getResources().getColor(R.color.colorGreenCorrectBtn));
        int color = getResources().getColor(R.color.colorGreenCorrectBtn);
        try {
            Drawable overflowIcon = toolbar.getOverflowIcon();
            // mutate keeps the tint off other users of the same drawable state.
            overflowIcon.mutate();
            overflowIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        } catch (Exception ex){
            // overflow icon could not be tinted, keep the default one
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
        } else
        // show the tapped menu option's title as a toast
        Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        // Every item, home included, still goes on to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
