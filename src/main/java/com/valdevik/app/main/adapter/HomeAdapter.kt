/*
 * Binds the home screen's multi-type list, where each HomeBean row is routed by its view type to
 * one of two binders. Hot-course, course and theme rows share one card layout and are filled by
 * bindSection, which picks that row's course list, header and background, fills up to four course
 * cards and wires the more link. Teacher rows hold a horizontal nested list fed from the row's
 * teacher data. The types registered in init must match the item type each HomeBean reports,
 * because convert dispatches on holder.itemViewType.
 */
package com.valdevik.app.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.ImageLoader
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.HomeBean
import com.valdevik.app.core.Initial
import com.valdevik.app.main.activity.ClassicListActivity
import com.valdevik.app.main.activity.TeacherListActivity
import com.valdevik.app.main.activity.ThemeActivity
import com.valdevik.app.widget.RatioImageView
import com.valdevik.gongguanjt.R

class HomeAdapter : BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder>(null) {

    /**
     * Item type codes, each also used as the sectionType argument of bindSection; convert binds
     * nothing for a view type that is not one of these.
     */
    private val hotCourseType = 1
    private val teacherType = 3
    private val themeType = 4
    private val courseType = 5

    /**
     * Three of the four types reuse item_home_course, so bindSection has to set or hide the parts
     * of that layout that differ between them.
     */
    init {
        addItemType(hotCourseType, R.layout.item_home_course)
        addItemType(courseType, R.layout.item_home_course)
        addItemType(teacherType, R.layout.item_home_teacher)
        addItemType(themeType, R.layout.item_home_course)
    }

    override fun convert(holder: BaseViewHolder, item: HomeBean) {
        when (holder.itemViewType) {
            hotCourseType -> {
                bindSection(hotCourseType, holder, item)//热门课程
            }
            teacherType -> {
                bindTeacher(holder, item)//专家讲师
            }
            themeType -> {
                bindSection(themeType, holder, item)//专题课程
            }
            courseType -> {
                bindSection(courseType, holder, item)//课程
            }
        }
    }

    //专家讲师
    private fun bindTeacher(helper: BaseViewHolder, bean: HomeBean) {
        // Without teacher data the row is only logged: its nested list keeps whatever it held
        // before and the more link gets no handler.
        if (bean.teacher == null) {
            LogUtils.e("讲师，数据null")
            return
        }

        val rv = helper.itemView.findViewById<RecyclerView>(R.id.rv_teacher)
        // The inner list is created only on the first bind of this view, and every bind fills it
        // with this row's teachers.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(Initial.mContext, RecyclerView.HORIZONTAL, false)
            rv.isNestedScrollingEnabled = false
            rv.adapter = HomeTeacherAdapter()
        }
        (rv.adapter as HomeTeacherAdapter).setList(bean.teacher!!)

