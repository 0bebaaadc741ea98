// Stand-in for Umeng U-Verify's UMAuthUIControlClickListener: taps on the login page's own controls, by code.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
