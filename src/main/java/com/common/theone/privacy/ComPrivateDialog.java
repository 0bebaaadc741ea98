/*
 * Full-screen, non-cancellable consent dialog that shows a text containing two tappable bracketed
 * titles and reports the user's choice through OnClickListener. The text comes from
 * PreAdConfigs.getValue for "index_private_txt", given PrivateParams' indexTxt; a built-in
 * template filled with the app name is used when that comes back empty. Agreeing stores a
 * "hidePrivateDialog" flag in SdkSpUtils before notifying and dismissing. Cancelling goes either
 * straight to onCancel or, when PrivateParams asks for a second confirmation, through
 * SecondConfirmDialog, whose answers are forwarded the same way. show and dismissAllowingStateLoss
 * skip their work once the FragmentManager is destroyed or, on API 26 and up, has saved its state.
 */
package com.common.theone.privacy;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.common.theone.R;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.data.SdkSpUtils;

public class ComPrivateDialog extends DialogFragment {
    private static final String PRIVATE_PARAMS = "privateParams";
    private static final String PRIVACY_TITLE = "隐私政策";
    private static final String AGREEMENT_TITLE = "用户协议";
    private static final String PRIVACY_TITLE_LIFT = "《";
    private static final String PRIVACY_TITLE_LIFT_END = "》";
    private TextView cancelBtn;
    private TextView submitBtn;
    private TextView tv_content;
    private TextView tv_title;

    /**
     * Public, and also set through setOnClickListener; both buttons check it for null, and the
     * agree button does nothing while it is unset.
     */
    public OnClickListener onClickListener;

    private PrivateParams privateParams;
    /**
     * Captured in show and reused to host SecondConfirmDialog and to guard
     * dismissAllowingStateLoss; it stays null until show passes its checks.
     */
    private FragmentManager manager;


