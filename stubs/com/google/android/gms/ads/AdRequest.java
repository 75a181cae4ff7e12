/*
 * Stand-in for Google's mobile ads request (not served here). It carries nothing: the ad
 * stand-ins never fill.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The id is ignored here, while the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
