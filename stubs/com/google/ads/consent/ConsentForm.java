// Stand-in for the Google consent SDK form: it answers as a device with no network does.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

/** load() always reports onConsentFormError (the form page cannot be fetched); show() does nothing. */
public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    public void load() {
        if (listener != null) {
            listener.onConsentFormError("No network: the consent form could not be loaded.");
        }
    }

    public void show() {
    }

    public static class Builder {

        private ConsentFormListener listener;

        /**
         * The context and the privacy-policy URL are dropped, and the ads options below change
         * nothing.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
