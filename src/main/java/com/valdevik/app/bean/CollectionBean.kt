/*
 * A type with no properties; any fields in a decoded reply are dropped.
 */
package com.valdevik.app.bean

class CollectionBean
