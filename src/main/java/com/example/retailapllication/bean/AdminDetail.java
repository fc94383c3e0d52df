/*
 * Has no fields, so Gson writes an instance as {} and ignores every key when reading.
 */
package com.example.retailapllication.bean;

public class AdminDetail {


}
