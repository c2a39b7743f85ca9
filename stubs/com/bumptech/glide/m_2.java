// Stands for DiskLruCache's Editor: the open edit of one cache entry.
package com.bumptech.glide;

public final class m_2 {
}
