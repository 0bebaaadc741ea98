/*
 * Wraps the video playback layout and exposes its header bar, back, cast and collect images, title
 * text and GSY video player. The public constructor maps six ids to slots 1 to 6. The private
 * constructor casts each slot into its field, tags the root and requests a rebind. No variables or
 * observed fields exist, so the binding hooks decline or do nothing, and the activity works on the
 * views directly.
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
 * Binding for R.layout.activity_video_play, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_video_play_0.
 */
public class ActivityVideoPlayBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header container and the views inside it each get their own slot. The order of the
        // puts does not matter, only that each slot number matches the index the constructor
        // reads.
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitleName, 3);
        sViewsWithIds.put(R.id.ivCast, 4);
        sViewsWithIds.put(R.id.ivCollect, 5);
        sViewsWithIds.put(R.id.video_player, 6);
    }

    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.widget.ImageView ivCast;
    @NonNull
    public final android.widget.ImageView ivCollect;
    @NonNull
    public final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer videoPlayer;

    public ActivityVideoPlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 7 is the highest slot, 6, plus one, so bindings[6] for the player is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityVideoPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rlHeader = (android.widget.RelativeLayout) bindings[1];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.tvTitleName = (android.widget.TextView) bindings[3];
        this.ivCast = (android.widget.ImageView) bindings[4];
        this.ivCollect = (android.widget.ImageView) bindings[5];
        // The video_player view must be a StandardGSYVideoPlayer or a subclass of it, or this cast
        // throws ClassCastException.
        this.videoPlayer = (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind that changes nothing, because executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        return (ActivityVideoPlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_play);
    }
}
