/*
 * Full-screen prompt telling the user that the privacy policy has changed. Back is swallowed, so
 * the user must pick a button. Agreeing stores the current time under "app_private_agree_time",
 * cancelling opens PrivateCloseDialogActivity, and both then finish this activity.
 */
package com.common.theone.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.R;
import com.common.theone.utils.data.SdkSpUtils;

/**
 * <pre>
 *     desc   : 隐私协议更新弹窗
 * </pre>
 */
public class PrivateUpdateDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_content, tv_submit, tv_cancel;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes every back key event, so back cannot close the prompt.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 点击事件监听
     *
     * @param v 被点击的View对象
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            SdkSpUtils.putLong("app_private_agree_time", System.currentTimeMillis());
        } else if (v.getId() == R.id.tv_cancel) {
            Intent intent = new Intent(PrivateUpdateDialogActivity.this, PrivateCloseDialogActivity.class);
            startActivity(intent);
        }
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theone_private_update_dialog);
        tv_content = findViewById(R.id.tv_content2);
        //隐私点击
        SpannableString spanableInfo = new SpannableString("您点击”同意“，即表示您已阅读并同意更新后的《隐私政策》条款。");
        // Index 22 is where 《 sits in the sentence. The end, 22 + 2 + 4 = 28, covers the two
        // brackets plus the four characters of 隐私政策, so these numbers must change if the sentence
        // changes.
        int index = 22;
        // An empty PrivateParams makes the span use ConfigUtils' privacy URL and the default link
        // color.
        spanableInfo.setSpan(new PrivateClickSpan(PrivateUpdateDialogActivity.this, "隐私政策", new PrivateParams()), index, index + 2 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanableInfo);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_submit = findViewById(R.id.tv_submit);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_submit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }
}
