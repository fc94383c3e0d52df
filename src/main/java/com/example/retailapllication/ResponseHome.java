package com.example.retailapllication;

/**
 * A kiosk UI component row (GET UIKioskComponent); the same record as ResponseOrderCart.
 */
public class ResponseHome extends ResponseOrderCart {
}
