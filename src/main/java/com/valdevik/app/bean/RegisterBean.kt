package com.valdevik.app.bean

class RegisterBean {
    class Data(val account: String, val phone: String)
}
