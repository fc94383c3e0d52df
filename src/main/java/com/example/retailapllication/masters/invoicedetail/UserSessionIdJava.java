/*
 * Holds user details as process-wide static strings that stay empty until GetUserDetails fills
 * them.
 */
package com.example.retailapllication.masters.invoicedetail;

public class UserSessionIdJava {
   public static String userId = "";
   public static String userName = "";
   public static String compId = "";
   public static String appId = "";
   public static String branchId = "";
   public static String mobileNo = "";
   public static String mailId = "";
}
