package com.example.retailapllication.bean;

import com.example.retailapllication.ResponseOrderCart;

/**
 * A kiosk template component row (ComponentId, SessionName, ComponentName); the same record as ResponseOrderCart.
 */
public class ResponseImageSecond extends ResponseOrderCart {
}
