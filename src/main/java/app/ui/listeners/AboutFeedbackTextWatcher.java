/*
 * Holds the about activity and implements TextWatcher's three hooks, which the platform calls
 * before, during and after every edit of the field it is attached to.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsanix.idrum.ui.AboutActivity;

/**
 * Watches the about screen's feedback text; all three callbacks are empty, like SettingsTextWatcher.
 */
public class AboutFeedbackTextWatcher implements TextWatcher {

    public final AboutActivity activity;

    public AboutFeedbackTextWatcher(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This receives the field's live Editable after each change; editing s here would fire the
     * attached watchers again.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
