package com.valdevik.app

/** The view ids that the screens look up: the app's R ids. */
typealias ViewIds = com.valdevik.gongguanjt.R.id
