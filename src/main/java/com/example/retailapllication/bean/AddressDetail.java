package com.example.retailapllication.bean;

public class AddressDetail {
}
