/*
 * Binds a list of report reasons to a RecyclerView: each row is a TextView showing a reason's
 * name, and a tap forwards the view and its current position to the OnItemClickListener. The list
 * and the listener are set from outside. The adapter never writes checkIndex itself, so the caller
 * changes it and rebinds the rows to move the selection.
 */
package com.common.theone.privacy.report;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.https.entity.ReportType;

import java.util.List;

/**
 * The report reasons; the one at checkIndex is shown selected.
 */
public class ReportTypeAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private OnItemClickListener clickListener;
    private List<ReportType> reportTypes;
    /**
     * Position of the selected row, 0 (the first reason) by default. It is read only while
     * binding, so a change shows once the rows are bound again.
     */
    public int checkIndex = 0;

    public ReportTypeAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public List<ReportType> getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(List<ReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setReportTypes is called, gives zero rows instead of a crash.
        return reportTypes == null ? 0 : reportTypes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sdk_report_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.tv_type.setText(reportTypes.get(position).getName());
        // The TextView's selected state drives its look. For example, with checkIndex 2 only the
        // third row is drawn selected.
        holder.tv_type.setSelected(position == checkIndex);
        holder.tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // still matches the row if rows have moved since binding.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
