/*
 * Acts as a QMUISection item model keyed by content: two items count as the same when their
 * content strings match, and isSameContent returns true even for null.
 */
package com.valdevik.app.bean

import com.qmuiteam.qmui.widget.section.QMUISection

class TestInformationSectionBean(var content: String) : QMUISection.Model<TestInformationSectionBean> {

    override fun cloneForDiff(): TestInformationSectionBean {
        // Because content is a var, the snapshot keeps its current value.
        return TestInformationSectionBean(content)
    }

    override fun isSameItem(other: TestInformationSectionBean): Boolean {
        return content == other.content
    }

    override fun isSameContent(other: TestInformationSectionBean?): Boolean {
        return true
    }
}
