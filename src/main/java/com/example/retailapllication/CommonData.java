package com.example.retailapllication;

public class CommonData {
}
