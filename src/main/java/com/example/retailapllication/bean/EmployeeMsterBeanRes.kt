package com.example.retailapllication.bean

/**
 * An employee row of GET employee; the same record as NewEmployeeRec.
 */
typealias EmployeeMsterBeanRes = NewEmployeeRec
