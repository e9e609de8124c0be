/*
 * Binds each banner page to an image. A String item is used directly as the URL, a BannerBean has
 * its banner_url appended to a fixed base address, and any other item yields an empty URL. Glide
 * loads the image with DiskCacheStrategy.DATA, which caches the fetched source data. The page's
 * click is handled by a BannerClickListener that receives the raw item.
 */
package com.valdevik.app.main.adapter

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.valdevik.app.AppContext
import com.valdevik.app.bean.BannerBean
import com.valdevik.app.core.glide.GlideApp
import com.valdevik.gongguanjt.R

class HomeBannerAdapter : BaseBannerAdapter<Any>() {

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {//绑定
        val bannerImage = holder.itemView.findViewById<ImageView>(R.id.banner_image)
        val bannerUrl = if (data is String) {
            data
        } else if (data is BannerBean) {
            "https://courses.example/mobile/" + data.banner_url
        } else {
            ""
        }
        GlideApp.with(AppContext.getInstance()).load(bannerUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(bannerImage)
        bannerImage.setOnClickListener(BannerClickListener(data))
    }

    override fun getLayoutId(viewType: Int): Int {//布局
        return R.layout.banner_img
    }

}
