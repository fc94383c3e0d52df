/*
 * Declares a public class with no members, so it holds no state.
 */
package com.example.retailapllication.bean;

public class PaymentOptions {
}
