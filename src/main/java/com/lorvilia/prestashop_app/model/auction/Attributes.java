/*
 * Holds descriptive attributes, such as colour, brand, model, style and measurements like width,
 * depth, height, length, weight and size, all as strings that start null. Values are written
 * through setters and read back through getters, and nothing here parses or checks them.
 */
package com.lorvilia.prestashop_app.model.auction;

import androidx.databinding.BaseObservable;

public class Attributes extends BaseObservable {
    /**
     * None of the setters calls notifyPropertyChanged, so even though the class is a
     * BaseObservable, a bound layout sees new values only when it rebinds.
     */
    private String color, model, brand, material, width, depth, height, weight, size, length, style;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMaterial() {
        return weight;
    }

    public void setFinish(String finish) {
        // The value is not kept.
    }

    public String getLength() {
        return length;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getModel() {
        return model;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSize() {
        return size;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getWeight() {
        return material;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDepth() {
        return depth;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }
}
