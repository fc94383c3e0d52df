/*
 * Gson type token that keeps the generic List<DiningTableChairMainRes> type for deserialization.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.DiningTableChairMainRes
import com.google.gson.reflect.TypeToken

class DineInBookingSelectedTables : TypeToken<List<DiningTableChairMainRes>>() {}
