package com.example.retailapllication.bean

/**
 * The GET employee list; the same envelope as NewEmployeeMain.
 */
typealias EmployeeMsterBeanMain = NewEmployeeMain
