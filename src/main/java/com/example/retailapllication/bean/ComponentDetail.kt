package com.example.retailapllication.bean

/**
 * The template component rows of GET template; callers use this name for TemplateComponentDetail.
 */
typealias ComponentDetail = TemplateComponentDetail
