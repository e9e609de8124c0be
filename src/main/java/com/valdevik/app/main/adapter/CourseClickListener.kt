/*
 * Opens the video screen for one course when clicked, passing that course's course_id and
 * course_image to VideoActivity.start.
 */
package com.valdevik.app.main.adapter

import android.view.View
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.main.activity.VideoActivity

class CourseClickListener(private val buttonBean: CourseBean) : View.OnClickListener {
    override fun onClick(v: View) {
        VideoActivity.start(v.context, buttonBean.course_id,buttonBean.course_image)
    }
}
