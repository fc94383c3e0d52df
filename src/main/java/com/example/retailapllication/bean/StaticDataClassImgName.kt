/*
 * Pairs a display name with an image resource id.
 */
package com.example.retailapllication.bean

class StaticDataClassImgName(val name: String, val imageResource: Int)