        // The more link opens the full teacher list and does not depend on this row's data.
        helper.itemView.findViewById<LinearLayout>(R.id.ll_more_teacher).setOnClickListener {
            context.startActivity(Intent(context, TeacherListActivity::class.java))
        }
    }

    /**
     * The sectionType decides which field of bean is read, and that field is force-unwrapped, so a
     * row whose type does not match its data throws NullPointerException here.
     */
    private fun bindSection(sectionType: Int, helper: BaseViewHolder, bean: HomeBean) {
        var typeTitle = ""
        var typeName = ""
        var typeCode = ""
        var topicBanner = ""
        val courselist = ArrayList<CourseBean>()

        // Hot courses set no typeCode, so further down the more link is hidden for this section.
        if (sectionType == hotCourseType) {//热门推荐
            helper.itemView.findViewById<ImageView>(R.id.img_left).visibility = View.VISIBLE
            typeName = "热门课程"
            courselist.addAll(bean.new!!)
        } else if (sectionType == courseType) {//系列课程
            val course = bean.course
            typeName = course!!.type_name
            courselist.addAll(course.courselist)
            typeCode = course.type_code

            // The row's num is appended to the base path to choose which numbered title image is
            // shown.
            ImageLoader.loadImage(helper.itemView.findViewById<ImageView>(R.id.img_title),"https://courses.example/mobile/images/course_title" + course.num + ".png")
            // The condition holds for odd num: num 3 gives 4 % 2 = 0 and the image background,
            // while num 2 gives 3 % 2 = 1 and plain white.
            if ((course.num + 1) % 2 == 0) {
                helper.itemView.findViewById<RelativeLayout>(R.id.layout).setBackgroundResource(R.mipmap.bg_home_item)
            } else {
                helper.itemView.findViewById<RelativeLayout>(R.id.layout).setBackgroundColor(ColorUtils.string2Int("#FFFFFF"))
            }
        } else if (sectionType == themeType) {//专题活动
            val topic = bean.theme
            typeName = topic!!.topic_cname
            typeCode = topic.topic_name
            topicBanner = topic.topic_banner

            courselist.addAll(topic.list)

            // Theme rows show the title image in place of the type-name text, which is hidden.
            helper.itemView.findViewById<ImageView>(R.id.img_title).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_type_name).visibility = View.GONE
            ImageLoader.loadImage(helper.itemView.findViewById<ImageView>(R.id.img_title),"https://courses.example/mobile/images/important_title" + topic.num + ".png")
            if ((topic.num + 1) % 2 == 0) {
                helper.itemView.findViewById<RelativeLayout>(R.id.layout).setBackgroundResource(R.mipmap.bg_home_item)
            } else {
                helper.itemView.findViewById<RelativeLayout>(R.id.layout).setBackgroundColor(ColorUtils.string2Int("#FFFFFF"))
            }

            helper.itemView.findViewById<TextView>(R.id.tv_more).text = "更多专题课程 >>"
        }

        if (TextUtils.isEmpty(typeTitle)) {
            helper.itemView.findViewById<TextView>(R.id.tv_type_title).visibility = View.GONE
        }
        // Only course and theme sections set typeCode (from type_code and topic_name), so only
        // they keep the more link visible.
        if (TextUtils.isEmpty(typeCode)) {
            helper.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
        }
        helper.itemView.findViewById<TextView>(R.id.tv_type_name).text = typeName

        // The four lists are parallel: position i in each belongs to the same card, so one shared
        // index fills a whole card.
        val layouts = ArrayList<RelativeLayout>()
        layouts.add(helper.itemView.findViewById(R.id.cardView1))
        layouts.add(helper.itemView.findViewById(R.id.cardView2))
        layouts.add(helper.itemView.findViewById(R.id.cardView3))
        layouts.add(helper.itemView.findViewById(R.id.cardView4))

        val icons = ArrayList<RatioImageView>()
        icons.add(helper.itemView.findViewById(R.id.img_course1))
        icons.add(helper.itemView.findViewById(R.id.img_course2))
        icons.add(helper.itemView.findViewById(R.id.img_course3))
        icons.add(helper.itemView.findViewById(R.id.img_course4))

        val names = ArrayList<TextView>()
        names.add(helper.itemView.findViewById(R.id.tv_course_img_title1))
        names.add(helper.itemView.findViewById(R.id.tv_course_img_title2))
        names.add(helper.itemView.findViewById(R.id.tv_course_img_title3))
        names.add(helper.itemView.findViewById(R.id.tv_course_img_title4))

        val titles = ArrayList<TextView>()
        titles.add(helper.itemView.findViewById(R.id.tv_course_title1))
        titles.add(helper.itemView.findViewById(R.id.tv_course_title2))
        titles.add(helper.itemView.findViewById(R.id.tv_course_title3))
        titles.add(helper.itemView.findViewById(R.id.tv_course_title4))

        // at most four cards; extra courses fail on the index and are skipped, and unused cards
        // are hidden
        layouts.forEachIndexed { i, card -> card.visibility = if (i < courselist.size) View.VISIBLE else View.INVISIBLE }
        // The index advances even after a card throws, so each course keeps its own slot; with six
        // courses, cards 0 to 3 are filled and courses 4 and 5 end in the catch.
        var index = 0
        for (course in courselist) {
            try {
                ImageLoader.loadCourseImage(icons[index], ImageLoader.fullImageUrl(this, course.course_image))
                names[index].text = course.course_name
                // Shows the course's update_time after the online-date label.
                titles[index].text = String.format("上线日期：%s", course.update_time)
                layouts[index].setOnClickListener(CourseClickListener(course))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            index++
        }

        // The handler is attached even when the link is hidden. Theme sections open ThemeActivity
        // with the topic banner, and all other sections open ClassicListActivity with typeCode and
        // typeName.
        helper.itemView.findViewById<LinearLayout>(R.id.ll_more).setOnClickListener {
            if (sectionType == themeType) {
                ThemeActivity.start(context, typeCode, typeName, topicBanner)
            } else {
                ClassicListActivity.start(context, typeCode, typeName)
            }
        }
    }

}
