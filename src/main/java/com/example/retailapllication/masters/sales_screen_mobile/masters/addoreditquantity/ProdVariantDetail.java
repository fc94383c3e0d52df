package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity;

public class ProdVariantDetail {
}
