/*
 * Holds one list item's values in memory: eight text values and five int values, set by the
 * constructor and changed afterwards through setters. Nothing here reads or writes JSON, and no
 * value is checked, parsed or derived from another, so price and quantity stay independent
 * strings.
 */
package com.example.retailapllication.bean;

public class PojoItems {
    /**
     * The six price, quantity and discount values are strings, so arithmetic needs parsing first:
     * "2" times "45.50" gives 91.0 only after Double.parseDouble on both, and text such as "" or
     * "abc" throws NumberFormatException there.
     */
    private  String foodName,note,price,quantity,discount,mrp,extraPrice,fixedprice;
    /**
     * The five int values are stored and returned unchanged; nothing here checks them.
     */
    private  int foodImage,editImage,minusImage,plusImage,delete;


    /**
     * The argument order differs from the field order: extraPrice comes first, fixedprice last,
     * and delete sits between mrp and editImage; because most neighbours share a type, swapping
     * two of them still compiles and silently stores the wrong value.
     */
    public PojoItems(String extraPrice, int foodImage, String foodName, String note, String price, String quantity, String discount, String mrp, int delete, int editImage, int minusImage, int plusImage, String fixedprice){


        this.extraPrice=extraPrice;
        this.foodImage=foodImage;
        this.foodName=foodName;
        this.note=note;
        this.price=price;
        this.quantity=quantity;

        this.editImage=editImage;
        this.minusImage=minusImage;
        this.plusImage=plusImage;
        this.mrp=mrp;
        this.discount=discount;
        this.delete=delete;
        this.fixedprice=fixedprice;
    }

    public int getFoodImage() {
        return foodImage;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getNote() {
        return note;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getEditImage() {
        return editImage;
    }

    public int getMinusImage() {
        return minusImage;
    }

    public int getPlusImage() {
        return plusImage;
    }

    public void setFoodImage(int foodImage) {
        this.foodImage = foodImage;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setEditImage(int editImage) {
        this.editImage = editImage;
    }

    public void setMinusImage(int minusImage) {
        this.minusImage = minusImage;
    }

    public void setPlusImage(int plusImage) {
        this.plusImage = plusImage;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(String extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getFixedprice() {
        return fixedprice;
    }

    public void setFixedprice(String fixedprice) {
        this.fixedprice = fixedprice;
    }
}
