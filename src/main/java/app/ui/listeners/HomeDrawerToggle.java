/*
 * Drawer toggle for the home screen built on the standard ActionBarDrawerToggle. It keeps a
 * reference to the home activity and leaves the open behaviour to the superclass.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeDrawerToggle extends ActionBarDrawerToggle {

    public final HomeActivity activity;

    public HomeDrawerToggle(HomeActivity activity, Activity host, DrawerLayout driverLayout,
                            Toolbar toolbar, int openDrawerContentDesRes, int closeDrawerContentDescRes){
        // Only host is given to the superclass; the separate activity argument is just stored, so
        // callers may pass the same object for both.
        super(host, driverLayout, toolbar, openDrawerContentDesRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {

        // The indicator moves to its open position and the close description is announced.
        super.onDrawerOpened(drawerView);
    }
}