    /**
     * Must run after initView, because it uses the button views and privateParams that initView
     * assigns.
     */
    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The flag is stored only on agreement; no cancel path writes it.
                    SdkSpUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With secondConfirm set, the decision moves to SecondConfirmDialog, and this
                // dialog stays open until that dialog reports cancel or submit.
                if (privateParams.isSecondConfirm()) {
                    SecondConfirmDialog dialog = SecondConfirmDialog.newInstance(privateParams);
                    dialog.setOnClickListener(new SecondConfirmDialog.OnClickListener() {
                        @Override
                        public void onPrivate() {
                        }

                        @Override
                        public void onCancel() {
                            if (onClickListener != null) {
                                onClickListener.onCancel();
                                dismiss();
                            }
                        }

                        @Override
                        public void onSubmit() {
                            if (onClickListener != null) {
                                // Has the same effect as agreeing directly: the flag is stored,
                                // the listener notified and this dialog dismissed.
                                SdkSpUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                                onClickListener.onSubmit();
                                dismiss();
                            }
                        }
                    });
                    dialog.show(manager, "ConfirmDialog");
                } else {
                    if (onClickListener != null) {
                        onClickListener.onCancel();
                        dismiss();
                    }
                }
            }
        });

    }

    private void initView(View view) {

        // Relies on newInstance having put PrivateParams into the arguments Bundle under
        // PRIVATE_PARAMS.
        privateParams = (PrivateParams) getArguments().getSerializable(PRIVATE_PARAMS);

        cancelBtn = view.findViewById(R.id.tv_cancel);
        submitBtn = view.findViewById(R.id.tv_sure);
        tv_content = view.findViewById(R.id.tv_content);
        tv_title = view.findViewById(R.id.tv_title);

        String content = PreAdConfigs.getInstance().getValue("index_private_txt", privateParams.getIndexTxt());

        // The layout's own title stays unless PrivateParams supplies a non-empty one.
        if (!TextUtils.isEmpty(privateParams.getTitle())) {
            tv_title.setText(privateParams.getTitle());

        }

        // The template's %1s is filled with the app_name string resource.
        if (TextUtils.isEmpty(content)) {
            content = String.format("\u60a8\u70b9\u51fb\u201c\u540c\u610f\u201c\uff0c\u5373\u8868\u793a\u60a8\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u53ca\u300a\u9690\u79c1\u653f\u7b56\u300b\n\u6211\u4eec\u4f9d\u636e\u6700\u65b0\u7684\u6cd5\u5f8b\uff0c\u5411\u60a8\u8bf4\u660e%1s\u8f6f\u4ef6\u7684\u9690\u79c1\u653f\u7b56\uff0c\u7279\u5411\u60a8\u63a8\u9001\u672c\u63d0\u793a\u3002\u8bf7\u60a8\u9605\u8bfb\u5e76\u5145\u5206\u7406\u89e3\u76f8\u5173\u6761\u6b3e\u3002\n\u6211\u4eec\u627f\u8bfa\uff1a\n    \u4fdd\u6211\u4eec\u4f1a\u4e25\u683c\u6309\u7167\u300a\u7f51\u7edc\u5b89\u5168\u6cd5\u300b\u3001\u300a\u4fe1\u606f\u7f51\u7edc\u4f20\u64ad\u4fdd\u62a4\u6761\u4f8b\u300b\u7b49\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f;\n    \u5982\u679c\u672a\u7ecf\u60a8\u7684\u6388\u6743\uff0c\u6211\u4eec\u4e0d\u4f1a\u4f7f\u7528\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u7528\u4e8e\u60a8\u672a\u6388\u6743\u7684\u5176\u4ed6\u9014\u5f84\u6216\u76ee\u7684\u3002", getString(R.string.app_name));
        }

        // Zero means no custom colour; otherwise the button's background must be a
        // GradientDrawable for this cast to succeed.
        if (privateParams.getBtnColorRes() != 0) {
            ((GradientDrawable) submitBtn.getBackground()).setColor(getResources().getColor(privateParams.getBtnColorRes()));
        }

        String yType = PRIVACY_TITLE;
        String xType = AGREEMENT_TITLE;
        // The content must contain both bracketed titles for the span ranges below to be valid.
        int y = content.indexOf(PRIVACY_TITLE_LIFT + yType + PRIVACY_TITLE_LIFT_END);
        int x = content.indexOf(PRIVACY_TITLE_LIFT + xType + PRIVACY_TITLE_LIFT_END);
        SpannableString spannableString = new SpannableString(content);
        // span covers the title together with both brackets
        spannableString.setSpan(new PrivateClickSpan(getContext(), yType, privateParams), y, y + yType.length() + PRIVACY_TITLE_LIFT.length() + PRIVACY_TITLE_LIFT_END.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: if the bracketed agreement title starts at index 10, the span runs from 10 to
        // 10 + 4 + 1 + 1 = 16.
        spannableString.setSpan(new PrivateClickSpan(getContext(), xType, privateParams), x, x + xType.length() + PRIVACY_TITLE_LIFT.length() + PRIVACY_TITLE_LIFT_END.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod is what lets the PrivateClickSpans respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Build the dialog through this factory, since initView reads PrivateParams back from these
     * arguments.
     */
    public static ComPrivateDialog newInstance(PrivateParams privateParams) {
        ComPrivateDialog fragment = new ComPrivateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIVATE_PARAMS, privateParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without dismissing when the captured manager is destroyed or, on API 26 and up, has
     * saved its state; an exception during these checks is swallowed and the dismissal still
     * proceeds.
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (manager != null) {
                if (manager.isDestroyed()) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (manager.isStateSaved()) {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_theone_private, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the parent's full width and height each time the fragment
        // starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the layout's drawing visible, and with back
        // and outside taps disabled the two buttons are the only ways to close the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // Showing is skipped when the manager is destroyed or, on API 26 and up, has saved its
            // state, where a normal commit would throw IllegalStateException.
            if (manager.isDestroyed()) {
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (manager.isStateSaved()) {
                        return;
                    }
                }
            }
            // The manager is kept only once the checks pass.
            this.manager = manager;
            // Queues removal of this fragment before show adds it, so a repeated show on the same
            // instance starts from a removed state.
            manager.beginTransaction().remove(ComPrivateDialog.this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {

        }

    }

    /**
     * Receives the final choice: onSubmit after agreement, and onCancel after refusal, including a
     * refusal confirmed in SecondConfirmDialog.
     */
    public interface OnClickListener {
        void onSubmit();
        void onCancel();
    }

}
