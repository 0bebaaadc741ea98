/*
 * Holds the login screen's protocol checkbox and three tappable texts, and routes their clicks to
 * a LoginActivity.ClickProxy. The constructor maps views by slot, tags the root, then attaches one
 * listener per tappable view, each with its own id. The proxy arrives through setClick, or through
 * setVariable with id 1, and is stored in mClick. _internalCallbackOnClick reads that field on
 * each click and turns the id into a proxy call, so the proxy can be set or replaced any time
 * after construction.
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
 * Binding for R.layout.activity_login, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_login_0.
 * Its entries call LoginActivity.ClickProxy.
 */
public class ActivityLoginBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_protocol, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.tv_privacy, 3);
        sViewsWithIds.put(R.id.tv_user_agreement, 4);
    }

    @NonNull
    public final android.widget.CheckBox cbProtocol;
    @NonNull
    public final android.widget.TextView btnLogin;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvUserAgreement;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.login.LoginActivity.ClickProxy mClick;

    public ActivityLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 5 covers slots 0 to 4; only slots 1 to 4 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cbProtocol = (android.widget.CheckBox) bindings[1];
        this.btnLogin = (android.widget.TextView) bindings[2];
        this.tvPrivacy = (android.widget.TextView) bindings[3];
        this.tvUserAgreement = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Listener ids 1, 2 and 3 match the switch cases in _internalCallbackOnClick: the login
        // text calls toLogin, the privacy text calls toPrivacy and the agreement text calls
        // toUserAgreement. The checkbox gets no listener here.
        this.btnLogin.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        this.tvPrivacy.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2));
        this.tvUserAgreement.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the click proxy, and a value of another type makes the cast throw
        // ClassCastException. Any other id returns false, which reports the variable as unknown to
        // this layout.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.login.LoginActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.login.LoginActivity.ClickProxy Click) {
        this.mClick = Click;
        // Notifies property-change callbacks registered on this binding that property 1 changed.
        // No view is updated, because executeBindings is empty.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.login.LoginActivity.ClickProxy getClick() {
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
        com.telrelia.mirrorhelper.ui.login.LoginActivity.ClickProxy click = mClick;
        if (click == null) return;
        // An id outside 1 to 3 matches no case, and the click is dropped.
        switch(sourceId) {
            case 1:
                click.toLogin();
                break;
            case 2:
                click.toPrivacy();
                break;
            case 3:
                click.toUserAgreement();
                break;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
