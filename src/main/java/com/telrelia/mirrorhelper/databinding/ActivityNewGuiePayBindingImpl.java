/*
 * Wires the pay screen's five tappable views to a click-event handler. The constructor resolves
 * the views, creates five listeners with source ids 1 to 5, and calls invalidateAll, and the first
 * executeBindings then attaches them. Each tap enters _internalCallbackOnClick with its id and
 * calls the matching method on whatever mClick holds at that moment, or does nothing if it is
 * null. setClick only records the handler and requests a rebind, which changes no views.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity;

public class ActivityNewGuiePayBindingImpl extends ActivityNewGuiePayBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are views without a binding tag that are found by id. Slots 1 to 5 are the
        // tagged clickable views, and slot 0 is the root.
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.topImage, 7);
        sViewsWithIds.put(R.id.goodsRecyclerView, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.wechatCheck, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivityNewGuiePayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root, the five clickable views and the five views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewGuiePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base parameter order: btnPay 3, goodsRecyclerView 8, ivClose 1,
        // nestedScrollView 6, privacyPolicy 4, termsOfService 5, topImage 7, tvTitle 9,
        // wechatCheck 10 and wechatLayout 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        );
        this.btnPay.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyPolicy.setTag(null);
        this.termsOfService.setTag(null);
        this.wechatLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit that attaches the listeners. The constructor's
                // call ensures this happens on the first pass.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1, the click handler, is accepted. Other ids return false, and a value
        // of another type fails the cast.
        boolean variableSet = true;
        // variable id 1: click
        if (1 == variableId) {
            setClick((NewGuidePayActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable NewGuidePayActivity.ClickEvent Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x2 mask in executeBindings, so the rebind this triggers
            // leaves the listeners untouched; taps read mClick directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is tracked, so no change notice ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a setClick that runs during
            // binding from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewGuidePayActivity.ClickEvent click = mClick;

        // Listeners are attached only on a full invalidation. Since they resolve mClick per tap,
        // one attachment serves every later handler.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPay.setOnClickListener(mCallback8);
            this.ivClose.setOnClickListener(mCallback6);
            this.privacyPolicy.setOnClickListener(mCallback9);
            this.termsOfService.setOnClickListener(mCallback10);
            this.wechatLayout.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is ivClose calling closePage, 2 is wechatLayout calling
        // checkWechat, 3 is btnPay calling goPay, 4 is privacyPolicy calling privacyPolicy, and 5
        // is termsOfService calling termsOfService.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity.ClickEvent click = mClick;

                boolean clickJavaLangObjectNull = false;



                // The null check and the call use the same local copy of mClick. With no handler
                // set, the tap is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.closePage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity.ClickEvent click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.checkWechat();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity.ClickEvent click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.goPay();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity.ClickEvent click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.privacyPolicy();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity.ClickEvent click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.termsOfService();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
