/*
 * Has no fields or methods, so Gson writes an instance as {}.
 */
package com.example.retailapllication.bean;

public class BANKDETAISLMAIN {

}
