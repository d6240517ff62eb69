/*
 * Collects key-value pairs in four typed lists, for int, float, String and boolean values, each
 * kept as a key array, a value array and a count. Each add writes at index count, doubling both
 * arrays first when count has reached the key array's length, so keys and values stay aligned by
 * index. Keys are never looked up, so the same key may be added more than once and earlier pairs
 * stay.
 */
package unnamed;

import java.util.Arrays;

public final class ParallelArrayBuffer {
    /**
     * All arrays must be set before any add and have length at least 1, since doubling a length of
     * 0 stays 0.
     */
    public int[] intKeys;
    public int[] intValues;
    public int intCount;
    public int[] floatKeys;
    public float[] floatValues;
    public int floatCount;
    public int[] stringKeys;
    public String[] stringValues;
    public int stringCount;
    public int[] boolKeys;
    public boolean[] boolValues;
    public int boolCount;

    public final void addFloat(int key, float value) {
        int count = this.floatCount;
        int[] keys = this.floatKeys;
        // With four float pairs in arrays of length 4, the next add grows both to 8 and writes at
        // index 4.
        if (count >= keys.length) {
            this.floatKeys = Arrays.copyOf(keys, keys.length * 2);
            float[] values = this.floatValues;
            this.floatValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentKeys = this.floatKeys;
        int index = this.floatCount;
        currentKeys[index] = key;
        float[] currentValues = this.floatValues;
        this.floatCount = index + 1;
        currentValues[index] = value;
    }

    public final void addInt(int key, int value) {
        int count = this.intCount;
        int[] keys = this.intKeys;
        if (count >= keys.length) {
            this.intKeys = Arrays.copyOf(keys, keys.length * 2);
            int[] values = this.intValues;
            this.intValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentKeys = this.intKeys;
        int index = this.intCount;
        currentKeys[index] = key;
        int[] currentValues = this.intValues;
        this.intCount = index + 1;
        currentValues[index] = value;
    }

    public final void addBoolean(int key, boolean value) {
        int count = this.boolCount;
        int[] keys = this.boolKeys;
        if (count >= keys.length) {
            this.boolKeys = Arrays.copyOf(keys, keys.length * 2);
            boolean[] values = this.boolValues;
            this.boolValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentKeys = this.boolKeys;
        int index = this.boolCount;
        currentKeys[index] = key;
        boolean[] currentValues = this.boolValues;
        this.boolCount = index + 1;
        currentValues[index] = value;
    }

    /**
     * Takes the value before the key, unlike the other add methods.
     */
    public final void addString(String value, int key) {
        int count = this.stringCount;
        int[] keys = this.stringKeys;
        if (count >= keys.length) {
            this.stringKeys = Arrays.copyOf(keys, keys.length * 2);
            String[] values = this.stringValues;
            this.stringValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentKeys = this.stringKeys;
        int index = this.stringCount;
        currentKeys[index] = key;
        String[] currentValues = this.stringValues;
        this.stringCount = index + 1;
        currentValues[index] = value;
    }
}
