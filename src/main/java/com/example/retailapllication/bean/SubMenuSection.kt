/*
 * Groups a read-only list of SubMenuItem entries under a section title and description.
 */
package com.example.retailapllication.bean

data class SubMenuSection(
    val sectionTitle: String,
    val sectionDesc: String,
    val items: List<SubMenuItem>
)
