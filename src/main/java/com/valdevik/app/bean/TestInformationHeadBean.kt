/*
 * Acts as a QMUISection header model: two headers count as the same item when their titles match,
 * and their content is never reported as changed.
 */
package com.valdevik.app.bean

import com.qmuiteam.qmui.widget.section.QMUISection

class TestInformationHeadBean(var title: String) : QMUISection.Model<TestInformationHeadBean> {

    override fun cloneForDiff(): TestInformationHeadBean {
        // Because title is a var, the snapshot keeps the current value.
        return TestInformationHeadBean(title)
    }

    override fun isSameItem(other: TestInformationHeadBean): Boolean {
        return title == other.title
    }

    override fun isSameContent(other: TestInformationHeadBean?): Boolean {
        return true
    }
}
