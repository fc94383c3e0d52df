package com.example.retailapllication.bean;

public class ComboMasterMainGet {
}
