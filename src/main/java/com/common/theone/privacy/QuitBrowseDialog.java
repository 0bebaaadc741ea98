/*
 * Full-screen dialog fragment that asks the user to confirm leaving browse mode. newInstance
 * stores a PrivateParams in the arguments. onViewCreated makes the window transparent and
 * non-cancelable, then initView tints the confirm button and turns the two titles in the tip text
 * into PrivateClickSpan links, and initEvent wires the buttons to the OnClickListener. show and
 * dismissAllowingStateLoss do nothing when the FragmentManager is destroyed or has saved its
 * state.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.common.theone.R;

/**
 * <pre>
 *     desc   : 退出浏览模式确认弹窗
 * </pre>
 */
public class QuitBrowseDialog extends DialogFragment {

    private static final String PRIVATE_PARAMS = "privateParams";

    private TextView cancelBtn, submitBtn, tv_content, tv_title;

    /**
     * With no listener set, the buttons neither call back nor dismiss.
     */
    public OnClickListener onClickListener;
    /**
     * Kept by show so that dismissAllowingStateLoss checks the same manager; it stays null until
     * show gets past its checks.
     */
    private FragmentManager manager;


    private PrivateParams privateParams;

    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                    dismiss();
                }
            }
        });
    }

    private void initView(View contentView) {
        privateParams = (PrivateParams)getArguments().getSerializable(PRIVATE_PARAMS);
        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        submitBtn = contentView.findViewById(R.id.tv_sure);
        tv_content = contentView.findViewById(R.id.tv_content);

        String privacyText = getString(R.string.sdk_quit_browse_tip);
        // The button is recolored only for a non-zero resource. The background is cast to
        // GradientDrawable, so the layout must give tv_sure a shape background.
        if (privateParams.getBtnColorRes() != 0) {
            GradientDrawable btnDra = (GradientDrawable)submitBtn.getBackground();
            btnDra.setColor(getResources().getColor(privateParams.getBtnColorRes()));
        }
        String privacy = "《隐私政策》";
        // Both bracketed titles must occur in sdk_quit_browse_tip; a missing one gives indexOf -1,
        // and setSpan throws for that range.
        int indexOfUser = privacyText.indexOf(privacy);
        String Usage = "《用户协议》";
        int indexOfTime = privacyText.indexOf(Usage);

        SpannableString spanableInfo = new SpannableString(privacyText);
        spanableInfo.setSpan(new PrivateClickSpan(getContext(), "隐私政策", privateParams), indexOfUser, indexOfUser + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new PrivateClickSpan(getContext(), "用户协议", privateParams), indexOfTime, indexOfTime + Usage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spanableInfo);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static QuitBrowseDialog newInstance(PrivateParams params) {
        QuitBrowseDialog cpaAppDialog = new QuitBrowseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIVATE_PARAMS, params);
        cpaAppDialog.setArguments(bundle);
        return cpaAppDialog;
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (manager != null) {
                // Same guard as show, applied to the stored manager. When show never stored one,
                // the dismiss goes ahead, and any exception from the checks is ignored.
                if (manager.isDestroyed()) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (manager.isStateSaved()) return;
                }
            }
        } catch (Exception ex) {
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_browse_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists; MATCH_PARENT both ways makes the
        // transparent dialog cover the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with no cancel on outside touch, this leaves the two buttons as the only way
        // out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // initView must run first, because initEvent uses the buttons it finds.
        initView(view);
        initEvent();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If the manager is destroyed, or on API 26 and up has saved its state, the call
            // returns without showing and without storing the manager.
            if (manager.isDestroyed()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager.isStateSaved()) return;
            }
            this.manager = manager;
            // A removal of this fragment is committed before super.show adds it under tag. Any
            // exception in these steps is swallowed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception ex) {
        }
    }

    public interface OnClickListener {
        void onCancel();

        void onSubmit();
    }
}
