/*
 * Exposes the playback control screen's views and routes six image buttons to a
 * ControlActivity.ClickProxy. The constructor maps eight views into slots 1 to 8. It then attaches
 * listeners whose source ids run 1 to 6 in a different order from the view slots. On a tap,
 * _internalCallbackOnClick reads the current proxy and turns the id into setVolume or setProgress
 * with a direction flag, stop or play. The back arrow and the title get no listener here.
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
 * Binding for R.layout.activity_control, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_control_0.
 * The buttons call ControlActivity.ClickProxy.
 */
public class ActivityControlBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitleName, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.iv_volume_add, 4);
        sViewsWithIds.put(R.id.iv_volume_reduce, 5);
        sViewsWithIds.put(R.id.iv_forward, 6);
        sViewsWithIds.put(R.id.iv_rewind, 7);
        // Eight ids fill slots 1 to 8 and slot 0 stays free, hence the array length 9.
        sViewsWithIds.put(R.id.iv_stop, 8);
    }

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivVolumeAdd;
    @NonNull
    public final android.widget.ImageView ivVolumeReduce;
    @NonNull
    public final android.widget.ImageView ivForward;
    @NonNull
    public final android.widget.ImageView ivRewind;
    @NonNull
    public final android.widget.ImageView ivStop;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.control.ControlActivity.ClickProxy mClick;

    public ActivityControlBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the highest slot, 8, plus one, so adding a view means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.tvTitleName = (android.widget.TextView) bindings[2];
        this.ivPlay = (android.widget.ImageView) bindings[3];
        this.ivVolumeAdd = (android.widget.ImageView) bindings[4];
        this.ivVolumeReduce = (android.widget.ImageView) bindings[5];
        this.ivForward = (android.widget.ImageView) bindings[6];
        this.ivRewind = (android.widget.ImageView) bindings[7];
        this.ivStop = (android.widget.ImageView) bindings[8];
        setRootTag(root);
        // Source ids follow listener order, not view slots. ivVolumeAdd gets 1 though it sits in
        // slot 4, and ivPlay gets 6 though it sits in slot 3.
        this.ivVolumeAdd.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        this.ivVolumeReduce.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2));
        this.ivForward.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3));
        this.ivRewind.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 4));
        this.ivStop.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 5));
        this.ivPlay.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 6));
        // By this point every listener exists, but taps do nothing until setClick supplies a
        // proxy.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the click proxy, and any other id returns false.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.control.ControlActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.control.ControlActivity.ClickProxy Click) {
        this.mClick = Click;
        // Only observers of field 1 hear this, and no view is rebound.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.control.ControlActivity.ClickProxy getClick() {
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
        com.telrelia.mirrorhelper.ui.control.ControlActivity.ClickProxy click = mClick;
        if (click == null) return;
        // Each pair shares one method with a flag: ids 1 and 2 call setVolume with true then
        // false, and ids 3 and 4 call setProgress with true then false. A tap on ivRewind, source
        // id 4, therefore calls setProgress(false).
        switch(sourceId) {
            case 1:
                click.setVolume(true);
                break;
            case 2:
                click.setVolume(false);
                break;
            case 3:
                click.setProgress(true);
                break;
            case 4:
                click.setProgress(false);
                break;
            case 5:
                click.stop();
                break;
            // ivPlay's id 6 reaches play. Any id outside 1 to 6 matches no case and is ignored.
            case 6:
                click.play();
                break;
        }
    }

    @NonNull
    public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_control with the default component and returns this binding type.
        return ViewDataBinding.<ActivityControlBinding>inflateInternal(inflater, R.layout.activity_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityControlBinding bind(@NonNull View view) {
        // Casts the result for a view already inflated from activity_control.
        return (ActivityControlBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_control);
    }
}
