package com.example.retailapllication.bean;

public class KioskSalesPageOrderDetail {
}
