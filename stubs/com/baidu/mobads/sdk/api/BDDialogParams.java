// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    private BDDialogParams() {
    }

    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
