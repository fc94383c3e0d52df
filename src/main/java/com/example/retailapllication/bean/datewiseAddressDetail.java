package com.example.retailapllication.bean;

/**
 * One address row of the date-wise sales report; no caller reads its fields.
 */
public class datewiseAddressDetail {
}
