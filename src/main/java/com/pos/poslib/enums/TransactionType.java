/*
 * Lists request types with fixed wire numbers; discovery sends UDP_DISCOVERY's value, 1, as
 * txnType.
 */
package com.pos.poslib.enums;

public  enum   TransactionType {
    UDP_DISCOVERY( 1),
    SERIAL_DISCOVERY(2),
    REGISTRATION(3),
    START_SESSION(4),
    END_SESSION(5),
    PAYMENT_TRANSACTION(6),
    SET_POS_BRIDGE_CONFIG(7),
    GET_POS_BRIDGE_CONFIG(8),
    LAST_TRANSACTION(9);


    /**
     * Storing an explicit value keeps the numbers independent of ordinal(), which would start at
     * 0.
     */
    public final int value;

    TransactionType(int value){
        this.value = value;
    }



    public int getValue(){
        return value;
    }
}
