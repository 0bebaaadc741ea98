/*
 * Shows the privacy settings screen as a list of switches filled from
 * PrivacySetFactory.requestData. Each toggle is saved at once to SdkSpUtils under the item's id as
 * the string true or false. privacySets is shared by reference with PrivacyAdapter, so appending
 * to it and notifying the adapter is how fetched items appear. The adapter reads the same stored
 * strings back when binding.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.utils.data.SdkSpUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends Activity {
    private RecyclerView rvSetList;
    private PrivacyAdapter adapter;
    private ImageView iv_back;
    private List<DicModel> privacySets;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_privacy);
        initStatusBar();
        rvSetList = findViewById(R.id.rv_set_list);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.this.finish();
            }
        });
        privacySets = new ArrayList<>();
        adapter = new PrivacyAdapter(this,privacySets);
        rvSetList.setLayoutManager(new LinearLayoutManager(this));
        rvSetList.setAdapter(adapter);
        adapter.setOnClickListener(new PrivacyAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position,boolean isChooseChoose) {
                // Positions beyond the current list are ignored rather than throwing.
                if(privacySets.size() > position){
                    SdkSpUtils.putString(privacySets.get(position).getId(),isChooseChoose+"");
                }
            }
        });
        // Items are appended on success; on error the list simply stays empty.
        PrivacySetFactory.getInstance().requestData(new PrivacyCallBack() {
            @Override
            public void onSuccess(List<DicModel> data) {
                privacySets.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * Draws under a transparent status bar with dark status-bar icons; setStatusBarColor is only
     * called from Lollipop on.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
