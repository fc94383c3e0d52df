/*
 * Holds one process-wide, mutable set of user, company, branch and contact strings, each empty
 * until some caller assigns it.
 */
package com.example.retailapllication.masters.invoicedetail

object UserSession {
    var userId: String = ""
    var userName: String = ""
    var compId: String = ""
    var appId: String = ""
    var branchId: String = ""
    var mobileNo: String=""
    var mailId: String=""
}
