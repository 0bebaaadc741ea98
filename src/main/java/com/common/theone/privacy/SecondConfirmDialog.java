/*
 * Shows a full-screen confirmation dialog for the privacy prompt that the user cannot cancel,
 * configured by a PrivateParams passed through the fragment arguments. It must be created through
 * newInstance, because initView reads those arguments when the view is created. initView then
 * wires three exits: the confirm button, the cancel button and a clickable link inside the content
 * text. Each exit reports to the caller's OnClickListener, and none of them does anything if no
 * listener is set. The overridden show and dismissAllowingStateLoss skip their transaction when
 * the FragmentManager is destroyed or has already saved its state.
 */
package com.common.theone.privacy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.theone.R;
import com.common.theone.utils.ConfigUtils;

/**
 * 二次确认框
 */
public class SecondConfirmDialog extends DialogFragment {

    private static final String PRIVATE_PARAMS = "privateParams";
    /**
     * Set only by show. It stays null if the dialog was shown another way, and then
     * dismissAllowingStateLoss skips its checks.
     */
    private FragmentManager manager;
    private PrivateParams privateParams;
    private TextView submitBtn;
    private TextView cancelBtn;
    private TextView tv_content;
    private TextView tv_title;
    /**
     * Receives the three outcomes. It is public and can also be set through setOnClickListener.
     */
    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onSubmit();

        void onPrivate();

        void onCancel();
    }

    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog only after onSubmit runs, and only when a listener
                // exists; without a listener the tap does nothing.
                if (onClickListener != null) {
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // With custom browsing the caller handles cancel itself. Otherwise the dialog
                    // opens the built-in browse screen on the configured URL, and onCancel is not
                    // called.
                    if (privateParams.isCustomBrowse()) {
                        onClickListener.onCancel();
                    } else {
                        PrivacyBrowseActivity.startActivity(requireContext(), ConfigUtils.getBrowseUrl());
                    }
                    dismiss();
                }
            }
        });
    }

    private void initView(View view) {
        // Null arguments would fail here, so the dialog has to come from newInstance.
        privateParams = (PrivateParams) getArguments().getSerializable(PRIVATE_PARAMS);

        cancelBtn = view.findViewById(R.id.tv_cancel);
        submitBtn = view.findViewById(R.id.tv_sure);
        tv_content = view.findViewById(R.id.tv_content);
        tv_title = view.findViewById(R.id.tv_title);

        // A resource id of 0 means no custom colour. Otherwise the button background must be a
        // GradientDrawable for the cast to work, and its fill is recoloured.
        if (privateParams.getBtnColorRes() != 0) {
            GradientDrawable drawable = (GradientDrawable) submitBtn.getBackground();
            drawable.setColor(getResources().getColor(privateParams.getBtnColorRes()));
        }

        String content = getString(R.string.sdk_second_private_tip);
        // The span covers exactly the ten characters of this title, from first to first + 10.
        final int first = content.indexOf("《个人信息保护指引》");
        SpannableString spanBlue_2 = new SpannableString(content);
        spanBlue_2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    // The dialog is dismissed before onPrivate runs, the reverse of the confirm
                    // button's order.
                    dismiss();
                    onClickListener.onPrivate();
                }
            }

            @SuppressLint("ResourceType")
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //是否需要下划线
                // Falls back to the library's own link colour when no text colour resource is
                // given.
                int colorId = privateParams.getTextColorRes() != 0 ? privateParams.getTextColorRes() : R.color.theone_index_private_txt;
                ds.setColor(getResources().getColor(colorId));
            }
        }, first, first + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spanBlue_2);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public static SecondConfirmDialog newInstance(PrivateParams param1) {
        SecondConfirmDialog fragment = new SecondConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(PRIVATE_PARAMS, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Dismissal is skipped on a destroyed manager, or on Android O and above once the
            // manager's state is saved. The checks are wrapped so that a failure inside them still
            // falls through to the normal dismiss.
            if (manager != null && manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null && manager.isStateSaved()) {
                return;
            }
        } catch (Exception e) {

        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_second_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing the window to match its parent in onStart, after the dialog window exists, lets
        // the layout fill the screen over the transparent window background set in onViewCreated.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and taps outside do not close the dialog, so only the buttons and the link
        // can.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        initView(v);
        initEvent();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isStateSaved()) {
                return;
            }
            this.manager = manager;
            FragmentTransaction transaction = manager.beginTransaction();
            // Removing this fragment first avoids adding it twice when show is called again on the
            // same instance. Any exception in this block is swallowed, and the dialog is then
            // simply not shown.
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }
}
