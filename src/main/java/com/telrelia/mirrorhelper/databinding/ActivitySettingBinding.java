/*
 * Holds the settings screen's two tappable texts and forwards their clicks to a
 * SettingActivity.ClickProxy. The constructor maps both views by slot, tags the root and gives
 * each view a listener carrying its own id. The proxy is stored in mClick by setClick, or by
 * setVariable with id 1. _internalCallbackOnClick reads mClick on every click and turns the id
 * into toLogout or toOut. Because of this, the proxy can be set after construction, or swapped
 * later, without touching the listeners.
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
 * Binding for R.layout.activity_setting, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_setting_0.
 * Its entries call SettingActivity.ClickProxy.
 */
public class ActivitySettingBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_logout, 1);
        sViewsWithIds.put(R.id.tv_out, 2);
    }

    @NonNull
    public final android.widget.TextView tvLogout;
    @NonNull
    public final android.widget.TextView tvOut;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.setting.SettingActivity.ClickProxy mClick;

    public ActivitySettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 covers slots 0 to 2; slots 1 and 2 hold the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivitySettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLogout = (android.widget.TextView) bindings[1];
        this.tvOut = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Ids 1 and 2 match the cases below: tv_logout leads to toLogout and tv_out leads to
        // toOut. Changing an id here without changing its case breaks the route.
        this.tvLogout.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        this.tvOut.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2));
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
        // Only id 1 is known. A proxy of the wrong type throws ClassCastException on the cast, and
        // other ids return false.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.setting.SettingActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.setting.SettingActivity.ClickProxy Click) {
        this.mClick = Click;
        // Notifies registered property-change callbacks about property 1. Views are untouched,
        // since executeBindings is empty.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.setting.SettingActivity.ClickProxy getClick() {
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
        com.telrelia.mirrorhelper.ui.setting.SettingActivity.ClickProxy click = mClick;
        if (click == null) return;
        // Any sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1:
                click.toLogout();
                break;
            case 2:
                click.toOut();
                break;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
