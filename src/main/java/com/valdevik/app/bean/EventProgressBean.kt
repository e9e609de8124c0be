/*
 * Declares no properties, so an instance carries no data.
 */
package com.valdevik.app.bean

class EventProgressBean
