/*
 * Keeps the four bottom tab labels of a screen in step with a view model's selected position, and
 * forwards tab taps to a click proxy. The setters and the LiveData change notice OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock. When position, vm or a full invalidation is pending, it restyles each label's top drawable
 * and text colour. The four click listeners are attached once after invalidateAll and route
 * through _internalCallbackOnClick, which reads mClick at tap time, so swapping the proxy needs no
 * listener rebind.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.telrelia.mirrorhelper.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array: the container
     * at 5 and the tab layout at 6. Slot 0 is the root, and slots 1 to 4 are the tagged labels.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 5);
        sViewsWithIds.put(R.id.layout_tab, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener carries a source id equal to the number in its name, and
     * _internalCallbackOnClick uses that id to pick the tab: source id n switches to fragment n
     * minus one.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root into a 7-slot array (root, four labels, container, tab layout) before
     * the private constructor casts each slot to its view type.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves one observable slot, which executeBindings uses at index 0
     * for the position LiveData.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannel.setTag(null);
        this.tvIndex.setTag(null);
        this.tvMine.setTag(null);
        this.tvNotes.setTag(null);
        // Links this binding to its root view so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3);
        // Sets flag 0x8 so the first executeBindings both styles the tabs and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than OR-ing is enough, because 0x8 alone passes both
                // the 0xb styling mask and the 0x8 listener mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including the all-ones value the field starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is the view model and id 1 the click proxy. Any other id returns false so the
     * caller knows it was not handled, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: vm
        if (2 == variableId) {
            setVm((com.telrelia.mirrorhelper.ui.main.MainViewModel) variable);
        }
        // variable id 1: click
        else if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telrelia.mirrorhelper.ui.main.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xb mask, so a new view model makes the next pass re-read
            // its position and restyle every tab.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 lies outside both masks used in executeBindings, so the rebind this triggers
            // restyles nothing; taps pick up the new proxy through mClick directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only local field 0, the position LiveData, is observed. Returning true from
     * onChangeVmPosition makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData value as a whole changed, and flag 0x1 then forces the styling
     * block to run again. Any other field id is ignored and returns false.
     */
    private boolean onChangeVmPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPosition, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing mDirtyFlags under the lock means a setter that runs
            // during binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelia.mirrorhelper.ui.main.MainViewModel vm = mVm;
        com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click = mClick;
        java.lang.Integer vmPositionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPosition = null;
        int vmPositionInt = 0;
        boolean vmPositionInt0 = false;
        boolean vmPositionInt1 = false;
        boolean vmPositionInt2 = false;
        boolean vmPositionInt3 = false;
        android.graphics.drawable.Drawable tvIndexDrawableTop = null;
        android.graphics.drawable.Drawable tvChannelDrawableTop = null;
        android.graphics.drawable.Drawable tvNotesDrawableTop = null;
        android.graphics.drawable.Drawable tvMineDrawableTop = null;
        int tvIndexTextColor = 0;
        int tvChannelTextColor = 0;
        int tvNotesTextColor = 0;
        int tvMineTextColor = 0;

        // Mask 0xb is position (0x1), vm (0x2) or full invalidation (0x8); a click change (0x4)
        // alone skips this block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.getPosition()
                    vmPosition = vm.getPosition();
                }
                // Registering even a null vmPosition in slot 0 drops the observer on any earlier
                // LiveData, so a replaced view model's position stops driving the tabs.
                updateLiveDataRegistration(0, vmPosition);

                // A null vm, a null LiveData or a null value all leave vmPositionGetValue null,
                // which safeUnbox turns into 0, so the first tab then shows as selected.
                if (vmPosition != null) {
                    // read vm.getPosition().getValue()
                    vmPositionGetValue = vmPosition.getValue();
                }

                // tab positions: 0 index, 1 channel, 2 notes, 3 mine
                vmPositionInt = androidx.databinding.ViewDataBinding.safeUnbox(vmPositionGetValue);
                // At most one of the four booleans is true. For example, position 2 makes only
                // vmPositionInt2 true, giving tvNotes the select colour and ic_notes_select while
                // the other three labels get their unselect pair. A value outside 0 to 3, such as
                // 5, leaves every tab unselected.
                vmPositionInt3 = vmPositionInt == 3;
                vmPositionInt2 = vmPositionInt == 2;
                vmPositionInt1 = vmPositionInt == 1;
                vmPositionInt0 = vmPositionInt == 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (vmPositionInt3) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (vmPositionInt2) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (vmPositionInt1) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (vmPositionInt0) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read vm.getPosition().getValue() == 3 ? @color/selectColor : @color/unSelectColor
                tvMineTextColor = ((vmPositionInt3) ? (getColorFromResource(tvMine, R.color.selectColor)) : (getColorFromResource(tvMine, R.color.unSelectColor)));
                // read vm.getPosition().getValue() == 3 ? @drawable/ic_mine_select : @drawable/ic_mine_unselect
                tvMineDrawableTop = ((vmPositionInt3) ? (AppCompatResources.getDrawable(tvMine.getContext(), R.drawable.ic_mine_select)) : (AppCompatResources.getDrawable(tvMine.getContext(), R.drawable.ic_mine_unselect)));
                // read vm.getPosition().getValue() == 2 ? @color/selectColor : @color/unSelectColor
                tvNotesTextColor = ((vmPositionInt2) ? (getColorFromResource(tvNotes, R.color.selectColor)) : (getColorFromResource(tvNotes, R.color.unSelectColor)));
                // read vm.getPosition().getValue() == 2 ? @drawable/ic_notes_select : @drawable/ic_notes_unselect
                tvNotesDrawableTop = ((vmPositionInt2) ? (AppCompatResources.getDrawable(tvNotes.getContext(), R.drawable.ic_notes_select)) : (AppCompatResources.getDrawable(tvNotes.getContext(), R.drawable.ic_notes_unselect)));
                // read vm.getPosition().getValue() == 1 ? @color/selectColor : @color/unSelectColor
                tvChannelTextColor = ((vmPositionInt1) ? (getColorFromResource(tvChannel, R.color.selectColor)) : (getColorFromResource(tvChannel, R.color.unSelectColor)));
                // read vm.getPosition().getValue() == 1 ? @drawable/ic_channel_select : @drawable/ic_channel_unselect
                tvChannelDrawableTop = ((vmPositionInt1) ? (AppCompatResources.getDrawable(tvChannel.getContext(), R.drawable.ic_channel_select)) : (AppCompatResources.getDrawable(tvChannel.getContext(), R.drawable.ic_channel_unselect)));
                // read vm.getPosition().getValue() == 0 ? @drawable/ic_index_select : @drawable/ic_index_unselect
                tvIndexDrawableTop = ((vmPositionInt0) ? (AppCompatResources.getDrawable(tvIndex.getContext(), R.drawable.ic_index_select)) : (AppCompatResources.getDrawable(tvIndex.getContext(), R.drawable.ic_index_unselect)));
                // read vm.getPosition().getValue() == 0 ? @color/selectColor : @color/unSelectColor
                tvIndexTextColor = ((vmPositionInt0) ? (getColorFromResource(tvIndex, R.color.selectColor)) : (getColorFromResource(tvIndex, R.color.unSelectColor)));
        }

        // Writing uses the same 0xb mask as computing, so the drawables and colours are applied
        // only in the pass that just produced them, never as their zero defaults.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvChannel, tvChannelDrawableTop);
            this.tvChannel.setTextColor(tvChannelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvIndex, tvIndexDrawableTop);
            this.tvIndex.setTextColor(tvIndexTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvMine, tvMineDrawableTop);
            this.tvMine.setTextColor(tvMineTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvNotes, tvNotesDrawableTop);
            this.tvNotes.setTextColor(tvNotesTextColor);
        }
        // Listeners are set only on a full invalidation, which the constructor triggers. Because
        // they read mClick when tapped, they never need to be set again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvChannel.setOnClickListener(mCallback2);
            this.tvIndex.setOnClickListener(mCallback1);
            this.tvMine.setOnClickListener(mCallback4);
            this.tvNotes.setOnClickListener(mCallback3);
        }
    }

    /**
     * Source ids map to labels as 1 tvIndex, 2 tvChannel, 3 tvNotes and 4 tvMine, and each calls
     * switchFragment with its id minus one.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click = mClick;

                boolean clickJavaLangObjectNull = false;



                // The null check and the call use the same local copy of mClick, so a concurrent
                // setClick cannot swap it in between. With no proxy set, the tap does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFragment(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFragment(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFragment(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click = mClick;

                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFragment(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getPosition()
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.getPosition().getValue() != 1
        flag 5 (0x20L): vm.getPosition().getValue() == 1
        flag 6 (0x40L): vm.getPosition().getValue() != 3
        flag 7 (0x80L): vm.getPosition().getValue() == 3
        flag 8 (0x100L): vm.getPosition().getValue() != 3
        flag 9 (0x200L): vm.getPosition().getValue() == 3
        flag 10 (0x400L): vm.getPosition().getValue() != 2
        flag 11 (0x800L): vm.getPosition().getValue() == 2
        flag 12 (0x1000L): vm.getPosition().getValue() != 1
        flag 13 (0x2000L): vm.getPosition().getValue() == 1
        flag 14 (0x4000L): vm.getPosition().getValue() != 0
        flag 15 (0x8000L): vm.getPosition().getValue() == 0
        flag 16 (0x10000L): vm.getPosition().getValue() != 0
        flag 17 (0x20000L): vm.getPosition().getValue() == 0
        flag 18 (0x40000L): vm.getPosition().getValue() != 2
        flag 19 (0x80000L): vm.getPosition().getValue() == 2
    flag mapping end*/
}
