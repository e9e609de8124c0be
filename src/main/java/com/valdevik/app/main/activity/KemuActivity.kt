/*
 * Shows a two-level subject picker: a grid of top categories and, below it, a grid of the subjects
 * under the selected category. Both lists come from the same `subjectAsync` call, and the second
 * call is filtered by `grandtype_code`. `initData` loads the top list, marks its first entry as
 * selected and at once loads that entry's subjects. A click on a category moves the selection and
 * replaces the subject grid. Both grids are two-column grids that never scroll on their own.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import com.valdevik.app.main.adapter.KemuAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_kemu.*

class KemuActivity:BaseActivity() {
    // Created lazily, so the service is first built when `initData` issues the first request.
    private val api:HomeApi by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }
    // Holds the top categories and keeps each item's `is_sel` flag, which marks the single
    // highlighted entry.
    private val primaryAdapter = KemuAdapter()
    // Holds the subjects of the selected category and is made non-selectable in `initView`.
    private val secondaryAdapter = KemuAdapter()

    override fun initData() {
        super.initData()
        loadTopCategories(1,"k")
    }

    override fun initView() {
        super.initView()
        setToolbar("科目分类",true)
        registerLoadingLoadsir()

        mRecyclerView.isNestedScrollingEnabled = false
        // Reporting that it cannot scroll vertically makes the grid lay out every row, with nested
        // scrolling also off.
        mRecyclerView.layoutManager = object : GridLayoutManager(activity,2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, 10, true))
        mRecyclerView.adapter = primaryAdapter

        mRecyclerView2.isNestedScrollingEnabled = false
        mRecyclerView2.layoutManager = object : GridLayoutManager(activity,2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRecyclerView2.addItemDecoration(GridSpacingItemDecoration(2, 10, true))
        secondaryAdapter.setSelectable(false)
        mRecyclerView2.adapter = secondaryAdapter

        // Selecting a top category marks it alone as selected and reloads the subject list
        primaryAdapter.setOnItemClickListener { _, _, index ->
            primaryAdapter.data.forEach {
                it.is_sel = false
            }
            // The loop above has just cleared every flag, so this toggle always ends true, and
            // clicking the already-selected item keeps it selected.
            primaryAdapter.data[index].is_sel = !primaryAdapter.data[index].is_sel
            // The subject request is asynchronous, so the redraw below shows the new highlight
            // before the subjects arrive.
            loadSubjects(primaryAdapter.data[index].type_code)
            primaryAdapter.notifyDataSetChanged()
        }

    }

    override fun getContentView(): Int {
        return R.layout.activity_kemu
    }

    private fun loadTopCategories(type:Int, property:String){
        launchNet(api.subjectAsync(), object : NetCallback<List<ZtjsBean.Data>>(){
            override fun onSuccess(result: List<ZtjsBean.Data>) {
                // The first category is flagged before it is added, so the adapter draws it
                // highlighted, and its `type_code` drives the first subject load.
                result[0].is_sel = true
                primaryAdapter.addData(result)
                loadSubjects(result[0].type_code)
                showSuccess()
            }

            override fun onError(e: RequestException) {
                showError()
            }
        },scope)
    }

    private fun loadSubjects(parent:String){
        launchNet(api.subjectAsync(grandtype_code = parent), object : NetCallback<List<ZtjsBean.Data>>() {
            override fun onSuccess(result: List<ZtjsBean.Data>) {
                // Clearing first makes a category switch replace the subject grid instead of
                // appending to it.
                secondaryAdapter.data.clear()
                secondaryAdapter.addData(result)
                showSuccess()
            }

            override fun onError(e: RequestException) {
                showError()
            }
        },scope)

    }

    override fun hasToolbar(): Boolean {
        return true
    }
}
