// Stand-in for the ad SDK, which no package registry here serves: it serves no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * Unlike the SDK's builder, offers no settings.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
