package com.ixmebex.validate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The play-time notice for a minor: with time left, a notice that play time is limited; without,
 * a notice that today's play time is used up.
 */
public class TimeOverDialogActivity extends Activity {

    private static final String HAS_TIME = "has_time";

    public static Intent newIntent(Context context, boolean hasTime) {
        Intent intent = new Intent(context, TimeOverDialogActivity.class);
        intent.putExtra(HAS_TIME, hasTime);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CantPlayDialogActivity.showNotice(this, getIntent().getBooleanExtra(HAS_TIME, false)
                ? "您为未成年人账号，已纳入防沉迷系统，游戏时长受到限制"
                : "您今日的游戏时长已用完，请合理安排游戏时间");
    }
}
