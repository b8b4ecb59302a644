/*
 * Keeps a single process-wide registry of values under string keys. getInstance lazily creates the
 * one instance, and createDataStore registers a key as either a plain value or a list.
 * updateDataStore and getDataStore then act only on keys registered this way, checking the plain
 * key list first. A key that was never registered is ignored by updates and reads back as null.
 */
package com.hyphenate.easeui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class DataStoreOpt {
    /**
     * Inside expressions these names refer to the string constants, while in type positions such
     * as HashMap<String, Object> they still mean java.lang.Object and java.util.ArrayList.
     */
    public static final String Object = "Object";
    public static final String ArrayList = "ArrayList";

    private static DataStoreOpt sInstance;
    private HashMap<String, Object> mObjectHashMap;
    private HashMap<String, ArrayList<Object>> mArrayListHashMap;
    private ArrayList<String> mObjectHashKeyArrayList;
    private ArrayList<String> mArrayListHashKeyArrayList;

    private DataStoreOpt() {
        mObjectHashMap = new HashMap<String, Object>();
        mArrayListHashMap = new HashMap<String, ArrayList<Object>>();
        mObjectHashKeyArrayList = new ArrayList<String>();
        mArrayListHashKeyArrayList = new ArrayList<String>();
    }

    public synchronized static DataStoreOpt getInstance() {
        if (sInstance == null) {
            sInstance = new DataStoreOpt();
        }

        return sInstance;
    }

    public String createDataStore(String aType) {
        // A random UUID serves as the key; an unknown aType registers nothing, but the key is
        // still returned.
        String key = UUID.randomUUID().toString();
        if (aType.equals(Object)) {
            mObjectHashMap.put(key, null);
            mObjectHashKeyArrayList.add(key);
        } else if (aType.equals(ArrayList)) {
            mObjectHashMap.put(key, null);
            mArrayListHashKeyArrayList.add(key);
        }

        return key;
    }

    public void createDataStore(String aKey, String aType) {
        if (aType.equals(Object)) {
            mObjectHashMap.put(aKey, null);
            mObjectHashKeyArrayList.add(aKey);
        } else if (aType.equals(ArrayList)) {
            mObjectHashMap.put(aKey, null);
            mArrayListHashKeyArrayList.add(aKey);
        }
    }

    public void updateDataStore(String aKey, Object aObject) {
        if (mObjectHashKeyArrayList.contains(aKey)) {
            mObjectHashMap.remove(aKey);
            mObjectHashMap.put(aKey, aObject);
        } else if (mArrayListHashKeyArrayList.contains(aKey)) {
            mArrayListHashMap.remove(aKey);
            // Storing a value that is not an ArrayList under a list key throws ClassCastException
            // here.
            mArrayListHashMap.put(aKey, (ArrayList<Object>) aObject);
        }
    }

    public Object getDataStore(String aKey) {
        if (mObjectHashKeyArrayList.contains(aKey)) {
            return mObjectHashMap.get(aKey);
        } else if (mArrayListHashKeyArrayList.contains(aKey)) {
            return mArrayListHashMap.get(aKey);
        }

        return null;
    }
}
