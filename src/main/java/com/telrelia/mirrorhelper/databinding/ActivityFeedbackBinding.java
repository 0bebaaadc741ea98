/*
 * Exposes the feedback form's two text inputs and submit button, and holds two variables: a
 * FeedbackViewModel in mVm and a ClickProxy in mClick. The constructor maps the views into slots 1
 * to 3 and gives the submit button a listener with source id 1. setVariable takes id 2 for the
 * view model and id 1 for the proxy. A tap on submit calls submit on whatever proxy is set at that
 * moment. No expression reads mVm, so the inputs are not filled from it.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

/**
 * Binding for R.layout.activity_feedback, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_feedback_0.
 * Submit calls FeedbackActivity.ClickProxy.submit().
 */
public class ActivityFeedbackBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_feedback, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        // Three ids sit in slots 1 to 3, so mapBindings needs an array of length 4.
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    @NonNull
    public final android.widget.EditText etFeedback;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.TextView btnSubmit;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.feedback.FeedbackViewModel mVm;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity.ClickProxy mClick;

    public ActivityFeedbackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etFeedback = (android.widget.EditText) bindings[1];
        this.etPhone = (android.widget.EditText) bindings[2];
        this.btnSubmit = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Source id 1 here is a listener id, separate from the variable id 1 used by setVariable.
        this.btnSubmit.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are checked in the order 2 then 1. Each match casts the value, so an object of the
        // wrong type throws ClassCastException.
        if (2 == variableId) {
            setVm((com.telrelia.mirrorhelper.ui.feedback.FeedbackViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable com.telrelia.mirrorhelper.ui.feedback.FeedbackViewModel Vm) {
        this.mVm = Vm;
        // Notifies observers of field 2. The input fields keep their text, because nothing binds
        // to the view model.
        notifyPropertyChanged(2);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.feedback.FeedbackViewModel getVm() {
        return mVm;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity.ClickProxy Click) {
        this.mClick = Click;
        // Notifies field 1, and the next tap reads the new proxy.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity.ClickProxy getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    // Listeners read mClick at click time; nothing happens while it is unset.
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity.ClickProxy click = mClick;
        if (click == null) return;
        switch(sourceId) {
            // Only source id 1, the submit button, is handled, and the click passes no view or
            // text to submit.
            case 1:
                click.submit();
                break;
        }
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_feedback with the default component.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
    }
}
