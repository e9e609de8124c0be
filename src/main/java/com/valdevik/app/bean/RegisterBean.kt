/*
 * Neither this type nor its nested Data declares any properties.
 */
package com.valdevik.app.bean

class RegisterBean {
    class Data
}
