package com.example.retailapllication.bean;

public class CompDetailMainPojo {
}
