package com.example.retailapllication;

/**
 * A kiosk UI component row (GET UIKioskComponent); the same record as ResponseOrderCart.
 */
public class ResponseCard extends ResponseOrderCart {
}
