package com.valdevik.app.bean

class TestInformationBean(val title: String, val contents: List<String>)
