/*
 * Keeps decoded bitmaps by key in an inner HashMap, capped at maxSize entries; ImageSetTask stores
 * each loaded bitmap here. A queue records keys in the order they were first stored, and store
 * evicts the oldest queued key once the map grows past the cap, so reads never change eviction
 * order.
 */
package com.jj.mm.ui;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("serial")
class BitmapLruCache extends HashMap<String, Bitmap> {
    /**
     * 最大容量
     */
    private int maxSize;
    /**
     * 实际存放图片的HashMap
     */
    private Map<String, Bitmap> map;
    /**
     * 按存入顺序记录键，超出容量时移除最早的
     */
    private ConcurrentLinkedQueue<String> keyQueue;
    
    final ItemAdapter owner;
    /**
     * 构造函数
     * @param maxSize  缓存的最大容量
     */
    public BitmapLruCache(ItemAdapter adapter,int maxSize) {
        this.owner=adapter;
        this.maxSize = maxSize;
        this.map = new HashMap<String, Bitmap>();
        this.keyQueue = new ConcurrentLinkedQueue<String>();
    }

    /**
     * 从缓存中读取热点数据
     */
    public Bitmap load(String key) {
        Bitmap bitmap = null;
        try {
            bitmap = map.get(key);
        } catch (Exception e) {
        }
        return bitmap;
    }
    
    /**
     * 在缓存中存储热点数据
     */
    public void store(String key, Bitmap bitmap) {
        // put returns the previous value when the key was already present; the bitmap is replaced
        // but the key is not queued again, so it keeps its original eviction position.
        if (map.put(key, bitmap) != null) return;
        if (map.size() > maxSize) {
            // Eviction runs before the new key is queued, so it never removes the entry just
            // stored. Example with maxSize 2: storing a, b, c leaves size 3, poll returns a and a
            // is removed, then c is queued behind b.
            map.remove(keyQueue.poll());
        }
        keyQueue.add(key);
    }


    /**
     * 删除所有缓存
     */
    @Override
    public void clear() {
        if (map != null) {
            map.clear();
            keyQueue.clear();
        }
    }
}
