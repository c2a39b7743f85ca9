// Stands for Glide's UriLoader.LocalUriFetcherFactory: builds a fetcher for a local URI.
package model;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher buildFetcher(Uri uri);
}
