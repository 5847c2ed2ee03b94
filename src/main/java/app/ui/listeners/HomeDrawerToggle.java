package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.c_2;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeDrawerToggle extends c_2 {

    public final HomeActivity activity;

    public HomeDrawerToggle(HomeActivity activity, Activity host, DrawerLayout driverLayout,
                            Toolbar toolbar, int openDrawerContentDesRes, int closeDrawerContentDescRes){
        // The host activity and the home activity are separate parameters. The toolbar and both
        // description resources go straight to the superclass.
        super(host, driverLayout, toolbar, openDrawerContentDesRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void c(View drawerView) {

        // e gets 1F first; a.d with g runs only when the e flag is set.
        this.e(1F);

        if(this.e){
            this.a.d(this.g);
        }
    }
}
