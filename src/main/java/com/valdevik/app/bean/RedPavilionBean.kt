package com.valdevik.app.bean

class RedPavilionBean(val id: String, val name: String, val image: String, val address: String)
