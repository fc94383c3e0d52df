package com.example.retailapllication.bean

/**
 * A table or chair row of GET DiningTableChair; the same record as DiningTableChairMainRes.
 */
typealias DiningTableChairGet = DiningTableChairMainRes
