package com.example.retailapllication.masters.sales_screen_mobile;

public class GetCustomerDetailsList {
}
