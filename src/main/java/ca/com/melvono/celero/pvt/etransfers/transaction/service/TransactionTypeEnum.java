/*
 * Three transaction kinds, each carrying a fixed integer id (0, 1, 2) returned by getId.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

public enum TransactionTypeEnum {
    SEND(0),
    RECEIVE(1),
    REQUEST(2);

    private int id;

    TransactionTypeEnum(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

}
