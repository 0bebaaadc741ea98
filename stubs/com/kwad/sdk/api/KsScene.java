// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

/** Which slot a load is for, and how many ads it asks for. */
public class KsScene {
    final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder width(int width) {
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(Math.max(1, adNum));
        }
    }
}
