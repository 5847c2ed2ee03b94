package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.AboutActivity;

public class AboutSecondClickListener implements View.OnClickListener{

    public final AboutActivity activity;

    public AboutSecondClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The second about button opens the privacy policy.
        AboutActivity.openPrivacyPolicy(this.activity);
    }
}
