/*
 * Binds the "mine" screen layout to a click handler. The constructor maps the inflated view tree
 * into a 16-slot array and passes the typed views to the FragmentMineBinding superclass. It then
 * creates nine OnClickListener callbacks, each carrying a source number from 1 to 9. invalidateAll
 * sets dirty bit 0x4 so that the first executeBindings pass attaches those callbacks to nine
 * views, while setClick only sets bit 0x2 and requests a rebind. A tap reaches
 * _internalCallbackOnClick with the callback's number, which reads the current mClick and calls
 * one ClickProxy method on it, so swapping the ClickProxy never requires reattaching listeners.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelia.mirrorhelper.R;

/**
 * Implementing the callback Listener interface lets every OnClickListener built in the constructor
 * route its tap back to _internalCallbackOnClick on this instance.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids of six views that get no listener, mapped to slots 10 to 15 of the bindings
     * array; slot 0 is the root and slots 1 to 9 are the views that receive click listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_head, 10);
        sViewsWithIds.put(R.id.tv_no_login, 11);
        sViewsWithIds.put(R.id.tv_user_name, 12);
        sViewsWithIds.put(R.id.iv_user_vip, 13);
        sViewsWithIds.put(R.id.iv_collect, 14);
        sViewsWithIds.put(R.id.tv_collect_title, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // listeners
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback41;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot used (15), so every mapped view has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.telrelia.mirrorhelper.widget.ShadowViewCard) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on every view that receives a listener and on the two held layouts;
        // setRootTag then records this binding on the root view.
        this.ivVipDesc.setTag(null);
        this.llFeedback.setTag(null);
        this.llOnlineAbout.setTag(null);
        this.llPrivacy.setTag(null);
        this.llPrivacyCenter.setTag(null);
        this.llProtocol.setTag(null);
        this.llSetting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rlIndexTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1);
        mCallback45 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 9);
        mCallback43 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 7);
        mCallback42 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 6);
        mCallback40 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 4);
        mCallback38 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 8);
        mCallback41 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 5);
        // Sets bit 0x4 and schedules the first binding pass, which attaches all nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.telrelia.mirrorhelper.ui.mine.MineViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telrelia.mirrorhelper.ui.mine.MineViewModel Vm) {
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;
        // Only the full-invalidation bit 0x4 attaches listeners, which happens after construction
        // or any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

                this.ivVipDesc.setOnClickListener(mCallback39);
                this.llFeedback.setOnClickListener(mCallback40);
                this.llOnlineAbout.setOnClickListener(mCallback41);
                this.llPrivacy.setOnClickListener(mCallback42);
                this.llPrivacyCenter.setOnClickListener(mCallback45);
                this.llProtocol.setOnClickListener(mCallback43);
                this.llSetting.setOnClickListener(mCallback44);
                this.mboundView2.setOnClickListener(mCallback38);
                this.rlIndexTop.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 3 is the vip callback (mCallback39, attached to ivVipDesc).
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toVip();
                }
                break;
            }
            // Source 1 is the login callback (mCallback37, attached to rlIndexTop).
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toLogin();
                }
                break;
            }
            // Source 9 is the privacy-center callback (mCallback45, attached to llPrivacyCenter).
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toPrivacyCenter();
                }
                break;
            }
            // Source 7 is the user-agreement callback (mCallback43, attached to llProtocol).
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toUserAgreement();
                }
                break;
            }
            // Source 6 is the privacy callback (mCallback42, attached to llPrivacy).
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toPrivacy();
                }
                break;
            }
            // Source 4 is the feedback callback (mCallback40, attached to llFeedback).
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toFeedback();
                }
                break;
            }
            // Source 2 is the collect callback (mCallback38, attached to the slot-2
            // RelativeLayout).
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toCollect();
                }
                break;
            }
            // Source 8 is the settings callback (mCallback44, attached to llSetting).
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toSetting();
                }
                break;
            }
            // Source 5 is the online-connect callback (mCallback41, attached to llOnlineAbout).
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.mine.MineFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onLineConnect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
