package com.example.retailapllication.bean;

/**
 * Part of an API response that no caller reads a field of, so it declares none.
 */
public class RePrintMainGet {
}
