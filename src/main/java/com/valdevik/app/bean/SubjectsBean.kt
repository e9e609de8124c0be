/*
 * Data is one subject, given as a typeCode and typeName pair.
 */
package com.valdevik.app.bean

class SubjectsBean {
    class Data(val typeCode: String, val typeName: String)
}
