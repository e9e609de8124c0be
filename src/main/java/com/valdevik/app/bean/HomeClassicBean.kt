/*
 * Describes one album and first subject with integer figures for three video groups, A, B and C,
 * and for ppt and pdf.
 */
package com.valdevik.app.bean

class HomeClassicBean(
    val album: String,
    val firstSubject: String,
    val videoA: Int,
    val videoB: Int,
    val videoC: Int,
    val videoACount: Int,
    val videoBCount: Int,
    val videoCCount: Int,
    val videoALength: Int,
    val videoBLength: Int,
    val videoCLength: Int,
    val ppt: Int,
    val pdf: Int
)
