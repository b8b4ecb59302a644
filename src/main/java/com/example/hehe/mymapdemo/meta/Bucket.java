/*
 * Holds one folder-like group of items: an id, a name, a cover URL and an item count. Equality and
 * hashing rest on the id alone.
 */
package com.example.hehe.mymapdemo.meta;

public class Bucket {

    public int bucketId; //文件夹id

    public String bucketName; //文件夹名称

    public String bucketUrl = null; //封面

    public int count; //数量

    public Bucket(int bucketId, String bucketName, String bucketUrl) {
        this.bucketId = bucketId;
        // A null name is stored as "", so getters and text views never see null here.
        this.bucketName = ensureNotNull(bucketName);
        this.bucketUrl = bucketUrl;
        // The count always starts at 0. Callers raise it as they add items.
        this.count = 0;
    }

    @Override
    public int hashCode() {
        return bucketId;
    }

    @Override
    public boolean equals(Object o) {
        // Buckets with the same id are equal even when their names, covers or counts differ. This
        // matches hashCode, so a HashSet keeps one bucket per id.
        if (!(o instanceof Bucket)) return false;

        Bucket bucket = (Bucket) o;
        return this.bucketId == bucket.bucketId;
    }

    public String ensureNotNull(String value) {
        return (value == null) ? "" : value;
    }
}
