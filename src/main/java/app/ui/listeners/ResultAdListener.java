package app.ui.listeners;

import c.d.b.a.a.c_2;
import c.d.b.a.a.k;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ResultActivity;

public class ResultAdListener extends c_2 {
    public final ResultActivity activity;

    public ResultAdListener(ResultActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // Nullify the page to go to
        PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "pageToGoToAfterGame", "");
        this.activity.leaderboardHelper.continueAfterAd(this.activity.getApplicationContext());
    }

    @Override
    public void c(k error) {
        // On error the flow continues the same way, but the stored page is left unchanged.
        this.activity.leaderboardHelper.continueAfterAd(this.activity.getApplicationContext());
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // Only e forwards to the activity; d, f, g and m do nothing.
        this.activity.handleAdEvent();
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void m() {
    }
}
