package com.valdevik.app.bean

class AddressBean(val p_id: String, val p_name: String)
