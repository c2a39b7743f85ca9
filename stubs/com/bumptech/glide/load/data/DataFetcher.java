// Stands for Glide's DataFetcher: the fetcher a model loader builds for one model.
package com.bumptech.glide.load.data;

public interface DataFetcher {
}
