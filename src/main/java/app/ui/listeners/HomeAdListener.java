package app.ui.listeners;

import c.d.b.a.a.w.c_2;

import com.jalsanix.idrum.ui.HomeActivity;

/**
 * Holds the home activity for the c_2 callback; it declares no methods itself.
 */
public class HomeAdListener implements c_2 {


    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity){
        super();
        this.activity = activity;
    }
}
