package com.example.retailapllication.masters.sales_screen_mobile;

/**
 * Part of an API response that no caller reads a field of, so it declares none.
 */
public class GetCustomerDetailsList {
}
