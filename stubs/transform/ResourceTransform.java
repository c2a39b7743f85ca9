// Stands for Glide's Transformation: transforms a resource for a target size and adds itself to a cache key.
package transform;

import com.bumptech.glide.GlideContext;

import java.security.MessageDigest;

import resource.ResourceHandle;

public interface ResourceTransform {
    ResourceHandle transform(GlideContext context, ResourceHandle resource, int outWidth, int outHeight);

    void updateDigest(MessageDigest messageDigest);
}
