/*
 * Holds a PDF and a PPT, each given by its own URL and name.
 */
package com.valdevik.app.bean

class PDFBean(val cpdf_url: String, val cwppt_url: String, val pdf_name: String, val ppt_name: String)
