package com.example.retailapllication.bean;

public class ProductCatSpinnerMain {
}
