/*
 * Pairs a key with a label and an int count; the two-argument constructor sets key and label,
 * leaving count at 0 until setCount is called.
 */
package com.lorririo.data;

public class KeyValue {
    private String key;
    private String label;
    private int count;

    public KeyValue() {
    }

    public KeyValue(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }
}
