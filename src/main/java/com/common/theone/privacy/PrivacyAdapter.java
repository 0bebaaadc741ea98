/*
 * Binds each DicModel to a row with a title, a tip and a switch, and reports switch changes
 * through OnItemClick with the row position and new state. The switch shows the value stored in
 * SdkSpUtils under the item's id, or the item's own value when nothing is stored, so a saved
 * choice overrides the default. The caller's list is held as given, so changes made there show
 * after a notify call.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.utils.data.SdkSpUtils;

import java.util.List;

public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DicModel> mList;
    private OnItemClick onItemClick;


    public PrivacyAdapter(Context context, List<DicModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CViewHolder) {
            CViewHolder viewHolder = (CViewHolder) holder;
            // The listener is cleared before setChecked so that binding a recycled row does not
            // fire the previous row's listener and save a state the user never chose.
            viewHolder.switch_private_setting.setOnCheckedChangeListener(null);
            String choose =  SdkSpUtils.getString(mList.get(position).getId());
            // Only the exact string true counts as on; anything else, including a stored false, is
            // off.
            if(TextUtils.isEmpty(choose)){
                viewHolder.switch_private_setting.setChecked("true".equals(mList.get(position).getValue()) ? true : false);
            }else{
                viewHolder.switch_private_setting.setChecked("true".equals(choose) ? true : false);
            }
            viewHolder.tv_toggle_title.setText(mList.get(position).getLabel());
            viewHolder.tv_toggle_tip.setText(mList.get(position).getLabel1());
            // position is captured as it was at bind time and passed to OnItemClick.
            viewHolder.switch_private_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(null != onItemClick){
                        onItemClick.onClickListener(position,isChecked);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sdk_privacy_item, parent, false));
    }


    /**
     * Only one listener is kept; a later call replaces it, and with none set, toggles are not
     * reported or saved.
     */
    public void setOnClickListener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        public void onClickListener(int position,boolean isChoose);
    }

    class CViewHolder extends RecyclerView.ViewHolder {
        TextView tv_toggle_title, tv_toggle_tip;
        Switch switch_private_setting;

        public CViewHolder(View itemView) {
            super(itemView);
            tv_toggle_title = itemView.findViewById(R.id.tv_toggle_title);
            tv_toggle_tip = itemView.findViewById(R.id.tv_toggle_tip);
            switch_private_setting = itemView.findViewById(R.id.switch_private_setting);
        }
    }
}
