package com.example.retailapllication.bean;

public class BookingClosingBalancePOJO1 {
}
