package com.lorririo.data;

/**
 * count stays 0 until setCount is called. The two-argument constructor sets only key and label.
 */
public class KeyValue {
    private String key;
    private String label;
    private int count;

    public KeyValue() {
    }

    public KeyValue(String k, String l) {
        key = k;
        label = l;
    }

    public String getKey() {
        return key;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setKey(String k) {
        key = k;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String l) {
        label = l;
    }

    public int getCount() {
        return count;
    }
}
