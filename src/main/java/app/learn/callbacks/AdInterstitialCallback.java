package app.learn.callbacks;

import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Ad listener that returns to the game flow through continueAfterAd from a(), c() and e(); the
 * other overrides do nothing.
 */
public class AdInterstitialCallback extends c.d.b.a.a.c_2 {
    private final LearnActivity activity;

    public AdInterstitialCallback(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        LearnActivity.continueAfterAd(this.activity);
        // Only a() also requests the next interstitial.
        this.activity.adHelper.loadInterstitial(activity.getApplicationContext());
    }

    @Override
    public void c(c.d.b.a.a.k errorCode) {
        LearnActivity.continueAfterAd(activity);
    }

    @Override
    public void f() {

    }

    @Override
    public void d() {

    }

    @Override
    public void g() {

    }

    @Override
    public void e() {
        LearnActivity.continueAfterAd(activity);
    }

    @Override
    public void m() {

    }
}
