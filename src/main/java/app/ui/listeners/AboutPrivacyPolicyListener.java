/*
 * Click handler that holds the about screen and hands each click to
 * AboutActivity.openPrivacyPolicy, ignoring the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.AboutActivity;

public class AboutPrivacyPolicyListener implements View.OnClickListener{

    public final AboutActivity activity;

    public AboutPrivacyPolicyListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The second about button opens the privacy policy.
        AboutActivity.openPrivacyPolicy(this.activity);
    }
}
