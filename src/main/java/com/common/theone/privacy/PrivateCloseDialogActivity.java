package com.common.theone.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.R;

/**
 * Shown when the user declines the updated privacy policy: without agreeing the app can't be
 * used. "Look again" reopens the policy-update prompt; "exit" closes the app's screens. Back is
 * blocked.
 */
public class PrivateCloseDialogActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_private_close_dialog);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            startActivity(new Intent(this, PrivateUpdateDialogActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_cancel) {
            finishAffinity();
        }
    }
}
