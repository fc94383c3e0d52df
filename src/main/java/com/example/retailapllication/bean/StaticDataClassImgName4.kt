/*
 * Holds an image resource id plus header, description and message time text.
 */
package com.example.retailapllication.bean

class StaticDataClassImgName4(
    val imageResource: Int,
    val headertext: String,
    val description: String,
    val messageTime: String
)
