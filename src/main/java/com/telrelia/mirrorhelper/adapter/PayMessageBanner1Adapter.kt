/*
 * Supplies the slides of a banner carousel, one per VipUserBean, each showing an avatar, a
 * nickname and a description. The banner library calls onCreateHolder to inflate the slide layout,
 * then onBindView to fill a holder from one bean. The bean's avatar value is turned into a
 * resource id by CommonUtils.getResourceId and loaded into the image by Glide.
 */
package com.telrelia.mirrorhelper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.VipUserBean
import com.telrelia.mirrorhelper.util.CommonUtils
import com.youth.banner.adapter.BannerAdapter

class PayMessageBanner1Adapter(datas: List<VipUserBean>) :
    BannerAdapter<VipUserBean, PayMessageBanner1Adapter.FunHintBannerHolder>(datas) {
    class FunHintBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userAvatar: ImageView = itemView.findViewById(R.id.headIv)
        var nameTv: TextView = itemView.findViewById(R.id.nameTv)
        var descTv: TextView = itemView.findViewById(R.id.descTv)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): FunHintBannerHolder {
        // The !! throws if the library passes a null parent. attachToRoot is false because the
        // RecyclerView adds the view itself.
        return FunHintBannerHolder(
            LayoutInflater.from(parent!!.context).inflate(
                R.layout.banner_pay_new_message_layout1, parent, false
            )
        )
    }

    override fun onBindView(
        holder: FunHintBannerHolder?, data: VipUserBean?,
        position: Int, size: Int
    ) {
        // A null holder skips binding entirely. A null bean sets both texts to null, which shows
        // them empty.
        holder?.let {
            Glide.with(it.userAvatar.context)
                .load(CommonUtils.getResourceId(it.userAvatar.context, data?.avatar))
                .into(it.userAvatar)
            it.nameTv.text = data?.nickName
            it.descTv.text = data?.describe
        }
    }
}
