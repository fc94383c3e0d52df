/*
 * Gson type token that keeps List<DiningTableChairMainRes> for parsing a JSON array of those
 * entries.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.DiningTableChairMainRes
import com.google.gson.reflect.TypeToken

class GetButtonVisibleSelectedTables : TypeToken<List<DiningTableChairMainRes>>() {}
