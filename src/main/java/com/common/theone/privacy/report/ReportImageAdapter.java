/*
 * Backs the image grid of the report form. Each entry of imageList is either a picked image path,
 * shown with a delete button, or an empty string drawn as the add cell. The list object is shared
 * with ReportActivity, which edits it directly and calls notifyDataSetChanged; deletes happen
 * here. clickListener must be set before an add cell is tapped, because it is called without a
 * null check.
 */
package com.common.theone.privacy.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.theone.R;

import java.util.List;

public class ReportImageAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private OnItemClickListener clickListener;
    private List<String> imageList;
    public int checkIndex  =0;

    public ReportImageAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public int getItemCount() {
        // With no list set, the grid shows no cells.
        if (imageList != null) {
            return imageList.size();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, final int position) {

        final String path = imageList.get(position);
        final ViewHolder holder = (ViewHolder) baseHolder;

        if (TextUtils.isEmpty(path)) {

            holder.tv_content.setVisibility(View.VISIBLE);
            holder.iv_choice.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
            // The counter subtracts one for the placeholder itself, so [a, b, ""] shows 2/4.
            holder.tv_content.setText(imageList.size() - 1 + "/4");
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current position, which the activity ignores when it
                    // opens the album.
                    clickListener.onItemClick(holder.getLayoutPosition());
                }
            });

        } else {

            holder.iv_choice.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.GONE);
            Glide.with(mActivity).load(path).into(holder.iv_choice);

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then restores a placeholder
                    // when a full list shrinks. [a, b, c, d] minus b becomes [a, c, d], whose
                    // third entry is an image, so "" is appended; [a, b, c, ""] minus a stays [b,
                    // c, ""].
                    imageList.remove(position);
                    if (imageList.size() == 3 && !TextUtils.isEmpty(imageList.get(2))) {
                        imageList.add("");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sdk_report_image, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_content;
        public ImageView iv_choice;
        public ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_choice = itemView.findViewById(R.id.iv_choice);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }


}
