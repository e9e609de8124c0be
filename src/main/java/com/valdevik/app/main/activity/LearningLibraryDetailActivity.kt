/*
 * Shows one textbook's details. `start` passes a code and a title in the intent. The code fetches
 * the detail, and the title fills the toolbar at once. On success, the same bean feeds two tabbed
 * fragments in a view pager, the header text fields and the cover image. Only the success path is
 * handled here.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import com.valdevik.app.ImageLoader
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.LearningLibraryBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.fragment.LearningLibraryFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_textbook_detail.*

class LearningLibraryDetailActivity:BaseActivity(){
    private val api by lazy { RetrofitClient.getInstance().create(VideoApi::class.java) }
    // Both extras are read lazily from the intent that `start` builds.
    private val code by lazy { intent.getStringExtra("code") }
    private val title by lazy { intent.getStringExtra("title") }
    private val mAdapter by lazy { CommonPagerAdapter(supportFragmentManager) }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, ll_top)
        toolbar_title.text = this.title
        mLeftToolbar.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        launchNet(api.getTexBookDetailAsync(code),object :NetCallback<LearningLibraryBean>(){
            override fun onSuccess(data: LearningLibraryBean) {
                // The pager adapter is attached only once the data has arrived, so the pager stays
                // empty until then.
                mViewPager.adapter = mAdapter
                // Both fragments receive the whole bean, and the integer selects which section
                // each one renders: 1 for the introduction tab and 2 for the contents tab.
                val fragment1 = LearningLibraryFragment.newInstance(1,data)
                val fragment2 = LearningLibraryFragment.newInstance(2,data)
                // `addData` returns the adapter, which allows the chain, and a single
                // `notifyDataSetChanged` follows both additions.
                mAdapter.addData(fragment1,"图书简介").addData(fragment2,"图书目录").notifyDataSetChanged()
                // The tabs are linked after the fragments are added, so they pick up the two page
                // titles.
                xTabLayout.setupWithViewPager(mViewPager)
                tv_type_title.text = data.textbook_name
                tv_isbn.text = String.format("ISBN：%s",data.isbn)
                tv_other.text = data.author
                tv_time.text = String.format("出版时间：%s",data.publication_time)
                // The cover address is built by inserting `texbook_image` into a fixed base
                // followed by a `.jpg` suffix.
                ImageLoader.loadImage(img,String.format("http://resources.example/%s.jpg",data.texbook_image))
            }
        },scope)
    }

    override fun getContentView(): Int {
        return R.layout.activity_textbook_detail
    }

    companion object ActivityLauncher{
        /**
         * Both extras must be given here, because `initView` and `initData` read them.
         */
        fun start(context: Context, code:String, title:String){
            val intent = Intent(context,LearningLibraryDetailActivity::class.java)
            intent.putExtra("code",code)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }
}
