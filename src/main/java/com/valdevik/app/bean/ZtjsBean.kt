/*
 * Data is one type entry; is_sel is mutable and holds the row's selected state.
 */
package com.valdevik.app.bean

class ZtjsBean {
    class Data(val type_code: String, val type_name: String, var is_sel: Boolean)
}
