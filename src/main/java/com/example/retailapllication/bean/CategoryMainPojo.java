package com.example.retailapllication.bean;

public class CategoryMainPojo {
}
