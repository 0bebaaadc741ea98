/*
 * Builds a name and ID-number form in code. Submitting with either field empty shows a toast and
 * stops; otherwise CertifyFactory.validate checks both values. A passing result re-runs
 * validateGame with the stored callback and the isDynamic flag from the launching intent, then
 * closes the form. A failed check or an error only shows a toast, so the form stays open for
 * another try.
 */
package com.ixmebex.validate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.theone.interfaces.common.model.ValidateBean;

/**
 * Real-name form: name and ID number go to CertifyFactory.validate; once the check passes, the
 * anti-addiction gate runs again with the callback of the last validateGame call.
 */
public class CertifyDialogActivity extends Activity {

    /**
     * Intent extra key that carries the isDynamic flag from newIntent to onCreate.
     */
    private static final String IS_DYNAMIC = "is_dynamic";

    public static Intent newIntent(Context context, boolean isDynamic) {
        Intent intent = new Intent(context, CertifyDialogActivity.class);
        intent.putExtra(IS_DYNAMIC, isDynamic);
        // Starting an activity from a non-activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the activity is started without newIntent.
        final boolean isDynamic = getIntent().getBooleanExtra(IS_DYNAMIC, false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("实名认证");
        final EditText nameView = new EditText(this);
        nameView.setHint("姓名");
        final EditText idCardView = new EditText(this);
        idCardView.setHint("身份证号");
        Button submit = new Button(this);
        submit.setText("提交");
        layout.addView(title);
        layout.addView(nameView);
        layout.addView(idCardView);
        layout.addView(submit);
        setContentView(layout);

        submit.setOnClickListener(v -> {
            String name = nameView.getText().toString().trim();
            // Both values are trimmed, so a field holding only spaces counts as empty.
            String idCard = idCardView.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                Toast.makeText(this, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            CertifyFactory.getInstance().validate(name, idCard, new CertifyListener() {
                @Override
                public void onSuccess(ValidateBean validate) {
                    if (validate.isCheckResult()) {
                        // validateGame runs before finish, with this activity as the context, so
                        // the next gate screen starts while the form is still alive. isDynamic is
                        // passed on unchanged.
                        CertifyFactory.getInstance().validateGame(CertifyDialogActivity.this,
                                CertifyFactory.getInstance().getCertifyCallBack(), isDynamic);
                        // The form closes only after a passing check. A failed check leaves it
                        // open with the entered text kept.
                        finish();
                    } else {
                        Toast.makeText(CertifyDialogActivity.this, "实名认证未通过", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // The message from the validate call is shown as it is, and the form stays
                    // open.
                    Toast.makeText(CertifyDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
