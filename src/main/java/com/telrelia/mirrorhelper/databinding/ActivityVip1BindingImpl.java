/*
 * Wires three clickable views of a VIP purchase screen to a Vip1Activity.ClickProxy handler, which
 * arrives through setClick or setVariable. The constructor takes the views found by mapBindings
 * and clears the tags on the bound views. It then builds one OnClickListener wrapper per clickable
 * view, each with its own source id, and calls invalidateAll so a first binding pass runs. That
 * pass, marked by flag 0x2, attaches the wrappers. Each later click reaches
 * _internalCallbackOnClick, which reads the current mClick and calls toFirst, toPay or toVipUrl by
 * source id. Every method that reads or changes mDirtyFlags holds the instance lock.
 */
package com.telrelia.mirrorhelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.generated.callback.OnClickListener;

public class ActivityVip1BindingImpl extends ActivityVip1Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: rl_header lands in bindings[4] and
        // cb_protocol in bindings[24]. Slots 0 to 3 are not looked up here, and the constructor
        // casts slot 0 to the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 4);
        sViewsWithIds.put(R.id.layoutBack, 5);
        sViewsWithIds.put(R.id.nsvInfo, 6);
        sViewsWithIds.put(R.id.ivTitle, 7);
        sViewsWithIds.put(R.id.ivEquity, 8);
        sViewsWithIds.put(R.id.tv_item_title, 9);
        sViewsWithIds.put(R.id.tv_item_cost_price, 10);
        sViewsWithIds.put(R.id.tv_item_tips, 11);
        sViewsWithIds.put(R.id.tv_item_price, 12);
        sViewsWithIds.put(R.id.rv_pay_goods, 13);
        sViewsWithIds.put(R.id.rl_pay_way, 14);
        sViewsWithIds.put(R.id.tvProblemTitle, 15);
        sViewsWithIds.put(R.id.tvDesc1, 16);
        sViewsWithIds.put(R.id.tvDesc2, 17);
        sViewsWithIds.put(R.id.tvDesc3, 18);
        sViewsWithIds.put(R.id.base_banner, 19);
        sViewsWithIds.put(R.id.tv_price_title, 20);
        sViewsWithIds.put(R.id.tv_price, 21);
        sViewsWithIds.put(R.id.tv_cost_price, 22);
        sViewsWithIds.put(R.id.tv_btn_pay_desc, 23);
        sViewsWithIds.put(R.id.cb_protocol, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivityVip1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot used, 24, so every index in sViewsWithIds and in
        // the casts below fits the array. A view placed at a higher slot would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityVip1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // These three views and the root are the views whose tags are cleared. The three views are
        // also the ones that receive listeners in executeBindings.
        this.btnVipBuy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlItem.setTag(null);
        this.tvVip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        mCallback28 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 1);
        // Runs after all three listener fields are assigned, so no binding pass can read an unset
        // wrapper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setClick is dropped; nothing is
                // lost because executeBindings tests only 0x2. This also replaces the all-ones
                // start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and true again after each
            // setClick or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click handler, and any other id returns false and stores nothing. A
        // value that is not a Vip1Activity.ClickProxy makes the cast throw ClassCastException.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only flag 0x1, which executeBindings does not test, so listeners are not
            // reattached. The new handler still takes effect, because the wrappers lead to code
            // that reads mClick at click time.
            mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock means a setClick that arrives during the pass
            // sets its flag again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy click = mClick;
        // After construction the flags are 0x2, so the first pass attaches all three listeners. A
        // pass caused only by setClick sees 0x1 and changes no views.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnVipBuy.setOnClickListener(mCallback27);
            this.rlItem.setOnClickListener(mCallback26);
            this.tvVip.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull2 = false;



        // Each case checks the handler for null, so clicks before setClick are ignored. An id
        // other than 1, 2 or 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toFirst();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {


                    click.toPay();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull2 = (click) != (null);
                if (clickJavaLangObjectNull2) {


                    click.toVipUrl();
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
