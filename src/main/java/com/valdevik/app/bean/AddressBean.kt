/*
 * Declares a type with no properties, so decoding a reply into it keeps none of the reply's
 * fields.
 */
package com.valdevik.app.bean

class AddressBean
